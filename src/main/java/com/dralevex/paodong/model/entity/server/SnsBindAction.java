/*
 * Sends a social-account bind request and turns the server's reply into a user profile. A single
 * instance is built lazily through a holder class, and its constructor hands the request object,
 * the reply object and an internal callback to the BaseServerAction parent. A caller fills
 * postData, registers its own callback with setClientResponse, then starts the request through the
 * parent. When the parent reports back, the internal callback parses the inherited dataStr into a
 * fresh ReceiveData, replaces receiveData, and forwards only the status code to the caller's
 * callback. The caller's callback is dropped after each reply, so it has to be registered again
 * before every request.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.utils.DialogUtils;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * actionUrl, receiveKey and dataStr are inherited from BaseServerAction; this subclass sets the
 * first two in its constructor and reads the third in its reply handler.
 */
public class SnsBindAction extends BaseServerAction{
    /**
     * Public and created together with the singleton, so successive binds reuse this one object: a
     * value set for one request stays in place until a later caller overwrites it.
     */
    public SnsBindAction.PostData postData = new SnsBindAction.PostData();
    /**
     * Starts as an empty object and is replaced by a newly parsed instance on each successful
     * reply, so it holds server data only once the caller's onSuccess has been reached.
     */
    public SnsBindAction.ReceiveData receiveData = new SnsBindAction.ReceiveData();
    /**
     * The caller's callback for the request in progress; it is set through setClientResponse and
     * reset to null by the internal callback after a success or failure has been forwarded.
     */
    private IResponse clientResponse;
    private Logger logger = Logger.getLogger(SnsBindAction.class.getName());

    /**
     * Private, so the holder class is the only place an instance is created. Instance field
     * initializers run before this body, serverResponse among them even though it is declared
     * further down, so the callback passed to setResponse is already built here.
     */
    private SnsBindAction() {
        // The bind endpoint is set once, in the constructor of the single instance.
        this.actionUrl = "https://service.dralevex.com/services/mobile/user/connectsso.api";
        this.receiveKey = "data";
        this.setPostData(this.postData);
        this.setReceiveData(this.receiveData);
        this.setResponse(this.serverResponse);
    }

    /**
     * The first call loads ActionLoginHolder, whose static initializer builds the instance. The
     * JVM initializes a class only once, so concurrent first calls still receive the same object.
     */
    public static SnsBindAction getInstance() {
        return SnsBindAction.ActionLoginHolder.INSTANCE;
    }

    @Override
    public ReceiveData getBaseUserReceiveData() {
        return this.receiveData;
    }

    /**
     * Stores the reply object in this class's own field; the constructor calls it with the field's
     * initial empty value.
     */
    public void setReceiveData(SnsBindAction.ReceiveData receiveData) {
        this.receiveData = receiveData;
    }

    /**
     * When Java serialization deserializes an instance, this hook returns getInstance() in place
     * of the copy read from the stream, so the singleton stays the one instance in use.
     */
    private Object readResolve() {
        return getInstance();
    }

    public IResponse getClientResponse() {
        return clientResponse;
    }

    /**
     * Must be called before each request. The internal callback invokes this callback without a
     * null check and then clears it, so one registration covers exactly one reply.
     */
    public void setClientResponse(IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }

    /**
     * Internal callback handed to the parent in the constructor. It adapts the server result for
     * the caller, then releases the caller's callback so the long-lived singleton does not keep
     * that callback reachable.
     */
    private IResponse serverResponse = new IResponse() {
        @Override
        public void onSuccess(int statusCode, Object... message) {
            // the response carries account tokens, so only its length is logged
            logger.error("onSuccess():dataStr length=" + (dataStr == null ? 0 : dataStr.length()));
            // Parsing happens before the caller is notified, so code inside the caller's onSuccess
            // already sees the new profile through getBaseUserReceiveData. fastjson matches JSON
            // keys to ReceiveData's properties; a key missing from the reply leaves a String null
            // and an int 0.
            receiveData = JSON.parseObject(dataStr, SnsBindAction.ReceiveData.class);
            // Only the status code is forwarded; the message arguments received here are not
            // passed on.
            clientResponse.onSuccess(statusCode);
            logger.error("onSuccess():dataStr33 length=" + (dataStr == null ? 0 : dataStr.length()));
            // Because the field is cleared after the call, a callback that the caller registers
            // from inside its own onSuccess is wiped as well.
            clientResponse = null;
        }

        @Override
        public void onFailure(int statusCode, Object... message) {
            // Passes DialogUtils.getDialog the application context and a text built from "code=",
            // the status code and the message arguments; the caller's onFailure then receives just
            // the code.
            DialogUtils.getDialog(AppSession.appContext,
                    "code=" + statusCode + message);
            // As on the success path, the caller's callback is notified first and released
            // afterwards.
            clientResponse.onFailure(statusCode);
            clientResponse = null;
        }
    };

