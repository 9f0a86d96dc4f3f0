/*
 * Singleton action that submits an old and a new password to the endpoint set in the private
 * constructor and keeps the raw reply text. The constructor registers postData, receiveData and
 * serverResponse with the base class. On success, serverResponse copies the inherited receiveStr
 * into the public responseBody before it notifies the caller. After either outcome it clears the
 * caller's IResponse, which must be set again for each request.
 */
package com.dralevex.paodong.model.entity.server;

import java.io.Serializable;

public class UpdateUserPassWordAction extends BaseServerAction {

    private IResponse clientResponse;
    /**
     * Holds the full reply text of the last successful request. A failure does not clear it, so it
     * can still show an earlier reply.
     */
    public String responseBody;
    private PostData postData = new PostData();
    private ReceiveData receiveData = new ReceiveData();

    private IResponse serverResponse = new IResponse() {

        @Override
        public void onSuccess(int RESPONSE_CODE, Object... t) {
            // Assigned before the client call so that the client's onSuccess can already read
            // responseBody.
            responseBody = receiveStr;
            clientResponse.onSuccess(RESPONSE_CODE);
            clientResponse = null;
        }

        @Override
        public void onFailure(int RESPONSE_CODE, Object... t) {
            clientResponse.onFailure(RESPONSE_CODE);
            clientResponse = null;
        }
    };

    private static class UpdateUserPassWordHolder {
        static final UpdateUserPassWordAction INSTANCE = new UpdateUserPassWordAction();
    }

    public static UpdateUserPassWordAction getInstance() {
        return UpdateUserPassWordHolder.INSTANCE;
    }

    private UpdateUserPassWordAction() {
        this.actionUrl = "https://api.fitness.example/services/mobile/user/updatepassword.api";
        this.receiveKey = "data";
        this.setPostData(postData);
        this.setReceiveData(receiveData);
        this.setResponse(serverResponse);
    }

    /**
     * Returns the private postData, typed as this action's PostData, so callers can fill in
     * old_password and new_password without a cast.
     */
    @Override
    public PostData getPostData() {
        return postData;
    }

    public void setPostData(PostData postData) {
        super.setPostData(postData);
    }

    public IResponse getClientResponse() {
        return clientResponse;
    }

    public void setClientResponse(IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }

    public IResponse getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(IResponse serverResponse) {
        this.serverResponse = serverResponse;
    }

    private class ReceiveData implements IReceiveData, Serializable {

    }

    public class PostData implements IPostData, Serializable {
        private String old_password;
        private String new_password;

        public String getOld_password() {
            return old_password;
        }

        public void setOld_password(String old_password) {
            this.old_password = old_password;
        }

        public String getNew_password() {
            return new_password;
        }

        public void setNew_password(String new_password) {
            this.new_password = new_password;
        }
    }

}
