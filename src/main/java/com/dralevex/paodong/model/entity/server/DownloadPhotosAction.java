/*
 * Server action that asks for a page of the user's photos and hands the result to a caller
 * callback. The constructor gives the base class the endpoint, the response key and the postData,
 * receiveData and serverResponse objects. When the base class reports back, serverResponse parses
 * the received text into ReceiveData and forwards only the result code to clientResponse. The
 * caller must set clientResponse before the reply arrives, and each setting serves one reply.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * 下载用户的照片
 */
public class DownloadPhotosAction extends BaseServerAction {

    /**
     * Public so the caller can fill page and count before the request is sent.
     */
    public PostData postData = new PostData();
    /**
     * Replaced by a newly parsed object on success, so a reference taken earlier still points to
     * the empty one given to setReceiveData.
     */
    public ReceiveData receiveData = new ReceiveData();
    private IResponse clientResponse;

    public DownloadPhotosAction() {
        super.actionUrl = "https://api.fitness.example/services/mobile/running/downloadphotos.api";
        super.receiveKey = "data";

        // serverResponse is declared below, but Java runs all field initializers before the
        // constructor body, so it is already set here.
        super.setResponse(serverResponse);
        super.setPostData(postData);
        super.setReceiveData(receiveData);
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
            // dataStr is inherited from the base class; fastjson fills ReceiveData by matching
            // property names such as photo_list.
            receiveData = JSON.parseObject(dataStr, ReceiveData.class);
            // Only resultCode is forwarded; arg is dropped, and results are read from receiveData.
            clientResponse.onSuccess(resultCode);
            // Cleared after one reply, so it must be set again before each new request.
            clientResponse = null;
        }

        @Override
        public void onFailure(int resultCode, Object... arg) {
            clientResponse.onFailure(resultCode);
            clientResponse = null;
        }
    };

    public static class PostData implements IPostData,Serializable {

        /**
         * Page and count are sent as strings, so the caller formats the numbers.
         */
        private String page;
        private String count;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    public static class ReceiveData implements IReceiveData,Serializable {

        private List<Photo> photo_list;

        public List<Photo> getPhoto_list() {
            return photo_list;
        }

        public void setPhoto_list(List<Photo> photo_list) {
            this.photo_list = photo_list;
        }
    }

    public static class Photo implements Serializable {
        private String id;
        private String image_url;
        private String thumbnail;
        private String time;
        private String running_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getRunning_id() {
            return running_id;
        }

        public void setRunning_id(String running_id) {
            this.running_id = running_id;
        }
    }

}