    /**
     * Holder for the lazily created singleton. Nothing else references it, so the instance is
     * built only when getInstance first runs.
     */
    private static class ActionLoginHolder {
        static final SnsBindAction INSTANCE = new SnsBindAction();

        private ActionLoginHolder() {
        }
    }

    /**
     * Profile returned by the bind endpoint. Its property names follow the server's JSON keys,
     * mostly lowercase with underscores, and the getters and setters keep those underscores;
     * healthStatus is the one camel-case key. It implements Serializable, so an instance can go
     * through Java serialization.
     */
    public static class ReceiveData implements IReceiveData , Serializable{
        private String avatar_path;
        private String avatar_path_original;
        private String birthday;
        private String description;
        private String email;
        /**
         * Numeric properties are plain ints, so a key missing from the reply shows up as 0 and
         * cannot be told apart from a real zero.
         */
        private int exercise_frequency;
        private int healthStatus;
        private int height;
        private int id;
        private int image_id;
        private String image_path;
        private int is_maf_voice;
        private int is_voice;
        private int livecount;
        private int max_maf_heartrate;
        private String name;
        private int no_auto_pause;
        private int portalcover;
        private String portalcover_path;
        /**
         * Each linked platform contributes an id, a token, a username and an update time, all kept
         * as Strings as received. The sina and tencent ids are spelled without an underscore
         * (sinaid, tencentid), unlike qq_id and weixin_id.
         */
        private String qq_id;
        private String qq_token;
        private String qq_updatetime;
        private String qq_username;
        /**
         * Dates and ids are kept as the raw Strings from the reply; no parsing or conversion
         * happens in this class.
         */
        private String register_date;
        private String route_id;
        private int routecount;
        private String serial;
        private String sex;
        private String sina_token;
        private String sina_updatetime;
        private String sina_username;
        private String sinaid;
        private String tencent_token;
        private String tencent_updatetime;
        private String tencent_username;
        private String tencentid;
        /**
         * Running totals are stored as the server sends them, with no unit conversion here.
         */
        private int totaldistance;
        private int totalsportcount;
        private int totalsporttime;
        private String use_shoe_id;
        private int weight;
        private String weixin_id;
        private String weixin_token;
        private String weixin_updatetime;
        private String weixin_username;

        public String getAvatar_path() {
            return avatar_path;
        }

        /**
         * fastjson fills the profile through setters like this one, so renaming a setter changes
         * which JSON key it receives.
         */
        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public String getAvatar_path_original() {
            return avatar_path_original;
        }

