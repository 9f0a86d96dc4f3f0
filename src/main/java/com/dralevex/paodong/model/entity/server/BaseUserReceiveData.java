package com.dralevex.paodong.model.entity.server;

import java.io.Serializable;

/**
 * Profile fields of one user, with no logic of their own. Unset int and double fields read as 0,
 * so a missing value cannot be told apart from a real zero. Unset strings are null.
 */
public class BaseUserReceiveData implements BaseServerAction.IReceiveData, Serializable {
    private String avatar_path;
    private String avatar_path_original;
    /**
     * Dates and times such as birthday, register_date and every *_updatetime field are kept as
     * strings and never parsed or checked here.
     */
    private String birthday;
    private String description;
    private String email;
    private int exercise_frequency;
    private int healthStatus;
    /**
     * height and weight are plain doubles; no unit or range is checked here.
     */
    private double height;
    private int id;
    private int image_id;
    private String image_path;
    /**
     * The is_ and no_ flags are ints rather than booleans, and no allowed values are enforced.
     */
    private int is_maf_voice;
    private int is_voice;
    private int livecount;
    private int max_maf_heartrate;
    private String name;
    private int no_auto_pause;
    private int portalcover;
    private String portalcover_path;
    /**
     * Each linked account keeps its id, token, updatetime and username as four independent fields.
     * Setting one leaves the others as they are.
     */
    private String qq_id;
    private String qq_token;
    private String qq_updatetime;
    private String qq_username;
    private String register_date;
    private String route_id;
    private int routecount;
    private String serial;
    /**
     * sex is a free string; no set of values is enforced.
     */
    private String sex;
    private String sina_token;
    private String sina_updatetime;
    private String sina_username;
    private String sinaid;
    private String tel;

    private String tencent_token;
    private String tencent_updatetime;
    private String tencent_username;
    private String tencentid;
    private int totaldistance;
    private int totalsportcount;
    private int totalsporttime;
    private String use_shoe_id;
    private double weight;
    private String weixin_id;
    private String weixin_token;
    private String weixin_updatetime;
    private String weixin_username;
    private String fb_id;
    private String fb_token;
    private String fb_updatetime;
    private String fb_username;

    /**
     * @return the avatar_path
     */
    public String getAvatar_path() {
        return avatar_path;
    }

    /**
     * @param avatar_path the avatar_path to set
     */
    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    /**
     * @return the weixin_username
     */
    public String getWeixin_username() {
        return weixin_username;
    }

    /**
     * @param weixin_username the weixin_username to set
     */
    public void setWeixin_username(String weixin_username) {
        this.weixin_username = weixin_username;
    }

    /**
     * @return the avatar_path_original
     */
    public String getAvatar_path_original() {
        return avatar_path_original;
    }

    /**
     * @param avatar_path_original the avatar_path_original to set
     */
    public void setAvatar_path_original(String avatar_path_original) {
        this.avatar_path_original = avatar_path_original;
    }

    /**
     * @return the birthday
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * @param birthday the birthday to set
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return the exercise_frequency
     */
    public int getExercise_frequency() {
        return exercise_frequency;
    }

    /**
     * @param exercise_frequency the exercise_frequency to set
     */
    public void setExercise_frequency(int exercise_frequency) {
        this.exercise_frequency = exercise_frequency;
    }

    /**
     * @return the healthStatus
     */
    public int getHealthStatus() {
        return healthStatus;
    }

    /**
     * @param healthStatus the healthStatus to set
     */
    public void setHealthStatus(int healthStatus) {
        this.healthStatus = healthStatus;
    }

    /**
     * @return the height
     */
    public double getHeight() {
        return height;
    }

