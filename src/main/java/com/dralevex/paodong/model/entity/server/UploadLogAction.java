/*
 * Action that sends device, system version and software version strings to the endpoint set in its
 * constructor and receives a sign and file_name back. It is not a singleton: each new
 * UploadLogAction builds its own serverResponse, postData and receiveData and registers them with
 * the base class. On success, fastjson parses the inherited dataStr into ReceiveData. On failure,
 * a localized network-error text replaces the message when iResponseCode is 0. Both paths write to
 * the Android log, pass the code and message to the caller's IResponse, and clear it.
 */
package com.dralevex.paodong.model.entity.server;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dralevex.mobile.R;
import com.dralevex.paodong.core.AppSession;

import java.io.Serializable;

public class UploadLogAction extends BaseServerAction {

    private IResponse clientResponse;
    public PostData postData = new PostData();
    public ReceiveData receiveData = new ReceiveData();

    private IResponse serverResponse = new IResponse() {

        @Override
        public void onSuccess(int RESPONSE_CODE, Object... t) {
            Log.e("onSuccess():", "code="+RESPONSE_CODE+",msg="+t);
            // Replaces receiveData with the parsed object, so callers read sign and file_name from
            // the field after onSuccess.
            receiveData = JSON.parseObject(dataStr, ReceiveData.class);
            clientResponse.onSuccess(RESPONSE_CODE, t);
            clientResponse = null;
        }

        @Override
        public void onFailure(int RESPONSE_CODE, Object... t) {
            Log.e("onFailure():", "code="+RESPONSE_CODE+",msg="+errorMsg);
            // A local copy, so the inherited errorMsg keeps the server's text when the
            // network-error string is used below.
            String msg = errorMsg;
            if (iResponseCode == 0) {
                msg = AppSession.appContext.getResources().getString(R.string.common_net_work_error);
            }
            clientResponse.onFailure(RESPONSE_CODE, msg);
            clientResponse = null;
        }
    };

    /**
     * Public constructor: each call makes a separate action with its own callback and data
     * objects, so two uploads on different instances do not share clientResponse.
     */
    public UploadLogAction() {
        this.actionUrl = "https://api.fitness.example/services/mobile/logging/cos/upload/sign.api";
        this.receiveKey = "data";
        this.setResponse(serverResponse);
        this.setPostData(postData);
        this.setReceiveData(receiveData);
    }

    public IResponse getClientResponse() {
        return clientResponse;
    }

    public void setClientResponse(IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }

    public static class ReceiveData implements IReceiveData, Serializable {
        private String sign;
        private String file_name;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }
    }

    public static class PostData implements IPostData, Serializable {
        private String device;
        private String system_version;
        private String soft_version;

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getSystem_version() {
            return system_version;
        }

        public void setSystem_version(String system_version) {
            this.system_version = system_version;
        }

        public String getSoft_version() {
            return soft_version;
        }

        public void setSoft_version(String soft_version) {
            this.soft_version = soft_version;
        }
    }
}