        public void setAvatar_path_original(String avatar_path_original) {
            this.avatar_path_original = avatar_path_original;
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

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getExercise_frequency() {
            return exercise_frequency;
        }

        public void setExercise_frequency(int exercise_frequency) {
            this.exercise_frequency = exercise_frequency;
        }

        public int getHealthStatus() {
            return healthStatus;
        }

        public void setHealthStatus(int healthStatus) {
            this.healthStatus = healthStatus;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getImage_id() {
            return image_id;
        }

        public void setImage_id(int image_id) {
            this.image_id = image_id;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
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

        public int getLivecount() {
            return livecount;
        }

        public void setLivecount(int livecount) {
            this.livecount = livecount;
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

        public int getPortalcover() {
            return portalcover;
        }

        public void setPortalcover(int portalcover) {
            this.portalcover = portalcover;
        }

        public String getPortalcover_path() {
            return portalcover_path;
        }

        public void setPortalcover_path(String portalcover_path) {
            this.portalcover_path = portalcover_path;
        }

        public String getQq_id() {
            return qq_id;
        }

        public void setQq_id(String qq_id) {
            this.qq_id = qq_id;
        }

        public String getQq_token() {
            return qq_token;
        }

        public void setQq_token(String qq_token) {
            this.qq_token = qq_token;
        }

        public String getQq_updatetime() {
            return qq_updatetime;
        }

        public void setQq_updatetime(String qq_updatetime) {
            this.qq_updatetime = qq_updatetime;
        }

        public String getQq_username() {
            return qq_username;
        }

        public void setQq_username(String qq_username) {
            this.qq_username = qq_username;
        }

        public String getRegister_date() {
            return register_date;
        }

        public void setRegister_date(String register_date) {
            this.register_date = register_date;
        }

        /**
         * The routecount pair sits before the route_id pair, out of field order; the order of
         * accessors has no effect on parsing.
         */
        public int getRoutecount() {
            return routecount;
        }

        public void setRoutecount(int routecount) {
            this.routecount = routecount;
        }

        public String getRoute_id() {
            return route_id;
        }

        public void setRoute_id(String route_id) {
            this.route_id = route_id;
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

        public String getSina_token() {
            return sina_token;
        }

        public void setSina_token(String sina_token) {
            this.sina_token = sina_token;
        }

        public String getSina_updatetime() {
            return sina_updatetime;
        }

        public void setSina_updatetime(String sina_updatetime) {
            this.sina_updatetime = sina_updatetime;
        }

        public String getSina_username() {
            return sina_username;
        }

        public void setSina_username(String sina_username) {
            this.sina_username = sina_username;
        }

        public String getSinaid() {
            return sinaid;
        }

        public void setSinaid(String sinaid) {
            this.sinaid = sinaid;
        }

        public String getTencent_token() {
            return tencent_token;
        }

        public void setTencent_token(String tencent_token) {
            this.tencent_token = tencent_token;
        }

        public String getTencent_updatetime() {
            return tencent_updatetime;
        }

        public void setTencent_updatetime(String tencent_updatetime) {
            this.tencent_updatetime = tencent_updatetime;
        }

        public String getTencent_username() {
            return tencent_username;
        }

        public void setTencent_username(String tencent_username) {
            this.tencent_username = tencent_username;
        }

        public String getTencentid() {
            return tencentid;
        }

        public void setTencentid(String tencentid) {
            this.tencentid = tencentid;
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

        public String getUse_shoe_id() {
            return use_shoe_id;
        }

        public void setUse_shoe_id(String use_shoe_id) {
            this.use_shoe_id = use_shoe_id;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        /**
         * The weixin accessors close the profile. Every property here is a plain pass-through,
         * with no validation or defaulting.
         */
        public String getWeixin_id() {
            return weixin_id;
        }

        public void setWeixin_id(String weixin_id) {
            this.weixin_id = weixin_id;
        }

        public String getWeixin_token() {
            return weixin_token;
        }

        public void setWeixin_token(String weixin_token) {
            this.weixin_token = weixin_token;
        }

        public String getWeixin_updatetime() {
            return weixin_updatetime;
        }

        public void setWeixin_updatetime(String weixin_updatetime) {
            this.weixin_updatetime = weixin_updatetime;
        }

        public String getWeixin_username() {
            return weixin_username;
        }

        public void setWeixin_username(String weixin_username) {
            this.weixin_username = weixin_username;
        }
    }

    /**
     * Request fields for the bind call. The caller fills them before starting a request; how they
     * are encoded is up to the parent class, which received this object in the constructor.
     */
    public static class PostData implements IPostData, Serializable {
        private boolean is_login;
        private String type;
        private String username;
        private String token;
        private String updatetime;
        private String uid;

        private String uuid;
        /**
         * The flag is false until setIs_login is called. Like every field of this shared object,
         * it keeps its last value between requests.
         */
        public boolean is_login() {
            return is_login;
        }

        public void setIs_login(boolean is_login) {
            this.is_login = is_login;
        }


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * uuid is a field separate from uid; both are plain Strings that the caller sets.
         */
        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
