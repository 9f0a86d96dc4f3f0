/*
 * Singleton BaseServerAction subclass whose PostData and ReceiveData types have no fields. The
 * private constructor sets the endpoint and receive key, then registers serverResponse, postData
 * and receiveData with the base class. Replies go to the caller's IResponse, which is cleared
 * after each success or failure, so it must be set again for every request.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;

import org.apache.log4j.Logger;

public class TemplateAction extends BaseServerAction {

    private IResponse clientResponse;
    public PostData postData = new PostData();
    public ReceiveData receiveData = new ReceiveData();
    private Logger logger = Logger.getLogger(TemplateAction.class);

    private IResponse serverResponse = new IResponse() {

        @Override
        public void onSuccess(int RESPONSE_CODE, Object... t) {
            // Parsing dataStr into the field-less ReceiveData gives an object with no data; the
            // client gets only the code, without the extra arguments t.
            receiveData = JSON.parseObject(dataStr, ReceiveData.class);
            clientResponse.onSuccess(RESPONSE_CODE);
            clientResponse = null;
        }

        @Override
        public void onFailure(int RESPONSE_CODE, Object... t) {
            clientResponse.onFailure(RESPONSE_CODE);
            clientResponse = null;
        }
    };

    /**
     * Lazily holds the single instance, which is built on the first getInstance call.
     */
    private static class SyncRunningActionHolder {
        static final TemplateAction INSTANCE = new TemplateAction();
    }

    public static TemplateAction getInstance() {
        return SyncRunningActionHolder.INSTANCE;
    }
    private TemplateAction() {
        this.actionUrl = "https://api.fitness.example/services/mobile/running/list.api";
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

    private static class ReceiveData implements IReceiveData {

    }

    private class PostData implements IPostData {

    }

    /**
     * Returns the shared instance when the action is deserialized, so only one copy exists.
     */
    private Object readResolve() {
        return getInstance();
    }

}
