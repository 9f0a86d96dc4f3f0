/*
 * Singleton action that posts a list of image descriptions to the endpoint set in the private
 * constructor, as fastjson JSON values in PostData.images. The constructor registers
 * serverResponse, postData and receiveData with the base class. ImageData is held in a public
 * field but is not registered. It carries per-image string fields such as key, running id,
 * distance, coordinates and total time. Replies go to the caller's IResponse with the code alone,
 * and the callback is cleared after either outcome.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * 上传图片
 */
public class UploadPhotosAction extends BaseServerAction {

    private IResponse clientResponse;
    public PostData postData = new PostData();
    public ReceiveData receiveData = new ReceiveData();
    public ImageData imageData = new ImageData();

    private IResponse serverResponse = new IResponse() {

        @Override
        public void onSuccess(int RESPONSE_CODE, Object... t) {

            // Only the code is passed on; the extra arguments t are dropped, and receiveData is
            // left as constructed.
            clientResponse.onSuccess(RESPONSE_CODE);
            clientResponse = null;
        }

        @Override
        public void onFailure(int RESPONSE_CODE, Object... t) {

            clientResponse.onFailure(RESPONSE_CODE);
            // Cleared so the next upload has to set a new client callback first.
            clientResponse = null;
        }
    };

    /**
     * Holder idiom: the JVM builds INSTANCE once, on the first getInstance call, without explicit
     * locking.
     */
    private static class UpdatePhotoHolder {
        static final UploadPhotosAction INSTANCE = new UploadPhotosAction();
    }

    public static UploadPhotosAction getInstance() {
        return UpdatePhotoHolder.INSTANCE;
    }

    private UploadPhotosAction() {
        this.actionUrl = "https://api.fitness.example/services/mobile/running/uploadphoto.api";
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

    public static class PostData implements IPostData, Serializable {
        /**
         * Typed as fastjson JSON values, such as JSONObject or JSONArray, rather than ImageData,
         * so the list accepts any JSON shape.
         */
        private List<JSON> images;

        public List<JSON> getImages() {
            return images;
        }

        public void setImages(List<JSON> images) {
            this.images = images;
        }

    }

    /**
     * Every field is a String, including numeric ones such as latitude, distance and time, so
     * callers format those values themselves.
     */
    public static class ImageData implements Serializable {
        private String key;
        private String watermark_id;
        private String time;
        private String running_id;
        private String distance;
        private String latitude;
        private String longitude;
        private String is_white;
        private String total_time;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getWatermark_id() {
            return watermark_id;
        }

        public void setWatermark_id(String watermark_id) {
            this.watermark_id = watermark_id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getIs_white() {
            return is_white;
        }

        public void setIs_white(String is_white) {
            this.is_white = is_white;
        }

        public String getTotal_time() {
            return total_time;
        }

        public void setTotal_time(String total_time) {
            this.total_time = total_time;
        }

        public String getRunning_id() {
            return running_id;
        }

        public void setRunning_id(String running_id) {
            this.running_id = running_id;
        }
    }

    /**
     * Returns the shared instance when the action is deserialized, keeping a single copy.
     */
    private Object readResolve() {
        return getInstance();
    }

}