    /**
     * @param height the height to set
     */
    public void setHeight(double height) {
        this.height = height;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the image_id
     */
    public int getImage_id() {
        return image_id;
    }

    /**
     * @param image_id the image_id to set
     */
    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    /**
     * @return the image_path
     */
    public String getImage_path() {
        return image_path;
    }

    /**
     * @param image_path the image_path to set
     */
    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    /**
     * @return the is_maf_voice
     */
    public int getIs_maf_voice() {
        return is_maf_voice;
    }

    /**
     * @param is_maf_voice the is_maf_voice to set
     */
    public void setIs_maf_voice(int is_maf_voice) {
        this.is_maf_voice = is_maf_voice;
    }

    /**
     * @return the is_voice
     */
    public int getIs_voice() {
        return is_voice;
    }

    /**
     * @param is_voice the is_voice to set
     */
    public void setIs_voice(int is_voice) {
        this.is_voice = is_voice;
    }

    /**
     * @return the livecount
     */
    public int getLivecount() {
        return livecount;
    }

    /**
     * @param livecount the livecount to set
     */
    public void setLivecount(int livecount) {
        this.livecount = livecount;
    }

    /**
     * @return the max_maf_heartrate
     */
    public int getMax_maf_heartrate() {
        return max_maf_heartrate;
    }

    /**
     * @param max_maf_heartrate the max_maf_heartrate to set
     */
    public void setMax_maf_heartrate(int max_maf_heartrate) {
        this.max_maf_heartrate = max_maf_heartrate;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the no_auto_pause
     */
    public int getNo_auto_pause() {
        return no_auto_pause;
    }

    /**
     * @param no_auto_pause the no_auto_pause to set
     */
    public void setNo_auto_pause(int no_auto_pause) {
        this.no_auto_pause = no_auto_pause;
    }

    /**
     * @return the portalcover
     */
    public int getPortalcover() {
        return portalcover;
    }

    /**
     * @param portalcover the portalcover to set
     */
    public void setPortalcover(int portalcover) {
        this.portalcover = portalcover;
    }

    /**
     * @return the portalcover_path
     */
    public String getPortalcover_path() {
        return portalcover_path;
    }

    /**
     * @param portalcover_path the portalcover_path to set
     */
    public void setPortalcover_path(String portalcover_path) {
        this.portalcover_path = portalcover_path;
    }

    /**
     * @return the qq_id
     */
    public String getQq_id() {
        return qq_id;
    }

    /**
     * @param qq_id the qq_id to set
     */
    public void setQq_id(String qq_id) {
        this.qq_id = qq_id;
    }

    /**
     * @return the qq_token
     */
    public String getQq_token() {
        return qq_token;
    }

    /**
     * @param qq_token the qq_token to set
     */
    public void setQq_token(String qq_token) {
        this.qq_token = qq_token;
    }

    /**
     * @return the qq_updatetime
     */
    public String getQq_updatetime() {
        return qq_updatetime;
    }

    /**
     * @param qq_updatetime the qq_updatetime to set
     */
    public void setQq_updatetime(String qq_updatetime) {
        this.qq_updatetime = qq_updatetime;
    }

    /**
     * @return the qq_username
     */
    public String getQq_username() {
        return qq_username;
    }

    /**
     * @param qq_username the qq_username to set
     */
    public void setQq_username(String qq_username) {
        this.qq_username = qq_username;
    }

    /**
     * @return the register_date
     */
    public String getRegister_date() {
        return register_date;
    }

    /**
     * @param register_date the register_date to set
     */
    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    /**
     * @return the routecount
     */
    public int getRoutecount() {
        return routecount;
    }

    /**
     * @param routecount the routecount to set
     */
    public void setRoutecount(int routecount) {
        this.routecount = routecount;
    }

    /**
     * @return the route_id
     */
    public String getRoute_id() {
        return route_id;
    }

    /**
     * @param route_id the route_id to set
     */
    public void setRoute_id(String route_id) {
        this.route_id = route_id;
    }

    /**
     * @return the serial
     */
    public String getSerial() {
        return serial;
    }

    /**
     * @param serial the serial to set
     */
    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * @return the sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * @param sex the sex to set
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * @return the sina_token
     */
    public String getSina_token() {
        return sina_token;
    }

    /**
     * @param sina_token the sina_token to set
     */
    public void setSina_token(String sina_token) {
        this.sina_token = sina_token;
    }

    /**
     * @return the sina_updatetime
     */
    public String getSina_updatetime() {
        return sina_updatetime;
    }

    /**
     * @param sina_updatetime the sina_updatetime to set
     */
    public void setSina_updatetime(String sina_updatetime) {
        this.sina_updatetime = sina_updatetime;
    }

    /**
     * @return the sina_username
     */
    public String getSina_username() {
        return sina_username;
    }

    /**
     * @param sina_username the sina_username to set
     */
    public void setSina_username(String sina_username) {
        this.sina_username = sina_username;
    }

    /**
     * @return the sinaid
     */
    public String getSinaid() {
        return sinaid;
    }

    /**
     * @param sinaid the sinaid to set
     */
    public void setSinaid(String sinaid) {
        this.sinaid = sinaid;
    }

    /**
     * @return the tencent_token
     */
    public String getTencent_token() {
        return tencent_token;
    }

    /**
     * @param tencent_token the tencent_token to set
     */
    public void setTencent_token(String tencent_token) {
        this.tencent_token = tencent_token;
    }

    /**
     * @return the tencent_updatetime
     */
    public String getTencent_updatetime() {
        return tencent_updatetime;
    }

    /**
     * @param tencent_updatetime the tencent_updatetime to set
     */
    public void setTencent_updatetime(String tencent_updatetime) {
        this.tencent_updatetime = tencent_updatetime;
    }

    /**
     * @return the tencent_username
     */
    public String getTencent_username() {
        return tencent_username;
    }

    /**
     * @param tencent_username the tencent_username to set
     */
    public void setTencent_username(String tencent_username) {
        this.tencent_username = tencent_username;
    }

    /**
     * @return the tencentid
     */
    public String getTencentid() {
        return tencentid;
    }

    /**
     * @param tencentid the tencentid to set
     */
    public void setTencentid(String tencentid) {
        this.tencentid = tencentid;
    }

    /**
     * @return the totaldistance
     */
    public int getTotaldistance() {
        return totaldistance;
    }

    /**
     * @param totaldistance the totaldistance to set
     */
    public void setTotaldistance(int totaldistance) {
        this.totaldistance = totaldistance;
    }

    /**
     * @return the totalsportcount
     */
    public int getTotalsportcount() {
        return totalsportcount;
    }

    /**
     * @param totalsportcount the totalsportcount to set
     */
    public void setTotalsportcount(int totalsportcount) {
        this.totalsportcount = totalsportcount;
    }

    /**
     * @return the totalsporttime
     */
    public int getTotalsporttime() {
        return totalsporttime;
    }

    /**
     * @param totalsporttime the totalsporttime to set
     */
    public void setTotalsporttime(int totalsporttime) {
        this.totalsporttime = totalsporttime;
    }

    /**
     * @return the use_shoe_id
     */
    public String getUse_shoe_id() {
        return use_shoe_id;
    }

    /**
     * @param use_shoe_id the use_shoe_id to set
     */
    public void setUse_shoe_id(String use_shoe_id) {
        this.use_shoe_id = use_shoe_id;
    }

    /**
     * @return the weight
     */
    public double getWeight() {
        return weight;
    }

    /**
     * @param weight the weight to set
     */
    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * @return the weixin_id
     */
    public String getWeixin_id() {
        return weixin_id;
    }

    /**
     * @param weixin_id the weixin_id to set
     */
    public void setWeixin_id(String weixin_id) {
        this.weixin_id = weixin_id;
    }

    /**
     * @return the weixin_token
     */
    public String getWeixin_token() {
        return weixin_token;
    }

    /**
     * @param weixin_token the weixin_token to set
     */
    public void setWeixin_token(String weixin_token) {
        this.weixin_token = weixin_token;
    }

    /**
     * @return the weixin_updatetime
     */
    public String getWeixin_updatetime() {
        return weixin_updatetime;
    }

    /**
     * @param weixin_updatetime the weixin_updatetime to set
     */
    public void setWeixin_updatetime(String weixin_updatetime) {
        this.weixin_updatetime = weixin_updatetime;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public String getFb_token() {
        return fb_token;
    }

    public void setFb_token(String fb_token) {
        this.fb_token = fb_token;
    }

    public String getFb_updatetime() {
        return fb_updatetime;
    }

    public void setFb_updatetime(String fb_updatetime) {
        this.fb_updatetime = fb_updatetime;
    }

    public String getFb_username() {
        return fb_username;
    }

    public void setFb_username(String fb_username) {
        this.fb_username = fb_username;
    }
}
