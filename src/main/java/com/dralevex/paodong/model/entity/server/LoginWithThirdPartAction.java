/*
 * Configures a server action for the loginwithsns endpoint. PostData holds the fields sent in the
 * request, and the reply under the "data" key is parsed as a JSON array of UserEnty records into
 * ReceiveData. Before each request the caller sets a client callback with setClientResponse. The
 * base action then reports to the private serverResponse, which fills receiveData or shows an
 * error dialog, forwards the result code to that callback once and then clears it. A reply that
 * arrives while no callback is set is ignored, and receiveData is left as it was.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSONArray;
import com.dralevex.mobile.R;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.utils.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Unlike RegisterByPhoneAction, this action has a public constructor rather than a shared
 * instance, so each login can use a fresh object with its own callback slot.
 */
public class LoginWithThirdPartAction extends BaseServerAction {

    /**
     * Request fields a caller fills in before the request is run; it is passed to setPostData in
     * the constructor.
     */
    public PostData postData = new PostData();
    /**
     * Holds the most recent parsed reply, and onSuccess replaces its user list on every successful
     * reply.
     */
    public ReceiveData receiveData = new ReceiveData();

    private Logger logger = Logger.getLogger(LoginWithThirdPartAction.class.getName());

    /**
     * Instance field initializers run before this body, so serverResponse is already built when it
     * is passed to setResponse. Moving that callback into a later assignment would hand a null to
     * setResponse.
     */
    public LoginWithThirdPartAction(){
        actionUrl = "https://api.example/services/mobile/user/loginwithsns";
        // The base action reads the reply under this key, and its text is what onSuccess parses as
        // a user array.
        receiveKey = "data";
        setPostData(postData);
        setReceiveData(receiveData);
        setResponse(serverResponse);
    }

    /**
     * Returns the current receiveData. After a success it carries the freshly parsed user list,
     * and before any success it carries the initial empty list.
     */
    @Override
    public ReceiveData getBaseUserReceiveData() {
        return receiveData;
    }

    /**
     * Replaces the whole ReceiveData holder. Any later success writes its user list into whichever
     * holder is set here.
     */
    public void setReceiveData(ReceiveData receiveData) {
        this.receiveData = receiveData;
    }

    /**
     * One-shot consumer of the result. Both serverResponse methods call it at most once and then
     * null it, so it must be set again before every request.
     */
    private IResponse clientResponse;

    /**
     * Callback given to the base action. It turns the raw reply into typed data before notifying
     * the client, which itself only receives the code.
     */
    private IResponse serverResponse = new IResponse() {
        @Override
        public void onSuccess(int code, Object... data) {
            // With no client callback registered, the reply is dropped entirely: nothing is
            // parsed, logged or shown.
            if(clientResponse!=null) {
                // the response carries third-party tokens, so its content is not logged
                logger.error("onSuccess():dataStr=");
                List<UserEnty> list = new ArrayList<LoginWithThirdPartAction.UserEnty>();
                logger.error("onSuccess():dataStr22222211122=");
                // fastjson maps each array element onto a UserEnty through its setters. For
                // example, a reply [{"id":5,"qq_id":"x"}] yields a one-element list with id 5 and
                // qq_id "x", and any key without a matching setter is skipped.
                list = JSONArray.parseArray(dataStr, UserEnty.class);
                logger.error("onSuccess():dataStr11122=");
                // The list is stored before the client is notified, so the client can read it from
                // getBaseUserReceiveData inside its onSuccess.
                receiveData.setUserEntys(list);
                logger.error("onSuccess():dataStr22=");
                clientResponse.onSuccess(code);
                logger.error("onSuccess():dataStr33=");
                // Clearing the callback stops a second delivery from reaching the same client and
                // releases the reference to it.
                clientResponse = null;
            }
        }

        @Override
        public void onFailure(int code, Object... data) {
            if(clientResponse!=null){
                // The dialog is chosen from the iResponseCode field, not from the code argument.
                // With iResponseCode 201 the common_net_work_error text is shown, with -1 the
                // snslogin_error text is shown, and with any other value, such as 500, no dialog
                // appears and only the callback runs.
                if(iResponseCode==201){
                    // AppSession.appContext must be set before a failure arrives, because both the
                    // resource lookup and the dialog use it.
                    DialogUtils.getDialog(AppSession.appContext, AppSession.appContext.getResources().getString(R.string.common_net_work_error)).show();
                } else if (iResponseCode == -1) {
                    DialogUtils.getDialog(AppSession.appContext, AppSession.appContext.getResources().getString(R.string.snslogin_error)).show();
                }
                // The client receives only the code, with no message, so any user-facing text for
                // a failure comes from the dialogs above.
                clientResponse.onFailure(code);
                clientResponse = null;
            }
        }
    };

    /**
     * Request body fields. Each value is whatever the caller set, and unset fields stay null.
     */
    public static class PostData implements IPostData,Serializable{
        private String username;
        private String type;
        private String token;
        private String updatetime;
        private String uid;
        private String name;
        private String uuid;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * Reply holder. The userEntys list starts empty and is swapped for the parsed list on each
     * success.
     */
    public static class ReceiveData implements  IReceiveData,Serializable{
        public List<UserEnty> userEntys = new ArrayList<UserEnty>();

        public List<UserEnty> getUserEntys() {
            return userEntys;
        }

        /**
         * Stores the given list reference as is, replacing the previous list rather than adding to
         * it.
         */
        public void setUserEntys(List<UserEnty> userEntys) {
            this.userEntys = userEntys;
        }
    }

    /**
     * One user record from the login reply. fastjson fills it through its setters, so each setter
     * name must keep matching the reply's key, for example setQq_token for qq_token. Numeric
     * fields that are absent from the reply keep their default of 0, and absent string fields stay
     * null.
     */
    public static class UserEnty implements Serializable{
        private String birthday;
        private String qq_username;
        private int max_maf_heartrate;
        private int no_auto_pause;
        private int is_voice;
        private int portalcover;
        private String weixin_token;
        private String use_shoe_id;
        private String qq_updatetime;
        private String weixin_updatetime;
        private int exercise_frequency;
        /**
         * Numeric here, while RegisterByPhoneAction.ReceiveData keeps its id as a String, so the
         * two reply types cannot share values without conversion.
         */
        private int id;
        private int totalsportcount;
        private String image_path;
        private String qq_token;
        private String avatar_path_original;
        private String serial;
        private String weixin_id;
        private int totalsporttime;
        private String route_id;
        private int is_maf_voice;
        /**
         * An int, so a fractional weight in the reply cannot be held here as it can in the double
         * field of RegisterByPhoneAction.ReceiveData.
         */
        private int weight;
        private String sina_username;
        private String sina_token;
        private String tencent_token;
        private String sex;
        private String register_date;
        private String tencent_username;
        private String qq_id;
        private String sina_updatetime;
        private String tencent_updatetime;
        private String weixin_username;
        private String email;
        private int image_id;
        private String tencentid;
        private String description;
        private String sinaid;
        private String name;
        private String portalcover_path;
        private int totaldistance;
        private int health_status;
        private int height;
        private int livecount;
        private int routecount;
        private String tel;
        private String avatar_path;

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

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }


    /**
     * Returns the pending callback, or null once a result has been delivered or before one is set.
     */
    public IResponse getClientResponse() {
        return clientResponse;
    }

    /**
     * Must be called before each request, because the previous callback is cleared as soon as a
     * result is delivered.
     */
    public void setClientResponse(IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }
}
