/*
 * Describes the email registration request as one shared instance: the constructor hands the
 * endpoint, the response key "data", its own response handler and the PostData and ReceiveData
 * objects to BaseServerAction. A caller fills postData, registers a one-shot listener with
 * setClientResponse, and then starts the request. When BaseServerAction reports back through
 * serverResponse, the success path parses the inherited dataStr into a new ReceiveData with
 * fastjson. Both paths pass only the code (plus errorMsg on failure) to the listener and then
 * clear it, and values left in postData by an earlier attempt stay until overwritten.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 邮箱注册
 */
public class RegisterAction extends BaseServerAction {
    /**
     * Shared by every caller of getInstance, so fields set for one registration remain for the
     * next unless overwritten.
     */
    public PostData postData = new PostData();
    public ReceiveData receiveData = new ReceiveData();

    /**
     * Only the holder class below calls this. serverResponse is already set here because field
     * initialisers run before the constructor body.
     */
    private RegisterAction(){
        actionUrl = "https://api.running-service.example/services/mobile/user/registerwithemail";
        receiveKey = "data";
        setResponse(serverResponse);
        setPostData(postData);
        setReceiveData(receiveData);
    }

    /**
     * One-shot listener: both callbacks of serverResponse call it without a null check and then
     * reset it to null, so it must be set before every request.
     */
    private IResponse clientResponse;

    private IResponse serverResponse = new IResponse() {
        @Override
        public void onSuccess(int code, Object... data) {
            // Assigns a new object to receiveData rather than filling the one passed to
            // setReceiveData, so read receiveData after onSuccess instead of keeping an earlier
            // reference.
            receiveData = JSON.parseObject(dataStr,ReceiveData.class);
            clientResponse.onSuccess(code);
            clientResponse = null;
        }

        @Override
        public void onFailure(int code, Object... data) {
            // errorMsg is inherited from BaseServerAction and is the only extra value forwarded;
            // the data varargs are not passed on.
            clientResponse.onFailure(code,errorMsg);
            clientResponse = null;
        }
    };

    // keeps the singleton when deserialized
    private Object readResolve(){
        return getInstance();
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation makes that happen once, even across threads.
     */
    private static class RegisterActionHolder{
        static final RegisterAction INSTANCE = new RegisterAction();
    }

    public static RegisterAction getInstance(){
        return RegisterActionHolder.INSTANCE;
    }

    public IResponse getClientResponse() {
        return clientResponse;
    }

    public void setClientResponse(IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }

    public static class PostData implements IPostData,Serializable{
        private String uuid;
        private int sex;
        private String birthday;
        private String email;
        private String password;
        private int height;
        private double weight;
        private String name;
        private boolean withLoginData;
        private String avatar_image_key;
        /**
         * Boxed, so unlike height these can stay null; an unset int field would read as 0.
         */
        private Integer avatar_height;
        private Integer avatar_width;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isWithLoginData() {
            return withLoginData;
        }

        public void setWithLoginData(boolean withLoginData) {
            this.withLoginData = withLoginData;
        }

        public String getAvatar_image_key() {
            return avatar_image_key;
        }

        public void setAvatar_image_key(String avatar_image_key) {
            this.avatar_image_key = avatar_image_key;
        }

        public Integer getAvatar_height() {
            return avatar_height;
        }

        public void setAvatar_height(Integer avatar_height) {
            this.avatar_height = avatar_height;
        }

        public Integer getAvatar_width() {
            return avatar_width;
        }

        public void setAvatar_width(Integer avatar_width) {
            this.avatar_width = avatar_width;
        }
    }

    public static class ReceiveData implements IReceiveData,Serializable{
        private String id;
        private String serial;
        private String avatar_path;
        private String avatar_path_original;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public String getAvatar_path_original() {
            return avatar_path_original;
        }

        public void setAvatar_path_original(String avatar_path_original) {
            this.avatar_path_original = avatar_path_original;
        }
    }
}
