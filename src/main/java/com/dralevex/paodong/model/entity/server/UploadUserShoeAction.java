/*
 * Holds the single shared request object that sends a user's shoe record to the shoe endpoint,
 * following the same holder-singleton and callback-relay pattern. serverResponse forwards each
 * result to the caller's clientResponse and then clears it, and on failure it picks the message
 * from the base class's stored response code.
 */
package com.dralevex.paodong.model.entity.server;

import com.dralevex.mobile.R;
import com.dralevex.paodong.core.AppSession;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class UploadUserShoeAction extends BaseServerAction {

    Logger logger = Logger.getLogger(UploadUserShoeAction.class);
    public PostData postData = new PostData();
    public ReceiveData receiveData = new ReceiveData();
    private IResponse clientResponse;
    private IResponse serverResponse = new IResponse() {

        @Override
        public void onSuccess(int iResponseCode, Object... objects) {
            // Unlike the running upload, this forwards the extra objects along with the code;
            // clientResponse must be set before each request, because each callback clears it.
            clientResponse.onSuccess(iResponseCode, objects);
            // 释放保存的客户端响应句柄对象
            clientResponse = null;
        }

        @Override
        public void onFailure(int iResponseCode, Object... objects) {
            String msg;
            // The qualified name reads the field inherited from the base class, not the parameter
            // of the same name; if the field is 0, the network-error string is chosen even when
            // the parameter is nonzero, and otherwise errorMsg is used.
            if (UploadUserShoeAction.this.iResponseCode == 0) {
                msg = AppSession.appContext.getResources().getString(R.string.common_net_work_error);
            } else {
                msg = errorMsg;
            }
            clientResponse.onFailure(iResponseCode, msg);
            clientResponse = null;
        }
    };

    private UploadUserShoeAction() {
        actionUrl = "https://service.sportsapp.example/services/mobile/shoebox/addshoe.api";
        receiveKey = "data";
        setResponse(serverResponse);
        setPostData(postData);
        setReceiveData(receiveData);
    }

    public IResponse getClientResponse() {
        return clientResponse;
    }

    public void setClientResponse(IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }

    private Object readResolve() {
        return getInstance();
    }

    // Use static inner class to make a singleton implement.
    private static class UploadUserShoeHolder {
        static final UploadUserShoeAction INSTANCE = new UploadUserShoeAction();
    }

    public static UploadUserShoeAction getInstance() {
        return UploadUserShoeHolder.INSTANCE;
    }

    /**
     * String fields are stored as given, including null.
     */
    public static class PostData implements IPostData, Serializable {

        private String user_id;
        private String series_id;
        private String mapping_id;
        private String brand_id;
        private String create_time;
        private String valid;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getSeries_id() {
            return series_id;
        }

        public void setSeries_id(String series_id) {
            this.series_id = series_id;
        }

        public String getMapping_id() {
            return mapping_id;
        }

        public void setMapping_id(String mapping_id) {
            this.mapping_id = mapping_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getValid() {
            return valid;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }
    }

    /**
     * Has no fields, so no part of the reply is kept in this object.
     */
    public static class ReceiveData implements IReceiveData, Serializable {

    }
}
