/*
 * Single shared action that posts seccode, serial and tel to the bind-with-tel endpoint and relays
 * the result to one client callback. Callers fill getInstance().postData, call setClientResponse,
 * then call post(). serverResponse forwards the result and then clears clientResponse, so a
 * callback must be set before every post().
 */
package com.dralevex.paodong.model.entity.server;

import java.io.Serializable;

public class BindPhoneAction extends BaseServerAction {

    public PostData postData = new PostData();
    public ReceiveData receiveData = new ReceiveData();
    private IResponse clientResponse;
    /**
     * All field initializers, including serverResponse declared further down, run before this
     * body, so setResponse receives a non-null handler. The public postData shadows the base
     * field, and setPostData makes the base point at this same object.
     */
    private BindPhoneAction() {
        super.actionUrl = "https://service.app.example/services/mobile/user/bindwithtel.api";
        super.receiveKey = "data";

        super.setResponse(serverResponse);
        super.setPostData(postData);
        super.setReceiveData(receiveData);
    }

    /**
     * Deserialization returns the shared instance instead of a copy.
     */
    private Object readResolve() {
        return getInstance();
    }

    public static BindPhoneAction getInstance() {
        return RegisterActionHolder.INSTANCE;
    }

    public IResponse getClientResponse() {
        return clientResponse;
    }

    public void setClientResponse(IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }

    //服务器回调
    private IResponse serverResponse = new IResponse() {
        @Override
        public void onSuccess(int resultCode, Object... arg) {
            // Only the code reaches the client; the data text is dropped.
            clientResponse.onSuccess(resultCode);
            clientResponse = null;
        }

        @Override
        public void onFailure(int resultCode, Object... arg) {
            // errorMsg here is the base field: the server's data text for a nonzero code, or the
            // network-error text after a transport failure.
            clientResponse.onFailure(resultCode, errorMsg);
            clientResponse = null;
        }
    };

    private static class RegisterActionHolder {
        static final BindPhoneAction INSTANCE = new BindPhoneAction();
    }

    public static class PostData implements IPostData, Serializable {

        private String seccode;
        private String serial;
        private String tel;

        public String getSeccode() {
            return seccode;
        }

        public void setSeccode(String seccode) {
            this.seccode = seccode;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }

    public static class ReceiveData implements IReceiveData, Serializable {

    }

}
