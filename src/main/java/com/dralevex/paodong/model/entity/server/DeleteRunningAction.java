/*
 * Single shared action that posts a runnings_id string to the delete-runnings endpoint and relays
 * the result to one client callback. Both handlers skip the relay when no callback is set and
 * clear the callback after it fires once. On failure, the message passed on depends on the base's
 * stored result code rather than on the message the base sends.
 */
package com.dralevex.paodong.model.entity.server;

import com.dralevex.mobile.R;
import com.dralevex.paodong.core.AppSession;

import java.io.Serializable;

public class DeleteRunningAction extends BaseServerAction {

    public PostData postData = new PostData();
    public ReceiveData receiveData = new ReceiveData();
    private IResponse clientResponse;
    private DeleteRunningAction() {
        super.actionUrl = "https://service.app.example/services/mobile/running/delete_runnings.api";
        super.receiveKey = "data";

        super.setResponse(serverResponse);
        super.setPostData(postData);
        super.setReceiveData(receiveData);
    }

    private Object readResolve() {
        return getInstance();
    }

    public static DeleteRunningAction getInstance() {
        return DeleteRunningHolder.INSTANCE;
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
            // A result that arrives with no client callback set is dropped.
            if(clientResponse!=null){
                clientResponse.onSuccess(resultCode, arg);
                clientResponse = null;
            }
        }

        @Override
        public void onFailure(int resultCode, Object... arg) {
            String errorMsg="";
            // The local errorMsg shadows the base field. Example: a server reply with code 3
            // leaves iResponseCode at 3, so the client gets (3, ""); a transport failure with
            // status 0 sets iResponseCode to 0, so the client gets the network-error text.
            if (iResponseCode == 0) {
                errorMsg= AppSession.appContext.getResources().getString(R.string.common_net_work_error);
            }
            if(clientResponse!=null) {
                clientResponse.onFailure(resultCode, errorMsg);
                clientResponse = null;
            }
        }
    };

    private static class DeleteRunningHolder {
        static final DeleteRunningAction INSTANCE = new DeleteRunningAction();
    }

    public static class PostData implements IPostData,Serializable {

        /**
         * A single string that is sent as one form parameter named runnings_id.
         */
        private String runnings_id;

        public String getRunnings_id() {
            return runnings_id;
        }

        public void setRunnings_id(String runnings_id) {
            this.runnings_id = runnings_id;
        }
    }

    public static class ReceiveData implements IReceiveData,Serializable {

    }

}
