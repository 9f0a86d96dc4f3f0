/*
 * Singleton action that sends a profile update to the endpoint set in the constructor. The update
 * is built in its PostData and holds name, birthday, description, height, weight, sex and avatar
 * fields. The private constructor registers postData, receiveData and serverResponse with the base
 * class. serverResponse then passes each outcome to the caller's IResponse and drops that
 * callback. Success passes only the code, while failure forwards the extra arguments unchanged and
 * logs the inherited receiveStr. Callers get the instance, fill getPostData() and set a client
 * response before the base class reports back.
 */
package com.dralevex.paodong.model.entity.server;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class UpdateUserInfoAction extends BaseServerAction {

    private IResponse clientResponse;
    public PostData postData = new PostData();
    public ReceiveData receiveData = new ReceiveData();
    Logger logger = Logger.getLogger(UpdateUserInfoAction.class);
    private IResponse serverResponse = new IResponse() {

        String jsonStr = "";

        @Override
        public void onSuccess(int RESPONSE_CODE, Object... t) {

            // Success forwards only the code; no reply body is parsed into receiveData.
            clientResponse.onSuccess(RESPONSE_CODE);
            clientResponse = null;
        }

        @Override
        public void onFailure(int RESPONSE_CODE, Object... t) {

            // Passing the Object[] t straight into the varargs parameter gives the client the same
            // extra arguments, not an array wrapped inside another array.
            clientResponse.onFailure(RESPONSE_CODE, t);
            // This is logged after the client call returns, so an exception thrown by the client's
            // handler would skip both this line and the reset below.
            logger.error("onFailure:" + receiveStr);
            clientResponse = null;
        }
    };

    /**
     * Holder idiom: the instance is built once, on the first getInstance call, without explicit
     * locking.
     */
    private static class UpdateUserInfoHolder {
        static final UpdateUserInfoAction INSTANCE = new UpdateUserInfoAction();
    }

    public static UpdateUserInfoAction getInstance() {
        return UpdateUserInfoHolder.INSTANCE;
    }

    private UpdateUserInfoAction() {
        this.actionUrl = "https://api.fitness.example/services/mobile/user/updateuserinfo.api";
        this.receiveKey = "data";
        this.setPostData(postData);
        this.setReceiveData(receiveData);
        this.setResponse(serverResponse);
    }


    /**
     * Covariant override that returns this action's PostData type, so callers can set profile
     * fields without a cast.
     */
    @Override
    public PostData getPostData() {
        return postData;
    }

    /**
     * Narrows the base setter to this action's PostData type and hands the object straight to the
     * base class.
     */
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
        private String name;
        private String birthday;
        private String description;
        private int height;
        private double weight;
        private int sex;
        private String avatar_image_key;
        /**
         * These are boxed Integer values, so the avatar sizes stay null until set, while height
         * and sex start at 0.
         */
        private Integer avatar_width;
        private Integer avatar_height;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public Integer getAvatar_height() {
            return avatar_height;
        }

        public String getAvatar_image_key() {
            return avatar_image_key;
        }

        public void setAvatar_image_key(String avatar_image_key) {
            this.avatar_image_key = avatar_image_key;
        }

        public Integer getAvatar_width() {
            return avatar_width;
        }

        public void setAvatar_width(Integer avatar_width) {
            this.avatar_width = avatar_width;
        }

        public Integer getAvatar_height(int height) {
            return avatar_height;
        }

        public void setAvatar_height(Integer avatar_height) {
            this.avatar_height = avatar_height;
        }
    }

}
