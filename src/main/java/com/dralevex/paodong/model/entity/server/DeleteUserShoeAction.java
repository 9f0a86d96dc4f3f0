/*
 * Holds one shared request object for deleting a shoe entry. The caller fills postData's
 * mapping_id and registers a listener with setClientResponse, and the constructor has already
 * handed postData, receiveData and the private serverResponse to the base class. serverResponse
 * passes each outcome to that listener and then drops it, so the listener must be set again before
 * every request. The constructor is private and getInstance is the only way to get the object, so
 * all callers share the same postData and listener.
 */
package com.dralevex.paodong.model.entity.server;

import java.io.Serializable;

public class DeleteUserShoeAction extends BaseServerAction {
    /**
     * Shared by every caller of getInstance, so a mapping_id set by one caller stays set for later
     * callers until it is overwritten.
     */
    public  PostData postData = new PostData();
    public ReceiveData receiveData = new ReceiveData();

    private IResponse serverResponse = new IResponse() {

        @Override
        public void onSuccess(int code, Object... objects) {
            // Passes the code and the extra objects on unchanged; clientResponse must be set
            // before the reply arrives.
            clientResponse.onSuccess(code, objects);
            // Cleared so that the shared instance does not keep one caller's listener after a
            // single reply.
            clientResponse = null;

        }

        @Override
        public void onFailure(int code, Object... objects) {
            clientResponse.onFailure(code, objects);
            clientResponse = null;
        }
    };
    private IResponse clientResponse;
    private DeleteUserShoeAction() {
        actionUrl = "https://service.backend.example/services/mobile/shoebox/delshoe.api";
        receiveKey = "data";
        setResponse(serverResponse);
        setPostData(postData);
        setReceiveData(receiveData);
    }

    public IResponse getClientResponse() {
        return clientResponse;
    }
    /**
     * 防止序列化获取到新的对象，如果不实现该方法，反序列化生成的对象就和该类中持有的对象是两个对象
     * @return
     */
    private Object readResolve(){
        return getInstance();
    }

    private static class DeleteUserShoeHolder{
        /**
         * The JVM runs this initializer once, when getInstance first touches the holder class, so
         * the instance is built lazily and only once.
         */
        final static DeleteUserShoeAction INSTANCE = new DeleteUserShoeAction();
    }

    public static DeleteUserShoeAction getInstance(){

        return DeleteUserShoeHolder.INSTANCE;
    }

    public void setClientResponse(IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }


    public static class ReceiveData implements IReceiveData, Serializable {


    }

    public static class PostData implements IPostData, Serializable {

        /**
         * mapping_id : 信息id
         */

        private String mapping_id;

        public String getMapping_id() {
            return mapping_id;
        }

        public void setMapping_id(String mapping_id) {
            this.mapping_id = mapping_id;
        }
    }
}
