/*
 * Defines the request and response shapes of an automatic-login server call and wires them into
 * the inherited request machinery. The constructor sets the endpoint address and receive key on
 * inherited fields, then hands the request body, response holder and header objects to setters, so
 * all three exist before any caller uses the action. The request side carries three device and
 * version strings; the response side is a large holder of profile, totals and linked-account
 * values that stays at Java defaults until something fills it. Header and response objects are
 * kept both in public fields here and, for the header, in the base class, so the setters are the
 * way to change them together.
 */
package com.dralevex.paodong.model.entity.server;

import java.util.Date;

/**
 * The public fields, the constructor's set calls and the overrides below keep this class's typed
 * objects and the inherited ones pointing at the same instances.
 */
public class AutoLoginAction extends BaseServerAction {
    /**
     * Field initializers run before the constructor body, so these three objects already exist
     * when the constructor passes them on.
     */
    public PostData postData = new PostData();
    public ReceiveData receiveData = new ReceiveData();// 接收参数
    public PostHead postHead = new PostHead();

    /**
     * The two inherited fields are assigned first, then the three objects are registered;
     * reordering the set calls does not matter here because each touches a different object.
     */
    public AutoLoginAction() {
        actionUrl = "https://service.sportapp.example/services/mobile/user/autologin.api";
        // receiveKey is the literal data; changing it changes only the value stored in the
        // inherited field.
        receiveKey = "data";

        // The same instance held in the public postData field is passed, not a new one.
        setPostData(postData);
        // This call lands in this class's setReceiveData, which is the most specific match; it
        // assigns the field to itself, so the net effect is no change.
        setReceiveData(receiveData);
        // setPostHead is overridden below, so this goes through the override and reaches both the
        // base class and the local field.
        setPostHead(postHead);
    }

    /**
     * The declared return type is this class's ReceiveData, so callers holding an AutoLoginAction
     * read the concrete fields without a cast; it returns whatever setReceiveData last stored.
     */
    @Override
    public ReceiveData getBaseUserReceiveData() {
        return receiveData;
    }

    /**
     * Replaces only this class's field; a null argument is stored and then returned by
     * getBaseUserReceiveData.
     */
    public void setReceiveData(ReceiveData receiveData) {
        this.receiveData = receiveData;
    }



    /**
     * Request body with three strings that stay null until set; its getters give snake_case
     * property names such as system_version.
     */
    public static class PostData implements IPostData {
        private String device;
        private String system_version;
        private String soft_version;

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getSystem_version() {
            return system_version;
        }

        public void setSystem_version(String system_version) {
            this.system_version = system_version;
        }

        public String getSoft_version() {
            return soft_version;
        }

        public void setSoft_version(String soft_version) {
            this.soft_version = soft_version;
        }
    }

    /**
     * Response holder; every int defaults to 0 and every object field to null, so an absent value
     * and a real 0 look the same.
     */
    public static class ReceiveData implements IReceiveData {

        private String avatarPath;
        private String avatarPathOriginal;
        /**
         * birthday is a Date, while registerDate and the update-time values below are kept as
         * plain strings.
         */
        private Date birthday;
        private String description;
        private String email;
        private int exerciseFrequency;
        private int healthStatus;
        private int height;
        private int id;
        private int imageId;
        private String imagePath;
        private int isMafVoice;
        private int isVoice;
        private int livecount;
        private int maxMafHeartrate;
        private String name;
        private int noAutoPause;
        private int portalcover;
        private String portalcoverPath;
        /**
         * Four linked-account groups follow the same pattern, each with id, token, update-time and
         * username strings, all independent and null unless filled.
         */
        private String qqId;
        private String qqToken;
        private String qqUpdatetime;
        private String qqUsername;
        private String registerDate;
        private int routecount;
        private String routeId;
        private String serial;
        private String sex;
        private String sinaToken;
        private String sinaUpdatetime;
        private String sinaUsername;
        private String sinaid;
        private String tencentToken;
        private String tencentUpdatetime;
        private String tencentUsername;
        private String tencentid;
        /**
         * The totals are ints, so they are whole numbers with no fractional part.
         */
        private int totaldistance;
        private int totalsportcount;
        private int totalsporttime;
        private String useShoeId;
        /**
         * weight is an int here, while UploadRunningTask holds weight as a double, so moving a
         * value between the two drops any fraction.
         */
        private int weight;
        private String weixinId;
        private String weixinToken;
        private String weixinUpdatetime;
        private String weixinUsername;

