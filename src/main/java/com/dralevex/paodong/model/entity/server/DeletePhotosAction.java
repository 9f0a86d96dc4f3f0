/*
 * Single shared action that posts a list of photo ids to the delete-photos endpoint and relays the
 * result to one client callback. The flow is set postData, then setClientResponse, then post(),
 * and the callback is cleared after it fires once.
 */
package com.dralevex.paodong.model.entity.server;

import java.io.Serializable;
import java.util.List;

public class DeletePhotosAction extends BaseServerAction {

    public PostData postData = new PostData();
    public ReceiveData receiveData = new ReceiveData();
    private IResponse clientResponse;
    private DeletePhotosAction() {
        super.actionUrl = "https://service.app.example/services/mobile/running/deletephotos.api";
        super.receiveKey = "data";

        // serverResponse is already initialized here, because field initializers run before the
        // constructor body.
        super.setResponse(serverResponse);
        super.setPostData(postData);
        super.setReceiveData(receiveData);
    }

    private Object readResolve() {
        return getInstance();
    }

    public static DeletePhotosAction getInstance() {
        return DeletePhotosHolder.INSTANCE;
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
            clientResponse.onSuccess(resultCode);
            clientResponse = null;
        }

        @Override
        public void onFailure(int resultCode, Object... arg) {
            // The client receives only the code and no message text.
            clientResponse.onFailure(resultCode);
            clientResponse = null;
        }
    };

    private static class DeletePhotosHolder {
        static final DeletePhotosAction INSTANCE = new DeletePhotosAction();
    }

    public static class PostData implements IPostData,Serializable {

        /**
         * post() sends this list through String.valueOf, so the single parameter holds the list's
         * toString text; for example, an ArrayList of "7" and "9" gives "[7, 9]".
         */
        private List<String> photos_id;

        public List<String> getPhotos_id() {
            return photos_id;
        }

        public void setPhotos_id(List<String> photos_id) {
            this.photos_id = photos_id;
        }
    }

    public static class ReceiveData implements IReceiveData,Serializable {

    }

}
