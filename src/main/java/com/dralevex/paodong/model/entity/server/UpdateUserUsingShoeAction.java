/*
 * Singleton action that posts one use_shoe_id to the endpoint set in the private constructor and
 * passes the result to the caller's IResponse. Success forwards the code and extra arguments
 * unchanged. On failure, a localized network-error message replaces the text when the inherited
 * iResponseCode is 0. Both paths clear the client callback afterwards, so each request needs a new
 * one.
 */
package com.dralevex.paodong.model.entity.server;

import com.dralevex.mobile.R;
import com.dralevex.paodong.core.AppSession;

import java.io.Serializable;

/**
 * 跟新鞋子
 */
public class UpdateUserUsingShoeAction extends BaseServerAction {

    private IResponse clientResponse;
    public PostData postData = new PostData();
    public ReceiveData receiveData = new ReceiveData();

    private IResponse serverResponse = new IResponse() {

        @Override
        public void onSuccess(int RESPONSE_CODE, Object... t) {

            clientResponse.onSuccess(RESPONSE_CODE, t);
            clientResponse = null;
        }

        @Override
        public void onFailure(int RESPONSE_CODE, Object... t) {

            // iResponseCode is the inherited field, not the RESPONSE_CODE parameter. When it is 0,
            // the shared errorMsg field is overwritten with the string resource before it is
            // forwarded.
            if (iResponseCode == 0) {
                errorMsg = AppSession.appContext.getResources().getString(R.string.common_net_work_error);
            }
            // The client receives one extra argument, the message, in place of the original t
            // values.
            clientResponse.onFailure(RESPONSE_CODE, errorMsg);
            clientResponse = null;
        }
    };

    private static class UpdateUserUsingShoeHolder {
        static final UpdateUserUsingShoeAction INSTANCE = new UpdateUserUsingShoeAction();
    }

    public static UpdateUserUsingShoeAction getInstance() {
        return UpdateUserUsingShoeHolder.INSTANCE;
    }

    private UpdateUserUsingShoeAction() {
        this.actionUrl = "https://api.fitness.example/services/mobile/user/updateuserinfo.api";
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

    }

    /**
     * A static nested class, so a PostData can be created without an action instance.
     */
    public static class PostData implements IPostData, Serializable {
        private String use_shoe_id;

        public String getUse_shoe_id() {
            return use_shoe_id;
        }

        public void setUse_shoe_id(String use_shoe_id) {
            this.use_shoe_id = use_shoe_id;
        }

    }

    /**
     * Returns the shared instance when the action is deserialized, so only one copy exists.
     */
    private Object readResolve() {
        return getInstance();
    }

}