        public String getAvatarPath() {
            return avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public String getAvatarPathOriginal() {
            return avatarPathOriginal;
        }

        public void setAvatarPathOriginal(String avatarPathOriginal) {
            this.avatarPathOriginal = avatarPathOriginal;
        }

        public Date getBirthday() {
            return birthday;
        }

        public void setBirthday(Date birthday) {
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

        public int getExerciseFrequency() {
            return exerciseFrequency;
        }

        public void setExerciseFrequency(int exerciseFrequency) {
            this.exerciseFrequency = exerciseFrequency;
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

        public int getImageId() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getIsMafVoice() {
            return isMafVoice;
        }

        public void setIsMafVoice(int isMafVoice) {
            this.isMafVoice = isMafVoice;
        }

        public int getIsVoice() {
            return isVoice;
        }

        public void setIsVoice(int isVoice) {
            this.isVoice = isVoice;
        }

        public int getLivecount() {
            return livecount;
        }

        public void setLivecount(int livecount) {
            this.livecount = livecount;
        }

        public int getMaxMafHeartrate() {
            return maxMafHeartrate;
        }

        public void setMaxMafHeartrate(int maxMafHeartrate) {
            this.maxMafHeartrate = maxMafHeartrate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNoAutoPause() {
            return noAutoPause;
        }

        public void setNoAutoPause(int noAutoPause) {
            this.noAutoPause = noAutoPause;
        }

        public int getPortalcover() {
            return portalcover;
        }

        public void setPortalcover(int portalcover) {
            this.portalcover = portalcover;
        }

        public String getPortalcoverPath() {
            return portalcoverPath;
        }

        public void setPortalcoverPath(String portalcoverPath) {
            this.portalcoverPath = portalcoverPath;
        }

        public String getQqId() {
            return qqId;
        }

        public void setQqId(String qqId) {
            this.qqId = qqId;
        }

        public String getQqToken() {
            return qqToken;
        }

        public void setQqToken(String qqToken) {
            this.qqToken = qqToken;
        }

        public String getQqUpdatetime() {
            return qqUpdatetime;
        }

        public void setQqUpdatetime(String qqUpdatetime) {
            this.qqUpdatetime = qqUpdatetime;
        }

        public String getQqUsername() {
            return qqUsername;
        }

        public void setQqUsername(String qqUsername) {
            this.qqUsername = qqUsername;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }

        public int getRoutecount() {
            return routecount;
        }

        public void setRoutecount(int routecount) {
            this.routecount = routecount;
        }

        public String getRouteId() {
            return routeId;
        }

        public void setRouteId(String routeId) {
            this.routeId = routeId;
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

        public String getSinaToken() {
            return sinaToken;
        }

        public void setSinaToken(String sinaToken) {
            this.sinaToken = sinaToken;
        }

        public String getSinaUpdatetime() {
            return sinaUpdatetime;
        }

        public void setSinaUpdatetime(String sinaUpdatetime) {
            this.sinaUpdatetime = sinaUpdatetime;
        }

        public String getSinaUsername() {
            return sinaUsername;
        }

        public void setSinaUsername(String sinaUsername) {
            this.sinaUsername = sinaUsername;
        }

        public String getSinaid() {
            return sinaid;
        }

        public void setSinaid(String sinaid) {
            this.sinaid = sinaid;
        }

        public String getTencentToken() {
            return tencentToken;
        }

        public void setTencentToken(String tencentToken) {
            this.tencentToken = tencentToken;
        }

        public String getTencentUpdatetime() {
            return tencentUpdatetime;
        }

        public void setTencentUpdatetime(String tencentUpdatetime) {
            this.tencentUpdatetime = tencentUpdatetime;
        }

        public String getTencentUsername() {
            return tencentUsername;
        }

        public void setTencentUsername(String tencentUsername) {
            this.tencentUsername = tencentUsername;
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

        public String getUseShoeId() {
            return useShoeId;
        }

        public void setUseShoeId(String useShoeId) {
            this.useShoeId = useShoeId;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getWeixinId() {
            return weixinId;
        }

        public void setWeixinId(String weixinId) {
            this.weixinId = weixinId;
        }

        public String getWeixinToken() {
            return weixinToken;
        }

        public void setWeixinToken(String weixinToken) {
            this.weixinToken = weixinToken;
        }

        public String getWeixinUpdatetime() {
            return weixinUpdatetime;
        }

        public void setWeixinUpdatetime(String weixinUpdatetime) {
            this.weixinUpdatetime = weixinUpdatetime;
        }

        public String getWeixinUsername() {
            return weixinUsername;
        }

        public void setWeixinUsername(String weixinUsername) {
            this.weixinUsername = weixinUsername;
        }
    }


    /**
     * Returns the local field, which the overridden setter keeps the same as the instance passed
     * to the base class.
     */
    @Override
    public PostHead getPostHead() {
        return postHead;
    }

    /**
     * The base setter runs first and the local field is set after, so both end up holding the same
     * reference; a null goes to both.
     */
    @Override
    public void setPostHead(PostHead postHead) {
        super.setPostHead(postHead);
        this.postHead = postHead;
    }


}
