/*
 * Configures a server action that posts a security code, phone number and password to the
 * registerwithtel endpoint. It parses the single user record returned under "data". Only one
 * instance exists: it is created lazily through a holder class and is also returned in place of
 * any deserialized copy. A caller fills postData, sets a client callback and runs the request, and
 * serverResponse then parses dataStr into receiveData, forwards the outcome and clears the
 * callback. Because the instance and its single callback slot are shared, requests must not
 * overlap, and setClientResponse must come before each one.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RegisterByPhoneAction extends BaseServerAction {
    public PostData postData = new PostData();
    public ReceiveData receiveData = new ReceiveData();

    /**
     * Private so that the holder's INSTANCE is the only object built. Field initializers have
     * already created serverResponse, postData and receiveData when this body hands them to the
     * base action.
     */
    private RegisterByPhoneAction(){
        actionUrl = "https://api.example/services/mobile/user/registerwithtel";
        receiveKey = "data";
        setResponse(serverResponse);
        setPostData(postData);
        setReceiveData(receiveData);
    }

    /**
     * One shared slot on the single instance. A second request started before the first completes
     * would overwrite it, and the first result would then go to the second caller.
     */
    private IResponse clientResponse;

    /**
     * Neither method checks clientResponse for null. A result that arrives with no callback set
     * therefore throws a NullPointerException, which is why setClientResponse must precede every
     * request.
     */
    private IResponse serverResponse = new IResponse() {
        @Override
        public void onSuccess(int code, Object... data) {
            // Assigns a new ReceiveData object parsed from the reply rather than filling the
            // existing one. Callers must read receiveData after onSuccess instead of holding a
            // reference taken earlier.
            receiveData = JSON.parseObject(dataStr,ReceiveData.class);
            clientResponse.onSuccess(code);
            clientResponse = null;
        }

        @Override
        public void onFailure(int code, Object... data) {
            // Unlike the login action, the failure path passes errorMsg along as extra data and
            // shows no dialog itself, so displaying the message is up to the client.
            clientResponse.onFailure(code,errorMsg);
            clientResponse = null;
        }
    };

    // keeps the singleton when deserialized
    private Object readResolve(){
        return getInstance();
    }

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM's class
     * initialization makes that single construction thread-safe without explicit locking.
     */
    private static class RegisterActionHolder{
        static final RegisterByPhoneAction INSTANCE = new RegisterByPhoneAction();
    }

    public static RegisterByPhoneAction getInstance(){
        return RegisterActionHolder.INSTANCE;
    }

    public IResponse getClientResponse() {
        return clientResponse;
    }

    public void setClientResponse(IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }

    /**
     * Request body: the security code, phone number and password as strings. Fields left unset
     * stay null.
     */
    public static class PostData implements IPostData,Serializable{
        private String seccode;
        private String tel;
        private String password;

        public String getSeccode() {
            return seccode;
        }

        public void setSeccode(String seccode) {
            this.seccode = seccode;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getPassword() {
            return password;
        }


        public void setPassword(String password) {
            this.password = password;
        }
    }

    /**
     * Single user record from the registration reply, filled by fastjson through its setters. The
     * setter names decide the keys it reads: setPortalCover and setLiveCount match portalCover and
     * liveCount, not the lower-case forms. Here id is a String and weight is a double.
     */
    public static class ReceiveData implements IReceiveData,Serializable{
        private String weixin_updatetime;
        private int is_maf_voice;
        private int totalsportcount;
        private String name;
        private int no_auto_pause;
        private int portalCover;
        private int totaldistance;
        private int health_status;
        private int height;
        private int max_maf_heartrate;
        private int routecount;
        private String sina_updatetime;
        private double weight;
        private String qq_updatetime;
        private int is_voice;
        private String register_date;
        private String serial;
        private String id;
        private int exercise_frequency;
        private int liveCount;
        private int totalsporttime;
        private String sex;
        private String tel;

        public int getExercise_frequency() {
            return exercise_frequency;
        }

        public void setExercise_frequency(int exercise_frequency) {
            this.exercise_frequency = exercise_frequency;
        }

        public int getHealth_status() {
            return health_status;
        }

        public void setHealth_status(int health_status) {
            this.health_status = health_status;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_maf_voice() {
            return is_maf_voice;
        }

        public void setIs_maf_voice(int is_maf_voice) {
            this.is_maf_voice = is_maf_voice;
        }

        public int getIs_voice() {
            return is_voice;
        }

        public void setIs_voice(int is_voice) {
            this.is_voice = is_voice;
        }

        public int getLiveCount() {
            return liveCount;
        }

        public void setLiveCount(int liveCount) {
            this.liveCount = liveCount;
        }

        public int getMax_maf_heartrate() {
            return max_maf_heartrate;
        }

        public void setMax_maf_heartrate(int max_maf_heartrate) {
            this.max_maf_heartrate = max_maf_heartrate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNo_auto_pause() {
            return no_auto_pause;
        }

        public void setNo_auto_pause(int no_auto_pause) {
            this.no_auto_pause = no_auto_pause;
        }

        public int getPortalCover() {
            return portalCover;
        }

        public void setPortalCover(int portalCover) {
            this.portalCover = portalCover;
        }

        public String getQq_updatetime() {
            return qq_updatetime;
        }

        public void setQq_updatetime(String qq_updatetime) {
            this.qq_updatetime = qq_updatetime;
        }

        public String getRegister_date() {
            return register_date;
        }

        public void setRegister_date(String register_date) {
            this.register_date = register_date;
        }

        public int getRoutecount() {
            return routecount;
        }

        public void setRoutecount(int routecount) {
            this.routecount = routecount;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSina_updatetime() {
            return sina_updatetime;
        }

        public void setSina_updatetime(String sina_updatetime) {
            this.sina_updatetime = sina_updatetime;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getTotaldistance() {
            return totaldistance;
        }

        public void setTotaldistance(int totaldistance) {
            this.totaldistance = totaldistance;
        }

        public int getTotalsportcount() {
            return totalsportcount;
        }

        public void setTotalsportcount(int totalsportcount) {
            this.totalsportcount = totalsportcount;
        }

        public int getTotalsporttime() {
            return totalsporttime;
        }

        public void setTotalsporttime(int totalsporttime) {
            this.totalsporttime = totalsporttime;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public String getWeixin_updatetime() {
            return weixin_updatetime;
        }

        public void setWeixin_updatetime(String weixin_updatetime) {
            this.weixin_updatetime = weixin_updatetime;
        }
    }
}
