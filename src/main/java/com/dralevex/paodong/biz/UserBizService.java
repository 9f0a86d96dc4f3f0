/*
 * Manages the signed-in user. It sends login, registration, profile, password, phone and
 * third-party binding requests through server action objects. On success it writes the returned
 * user into the local Realm database, into preferences under "user_id", "remote_id" and "serial",
 * and into the static AppSession fields. Reads use the same Realm tables, and the most recently
 * loaded UserDto is held in cachedUser, so repeated lookups of the same id skip the query. Most
 * database methods take an optional Realm: if it is null (and in most of them also if closed), the
 * method opens its own connection through DbHelper and closes it before returning; otherwise the
 * caller keeps ownership. Per-user settings are JSON strings in UserSetting rows (type 1 holds
 * heart-rate limits, type 2 holds voice mode), and guest runs are stored under the user id "-1".
 */
package com.dralevex.paodong.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dralevex.paodong.activity.SnsLoginActivity;
import com.dralevex.paodong.activity_new.LoginActivity_V2;
import com.dralevex.paodong.application.PaodongApplication;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.DbHelper;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.model.database.Running;
import com.dralevex.paodong.model.database.User3rdAccount;
import com.dralevex.paodong.model.database.UserAccount;
import com.dralevex.paodong.model.database.UserInfo;
import com.dralevex.paodong.model.database.UserSetting;
import com.dralevex.paodong.model.entity.dto.MafSetting;
import com.dralevex.paodong.model.entity.dto.MafVoiceModeSetting;
import com.dralevex.paodong.model.entity.dto.UserDto;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.server.BaseUserReceiveData;
import com.dralevex.paodong.model.entity.server.BindPhoneAction;
import com.dralevex.paodong.model.entity.server.GetVerificationCodeAction;
import com.dralevex.paodong.model.entity.server.LoginWithEmailAction;
import com.dralevex.paodong.model.entity.server.LoginWithThirdPartAction;
import com.dralevex.paodong.model.entity.server.RegisterAction;
import com.dralevex.paodong.model.entity.server.RegisterByPhoneAction;
import com.dralevex.paodong.model.entity.server.SnsBindAction;
import com.dralevex.paodong.model.entity.server.SnsRegisterAction;
import com.dralevex.paodong.model.entity.server.UpdateUserInfoAction;
import com.dralevex.paodong.model.entity.server.UpdateUserPassWordAction;
import com.dralevex.paodong.model.entity.view.HomeActivityData;
import com.dralevex.paodong.model.entity.view.SettingActivityData;
import com.dralevex.paodong.model.entity.view.UserProfileData;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.DialogUtils;
import com.dralevex.paodong.utils.QiniuUtil;
import com.wellevo.insolekit.http.HttpHelper;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * UserBizService is auth manager. handle all the relating to authentication
 */
public class UserBizService implements Serializable {

    /**
     * Every diagnostic in this class, including success traces, goes through log.error.
     */
    private Logger log = Logger.getLogger(UserBizService.class);

    /**
     * Last UserDto returned by loadUserByRemoteId or loadUserByUserId, shared by both lookups. It
     * counts as a hit only when its remoteId or id equals the requested value. The save and update
     * methods here do not touch it, so loadUserByUserId(id, true) is the way to force a fresh
     * read.
     */
    private UserDto cachedUser = null;
    /**
     * Private so that SingletonHolder is the only place an instance is created.
     */
    private UserBizService() {
        cachedUser = null;
    }

    /**
     * Holder idiom: the JVM initialises this nested class, and so builds the instance, on the
     * first getInstance call, and class initialisation makes that creation happen once even across
     * threads.
     */
    private static class SingletonHolder {
        static final UserBizService instance = new UserBizService();
    }
    public static UserBizService getInstance() {
        return SingletonHolder.instance;
    }

    //    邮箱登录
    public void loginWithEmailNPassword(final String email, String password, final BaseServerAction.IResponse callback) {
         // The action comes from getInstance and is used as shared, so the email, password and
         // response handler set here replace whatever an earlier call left in it.
         final LoginWithEmailAction loginAction = LoginWithEmailAction.getInstance();
        loginAction.postData.setEmail(email);
        loginAction.postData.setPassword(password);
        loginAction.setClientResponse(new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int iResponseCode, Object... arg2) {
                // The parsed response is read from the action's baseUserReceiveData field rather
                // than from the callback arguments.
                BaseUserReceiveData data = LoginWithEmailAction.getInstance().baseUserReceiveData;

                // If the server returned no user body, nothing is stored, but the caller still
                // receives onSuccess with the response code.
                if (data != null) {
                    // The server's numeric id as text; it becomes AppSession.userRemoteId.
                    String userId = String.valueOf(data.getId());
                    UserDto currentUser = transToLocalUser(data);
                    // saveUserByDto sets the local id equal to the remote id (or "-1" for the
                    // visitor), so currentUser.getId() below returns that value. Example: server
                    // id 12345 gives user_id "12345" and remote_id "12345".
                    currentUser = saveUserByDto(currentUser, null);
                    // These three preference keys persist the session across restarts;
                    // clearUserLoginStatus removes them again.
                    PreferenceHelper.putString(AppSession.appContext, "user_id", currentUser.getId());
                    PreferenceHelper.putString(AppSession.appContext, "remote_id", currentUser.getRemoteId());
                    PreferenceHelper.putString(AppSession.appContext, "serial", currentUser.getSerial());
                    AppSession.userRemoteId = userId;
                    AppSession.userId = currentUser.getId();
                    AppSession.serial= currentUser.getSerial();
                }
                // Only the response code is forwarded; the extra arguments from the action are
                // dropped.
                callback.onSuccess(iResponseCode);
            }

            @Override
            public void onFailure(int iResponseCode, Object... ex) {
                callback.onFailure(iResponseCode, ex);
            }
        });
        // Sends the request; the result arrives later through the response handler set above.
        loginAction.post();
    }
    // 第三方登录
    public void loginWithThirdPart(final Context context, int logintype, String token, String updatetime, String uid, String username, String uuid, String type, final BaseServerAction.IResponse callback)
    {
        // A fresh action per call, so the handler below reads this instance's receiveData. The
        // context must be a LoginActivity_V2, because both callbacks cast it to that type to
        // report the outcome.
        final LoginWithThirdPartAction action = new LoginWithThirdPartAction();
        action.postData.setToken(token);
        action.postData.setUpdatetime(updatetime);
        action.postData.setUid(uid);
        action.postData.setName(username);
        action.postData.setUuid(uuid);
        action.postData.setType(type);
            // Logs the request fields except the token.
            log.error("loginWithThirdPart():updatetime:"+updatetime+",uid"+uid+",name:"+username+"uuid:"+uuid+"type"+type);
        action.setClientResponse(new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int iResponseCode, Object... arg2) {
                LoginWithThirdPartAction.ReceiveData data = action.receiveData;
                // Success requires both a parsed body and a response code of 0 on the action
                // itself, not just the code passed to onSuccess.
                if(data!=null&& action.getiResponseCode()==0)
                {
                    String id = "";
                    UserDto cuserete = null;
                     // Maps each returned account's serial to its server id, skipping accounts
                     // whose serial is null; the activity's loginCallback receives this map.
                     HashMap<String, String> logininfo= new HashMap<String, String> ();
                    // A third-party login can return several accounts; each one is stored or
                    // refreshed locally.
                    for(int i=0;i<data.getUserEntys().size();i++)
                    {
                        id= String.valueOf(data.getUserEntys().get(i).getId());
                        // Besides returning the stored user, this replaces cachedUser with that
                        // user or with null.
                        cuserete= loadUserByRemoteId(id, null);
                        // A JSON round trip copies the entity into a BaseUserReceiveData by
                        // matching property names, so transToLocalUser can be reused.
                        BaseUserReceiveData temp_base_userdata = JSON.parseObject(JSON.toJSONString(data.getUserEntys().get(i)),BaseUserReceiveData.class);
                        UserDto currentUser = transToLocalUser(temp_base_userdata);

                        //构造成功注册返回的内容
                            if(data.getUserEntys().get(i).getSerial()!=null)
                            {
                              logininfo.put(data.getUserEntys().get(i).getSerial(), String.valueOf(data.getUserEntys().get(i).getId()));
                            }
                            // An unknown account is saved fresh. A known one keeps its local row
                            // and gets the new serial, remote id, login time and profile fields.
                            if(cuserete==null)
                            {
                            saveUserByDto(currentUser, null);
                            }
                            else
                            {

                                cuserete.setLastLoginTime(new Date());
                                cuserete.setSerial(currentUser.getSerial());
                                cuserete.setRemoteId(currentUser.getRemoteId());
                                // The stored UserInfo id is kept, so that updateUserAndInfo
                                // overwrites the existing info row by primary key instead of
                                // adding one under the server's id.
                                String userInfod=cuserete.getUserInfo().getId();
                                cuserete.setUserInfo(currentUser.getUserInfo());
                                cuserete.getUserInfo().setId(userInfod);
                                updateUserAndInfo(cuserete, null);
                            }
                    }
                    ((LoginActivity_V2)context).loginCallback(logininfo);
                }
                // Reached whether or not the body was usable; the activity callback above is
                // called only when it was.
                callback.onSuccess(iResponseCode);
            }

            @Override
            public void onFailure(int iResponseCode, Object... ex) {
                log.error("onFailure:"+iResponseCode+","+ex);
                // A 201 code makes loginCallback receive null; every other failure goes to
                // FileloginCallback. The caller's callback then receives only the code.
                if(action.getiResponseCode()==201 )
                ((LoginActivity_V2)context).loginCallback(null);
                else
                ((LoginActivity_V2)context).FileloginCallback();
                callback.onFailure(iResponseCode);
            }
        });
        action.post();
    }
      /**
       * Writes the DTO back only when exactly one UserAccount row has its id. With zero or several
       * matches nothing is written. The DTO and its info are converted to Realm model classes
       * through JSON property matching; copyToRealmOrUpdate then replaces the rows that have the
       * same primary keys.
       */
      private void updateUserAndInfo(UserDto cuserete,Realm r) {
        boolean bNeedClose = false;
        if(r==null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }

        RealmQuery<UserAccount> accountQuery = r.where(UserAccount.class);
        accountQuery.equalTo("id",cuserete.getId());
        RealmResults<UserAccount> accounts = accountQuery.findAll();
        log.error("accounts="+accounts);
        if(accounts!=null && accounts.size()==1) {
            r.beginTransaction();

            UserAccount dbUserAccount = JSON.parseObject(JSON.toJSONString(cuserete), UserAccount.class);
            UserInfo dbUserInfo = JSON.parseObject(JSON.toJSONString(cuserete.getUserInfo()), UserInfo.class);

            // Links the info row to the account and marks it valid, so lookups that filter on
            // valid "1" find it.
            dbUserInfo.setUserId(dbUserAccount.getId());
            dbUserInfo.setValid("1");
            r.copyToRealmOrUpdate(dbUserAccount);
            r.copyToRealmOrUpdate(dbUserInfo);
            r.commitTransaction();
        }

        if(bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }
    }
    /**
     * Registers with email and password. With image bytes, the avatar is uploaded on a background
     * thread first, and the registration is posted from the upload's success callback with the
     * returned key and size. Without image bytes, it posts at once. Either way, on success the
     * passed-in account and info objects are filled with the server id and serial, saved locally,
     * and made the current session.
     */
    public void registerByEmail(final Context context, final UserAccount userAccount, final UserInfo userInfo, final byte[] imageData, final BaseServerAction.IResponse callback) {
        final RegisterAction registerAction = RegisterAction.getInstance();
        // Reads the device uuid stored in preferences under "uuid".
        registerAction.postData.setUuid(PreferenceHelper.getString(context, "uuid"));
        registerAction.postData.setSex(userInfo.getSex());
        registerAction.postData.setBirthday(userInfo.getBirthday());
        registerAction.postData.setEmail(userAccount.getLoginEmail());
        registerAction.postData.setPassword(userAccount.getPasswd());
        registerAction.postData.setHeight(userInfo.getHeight());
        registerAction.postData.setWeight(userInfo.getWeight());

        if(!CommonUtils.isEmpty(userAccount.getUserNickName())){
            registerAction.postData.setName(userAccount.getUserNickName());
        }else {
            registerAction.postData.setName(userAccount.getUserNickName());
        }
        registerAction.postData.setWithLoginData(true);

        if(imageData!=null) {
            // The upload runs off the calling thread; registration is posted from inside its
            // success callback, so the avatar fields are set before the request leaves.
            new Thread() {
                public void run() {
                    // The storage key is built from the device uuid and the "avater" tag.
                    String key = QiniuUtil.generateUniqueKey(PreferenceHelper.getString(context,"uuid"), "avater");
                    QiniuUtil.uploadImageWithBytes(context, key, imageData, new QiniuUtil.UploadCallback() {

                        @Override
                        public void success(QiniuUtil.UploadResult ret) {
                            log.error("success:ret=" + ret.getKey());

                            registerAction.postData.setAvatar_image_key(ret.getKey());
                            registerAction.postData.setAvatar_height(ret.getHeight());
                            registerAction.postData.setAvatar_width(ret.getWidth());

                            registerAction.setClientResponse(new BaseServerAction.IResponse() {
                                @Override
                                public void onSuccess(int iResponseCode, Object... arg2) {
                                    // Reads the shared RegisterAction's receiveData, the same
                                    // instance this method configured.
                                    RegisterAction.ReceiveData data = RegisterAction.getInstance().receiveData;

                                    if (data != null) {
                                        log.error("Register0"+data.getId()+data.getSerial());

                                        // The local id and remote id are both set to the server
                                        // id, which is the convention loadUserByUserId relies on
                                        // when it matches the remoteId column.
                                        userAccount.setValid("1");
                                        userAccount.setId(String.valueOf(data.getId()));
                                        userAccount.setRemoteId(String.valueOf(data.getId()));
                                        userAccount.setCreateTime(new Date());
                                        userAccount.setSerial(data.getSerial());
                                        userAccount.setIsChina(1);
                                        userAccount.setRegistTime(new Date());
                                        // Only this branch stores avatar paths, because only this
                                        // branch uploaded an image.
                                        userAccount.setImgUserHead(data.getAvatar_path());
                                        userAccount.setImgUserHeadOriPath(data.getAvatar_path_original());

                                        userInfo.setValid("1");
                                        userInfo.setId(String.valueOf(data.getId()));
                                        userInfo.setUserId(String.valueOf(data.getId()));

                                        // The password is cleared before saving, so the local
                                        // account row holds none.
                                        userAccount.setPasswd(null);
                                        saveNewAccountAndInfo(userAccount, userInfo, null);

                                        PreferenceHelper.putString(AppSession.appContext, "user_id", userAccount.getId());
                                        PreferenceHelper.putString(AppSession.appContext, "remote_id", userAccount.getRemoteId());
                                        PreferenceHelper.putString(AppSession.appContext, "serial", userAccount.getSerial());

                                        AppSession.userRemoteId = userAccount.getRemoteId();
                                        AppSession.userId = userAccount.getId();
                                        AppSession.serial = userAccount.getSerial();

                                    }
                                    callback.onSuccess(iResponseCode);
                                }

                                @Override
                                public void onFailure(int iResponseCode, Object... ex) {
                                    callback.onFailure(iResponseCode, ex);
                                }
                            });
                            registerAction.post();
                        }

                        @Override
                        public void fail(String msg) {
                            log.error("fail:" + msg);
                            // An upload failure is reported as code -1 with the message, and the
                            // registration request is not sent.
                            callback.onFailure(-1, msg);
                        }
                    });
                }
            }.start();
        } else {
            registerAction.setClientResponse(new BaseServerAction.IResponse() {
                @Override
                public void onSuccess(int iResponseCode, Object... arg2) {
                      RegisterAction.ReceiveData data = RegisterAction.getInstance().receiveData;
                            if (data != null) {
                            log.error("Register0"+data.getId()+data.getSerial());

                            // Same local save as the image branch, minus the avatar paths.
                            userAccount.setValid("1");
                            userAccount.setId(String.valueOf(data.getId()));
                            userAccount.setRemoteId(String.valueOf(data.getId()));
                            userAccount.setCreateTime(new Date());
                            userAccount.setSerial(data.getSerial());
                            userAccount.setIsChina(1);
                            userAccount.setRegistTime(new Date());

                            userInfo.setValid("1");
                            userInfo.setId(String.valueOf(data.getId()));
                            userInfo.setUserId(String.valueOf(data.getId()));

                            userAccount.setPasswd(null);
                            saveNewAccountAndInfo(userAccount, userInfo, null);

                            PreferenceHelper.putString(AppSession.appContext, "user_id", userAccount.getId());
                            PreferenceHelper.putString(AppSession.appContext, "remote_id", userAccount.getRemoteId());
                            PreferenceHelper.putString(AppSession.appContext, "serial", userAccount.getSerial());

                            AppSession.userRemoteId = userAccount.getRemoteId();
                            AppSession.userId = userAccount.getId();
                            AppSession.serial = userAccount.getSerial();

                        }
                    callback.onSuccess(iResponseCode);
                }

                @Override
                public void onFailure(int iResponseCode, Object... ex) {
                    // This branch forwards only the code on failure, while the image branch also
                    // passes the extra arguments.
                    callback.onFailure(iResponseCode);
                }
            });
            registerAction.post();
        }
    }
    /**
     * Writes both rows in one transaction and only when both are non-null; if either is null
     * nothing is written. Existing rows with the same primary keys are replaced.
     */
    public void saveNewAccountAndInfo(UserAccount userAccount, UserInfo userInfo, Realm r) {

        boolean bNeedClose = false;

        if(r==null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }

        if(userAccount!=null && userInfo!=null){
            r.beginTransaction();
            r.copyToRealmOrUpdate(userAccount);
            r.copyToRealmOrUpdate(userInfo);
            r.commitTransaction();
        }

        if(bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }
    }
    /**
     * Sends a partial profile update where sentinel values mean "leave unchanged": empty strings,
     * 0 for avatar width and height, and -1 for height, weight and sex. After the server accepts,
     * only avatar, nickname and description are written locally through SaveUserAccount. Sex,
     * height, weight and birthday are not written here; SaveUserInfo handles those.
     */
    public void updataUserInfo(final Context context,String user_name,String descript,String Birthday,final String tel,int avatarWidth, int avatarHeight, int height, double weight, int sex,final byte[] imageBytes,final BaseServerAction.IResponse callback)
    {
        final UpdateUserInfoAction updateUserInfoAction = UpdateUserInfoAction.getInstance();
            if(!CommonUtils.isEmpty(user_name)){
                updateUserInfoAction.getPostData().setName(user_name);
            }else {
                // With no name given, the literal "Name unChange" is sent. SaveUserAccount
                // afterwards receives the original empty name and skips it, so the local nickname
                // stays.
                updateUserInfoAction.getPostData().setName("Name unChange");
            }
        if(!CommonUtils.isEmpty(descript)) {
            updateUserInfoAction.getPostData().setDescription(descript);
        }
        if(!CommonUtils.isEmpty(Birthday)) {
            updateUserInfoAction.getPostData().setBirthday(Birthday);
        }
        if (avatarWidth!=0) {
            updateUserInfoAction.getPostData().setAvatar_width(avatarWidth);
        }
        if(avatarHeight!=0)
        {
            updateUserInfoAction.getPostData().getAvatar_height(avatarHeight);
        }

        if (height!=-1) {
            updateUserInfoAction.getPostData().setHeight(height);
        }
        // An exact comparison with -1.0, so callers must pass exactly -1 to leave the weight out.
        if (weight!=-1.0) {
            updateUserInfoAction.getPostData().setWeight(weight);
        }
        if (sex!=-1) {
            updateUserInfoAction.getPostData().setSex(sex);
        }

        // Same upload-then-post order as registration: the avatar key and size are set on the
        // request only after the upload returns.
        if(imageBytes!=null)
        {
            new Thread() {
                public void run() {
                    String key = QiniuUtil.generateUniqueKey(PreferenceHelper.getString(context, "uuid"), "avater");
                    QiniuUtil.uploadImageWithBytes(context, key, imageBytes, new QiniuUtil.UploadCallback() {
                        @Override
                        public void success(QiniuUtil.UploadResult ret) {
                            log.error("success:ret=" + ret.getKey());
                            updateUserInfoAction.getPostData().setAvatar_image_key(ret.getKey());
                            updateUserInfoAction.getPostData().setAvatar_height(ret.getHeight());
                            updateUserInfoAction.getPostData().setAvatar_width(ret.getWidth());
                            updateUserInfoAction.setClientResponse(new BaseServerAction.IResponse() {

                                @Override
                                public void onSuccess(int iResponseCode, Object... arg2) {
                                    log.error("QiniuCallBack onSuccess:code=" + iResponseCode+",message="+arg2);
                                    // The local avatar becomes a server URL built by
                                    // HttpHelper.toServerUrl from a fixed image-host prefix, the
                                    // upload key and the "-s160" suffix. It is stored under
                                    // AppSession.userId together with the nickname and
                                    // description.
                                    getInstance().SaveUserAccount(AppSession.userId,null, HttpHelper.toServerUrl("http://runmove.qiniudn.com/" +ret.getKey()+"-s160"),user_name,descript);
                                    callback.onSuccess(iResponseCode);
                                }

                                @Override
                                public void onFailure(int iResponseCode, Object... ex) {
                                    log.error("QiniuCallBack onFailure:code=" + iResponseCode+",message="+ex);
                                    callback.onFailure(iResponseCode,ex);
                                }
                            });
                            updateUserInfoAction.post();
                        }

                        @Override
                        public void fail(String msg) {
                            log.error("fail:" + msg);
                            callback.onFailure(-1, msg);
                        }
                    });
                }
            }.start();
        }
        else
        {
            updateUserInfoAction.setClientResponse(new BaseServerAction.IResponse() {
                @Override
                public void onSuccess(int iResponseCode, Object... arg2) {
                    // A null avatar makes SaveUserAccount keep the stored one.
                    getInstance().SaveUserAccount(AppSession.userId,null, null, user_name, descript);
                    log.error("无头像 onSuccess code=" + iResponseCode+",message="+arg2);
                    callback.onSuccess(iResponseCode);
                }

                @Override
                public void onFailure(int iResponseCode, Object... ex) {
                    log.error("无头像 onSuccess code=" + iResponseCode+",message="+ex);
                    callback.onFailure(iResponseCode,ex);
                }
            });
            updateUserInfoAction.post();
        }
    }
    /**
     * Stores a server user as local rows in one transaction and returns the same DTO, now with its
     * id set. The remote id must be non-null and the DTO must carry an info object, because both
     * are read before the try block. Unlike most methods here, it opens its own connection only
     * when r is null. A thrown exception is printed, and the DTO is still returned.
     */
    public UserDto saveUserByDto(UserDto user,Realm r) {

        boolean bNeedClose = false;

        if(r==null) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }

        // Visitor rule: remote id "-1" stays "-1" locally; any other remote id is reused as the
        // local id. Example: remote id "12345" gives account id "12345", info id "12345", info
        // userId "12345", and userId "12345" on every connected account.
        if(user.getRemoteId().equals("-1")) {
            user.setId("-1"); //visitor user
        } else {
            user.setId(user.getRemoteId());
        }
        user.getUserInfo().setId(user.getRemoteId());
        try {
            r.beginTransaction();

            // The DTO is converted to a Realm UserAccount by JSON property matching, so only
            // fields with matching names carry over.
            UserAccount dbUserAccount = JSON.parseObject(JSON.toJSONString(user),UserAccount.class);
            dbUserAccount.setValid("1");
            r.copyToRealmOrUpdate(dbUserAccount);

            UserInfo dbUserInfo = JSON.parseObject(JSON.toJSONString(user.getUserInfo()),UserInfo.class);
            dbUserInfo.setUserId(dbUserAccount.getId());
            // Create and update times are both reset to now on every save, including a re-save of
            // an existing user.
            dbUserInfo.setCreateTime(new Date());
            dbUserInfo.setUpdateTime(new Date());
            dbUserInfo.setValid("1");
            r.copyToRealmOrUpdate(dbUserInfo);

            // Connected accounts are converted the same way and tagged with the user's id; an
            // empty or null list writes no rows.
            List<User3rdAccount> userConnectd = JSON.parseArray(JSON.toJSONString(user.getConnectedAccounts()),
                    User3rdAccount.class);

            if(userConnectd!=null && userConnectd.size()>0) {
                for(User3rdAccount u: userConnectd) {
                    u.setUserId(user.getId());
                    r.copyToRealmOrUpdate(u);
                }
            }

            r.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }
        return user;
    }
    /**
     * Returns the cached user when its remoteId matches. Otherwise it queries UserAccount by
     * remoteId, takes the last match, attaches its info and valid connected accounts, and caches
     * the result. A miss caches null, so the next call queries again. The connection is opened
     * before the cache check, so even a hit opens and closes one when r is not usable.
     */
    public UserDto loadUserByRemoteId(String remoteId,Realm r) {

        boolean bNeedClose = false;

        if(r==null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }

        if(cachedUser==null || !cachedUser.getRemoteId().equals(remoteId)) {
            UserDto user = null;
            try {
                RealmQuery<UserAccount> userAccountRealmQuery = r.where(UserAccount.class);
                userAccountRealmQuery.equalTo("remoteId",remoteId);
                RealmResults<UserAccount> userAccountRealmResults = userAccountRealmQuery.findAll();
                if(userAccountRealmResults.size()>0) {
                    // If several rows share the remote id, the last one in the result is used.
                    UserAccount dbAccount = userAccountRealmResults.last();
                    user = getUserFromAccount(dbAccount,r);
                    // Info and connected accounts are looked up by the local id, which
                    // saveUserByDto makes equal to the remote id.
                    user.setUserInfo(getUserDtoInfoByUserId(user.getId(), r));
                    user.setConnectedAccounts(getConnectedAccountByUserId(user.getId(),r));
                } else {
                    user = null;
                }
            } catch (Exception e) {
                // On an exception the user stays null, and null is cached.
                e.printStackTrace();
            }
            cachedUser = user;
        }

        if(bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }

        return cachedUser;
    }
    /**
     * Reads the valid type-1 setting for the user and parses its JSON into a MafSetting. With no
     * row, it returns unsaved defaults: max 165, min 155, health state 1. If the query or parse
     * throws, the exception is printed and null is returned.
     */
    public MafSetting getMafSetting(String userId, Realm r) {

        MafSetting mafSetting = null;
        boolean bNeedClose = false;

        if(r==null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }

        try {
            RealmQuery<UserSetting> userSettingQuery = r.where(UserSetting.class);
            userSettingQuery.equalTo("userId",userId);
            userSettingQuery.equalTo("type", 1);
            userSettingQuery.equalTo("valid","1");
            UserSetting userSetting = userSettingQuery.findFirst();
            if(userSetting!=null) {
                String mafSettingJson = userSetting.getSettingJson();
                mafSetting = JSON.parseObject(mafSettingJson, MafSetting.class);
            } else {
                mafSetting = new MafSetting();
                mafSetting.setMaxHrRate(165);
                mafSetting.setMinHrRate(155);
                mafSetting.setHealthState(1);
            }

        }  catch (Exception e) {
            e.printStackTrace();
        }

        if (bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }

        return mafSetting;
    }
    /**
     * Passing forced = true drops the cache, so the read below goes to the database.
     */
    public UserDto loadUserByUserId(String userId,boolean forced) {
        if(forced) {
            cachedUser = null;
        }
        return loadUserByUserId(userId,null);
    }
    /**
     * Returns the cached user when its id matches; otherwise it queries and caches. The query
     * matches the remoteId column with the given id; every write in this class puts the same value
     * in an account's id and remoteId. Unlike loadUserByRemoteId, a connection is opened only on a
     * cache miss. Exceptions are logged, and null is cached.
     */
    public UserDto loadUserByUserId(String userId,Realm r) {

        if(cachedUser==null || !cachedUser.getId().equals(userId)) {

            boolean bNeedClose = false;
            if (r == null || r.isClosed()) {
                r = DbHelper.getInstance().getDbConnect();
                bNeedClose = true;
            }

            UserDto user = null;
            try {
                RealmQuery<UserAccount> userAccountRealmQuery = r.where(UserAccount.class);
                userAccountRealmQuery.equalTo("remoteId", userId);
                RealmResults<UserAccount> userAccountRealmResults = userAccountRealmQuery.findAll();
                if (userAccountRealmResults.size() > 0) {
                    UserAccount dbAccount = userAccountRealmResults.last();
                    user = getUserFromAccount(dbAccount, r);
                    user.setUserInfo(getUserDtoInfoByUserId(user.getId(), r));
                    user.setConnectedAccounts(getConnectedAccountByUserId(user.getId(), r));
                } else {
                    user = null;
                }

            } catch (Exception e) {
                log.error(e.getMessage());
            }
            if (bNeedClose) {
                DbHelper.getInstance().closeDbConnect(r);
            }
        cachedUser = user;
        }
        return cachedUser;
    }
    /**
     * Returns the valid User3rdAccount rows for the user, each copied into a ConnectedAccount
     * through JSON. The list is empty, not null, when there are none. If copying throws partway,
     * the entries added so far are returned.
     */
    public ArrayList<UserDto.ConnectedAccount> getConnectedAccountByUserId(String userId,Realm r) {

        boolean bNeedClose = false;
        if (r == null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }

        ArrayList<UserDto.ConnectedAccount> connectedAccounts = new ArrayList<>();
        try {
            RealmQuery<User3rdAccount> ca = r.where(User3rdAccount.class);
            ca.equalTo("userId",userId).equalTo("valid", "1");
            RealmResults<User3rdAccount> cas = ca.findAll();
            if(cas!=null && cas.size()>0) {
                for(int i=0; i<cas.size();i++) {
                    User3rdAccount ac = cas.get(i);
                    UserDto.ConnectedAccount cc = JSON.parseObject(JSON.toJSONString(ac), UserDto.ConnectedAccount.class);
                    connectedAccounts.add(cc);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        if (bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }

        return connectedAccounts;
    }
    /**
     * Returns a detached DTO copy of the first valid UserInfo for the user, or null when there is
     * none or the lookup throws.
     */
    public UserDto.Info getUserDtoInfoByUserId(String userId,Realm r) {

        boolean bNeedClose = false;
        if (r == null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }

        UserDto.Info userDtoInfo = null;
        try {
            RealmQuery<UserInfo> userInfoRealmQuery = r.where(UserInfo.class);
            userInfoRealmQuery.equalTo("userId", userId);
            userInfoRealmQuery.equalTo("valid", "1");
            UserInfo info = userInfoRealmQuery.findFirst();
            if(info!=null) {
                userDtoInfo = JSON.parseObject(JSON.toJSONString(info), UserDto.Info.class);
            } else {
                userDtoInfo=null;
            }

        } catch (Exception e) {
            log.error(e.getMessage());
        }

        if (bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }

        return userDtoInfo;
    }
    /**
     * Returns the Realm-managed UserInfo itself, not a copy. When this method opened the
     * connection it also closes it before returning, so callers that modify the result pass a
     * Realm they keep open, as bindPhone does.
     */
    public UserInfo getUserInfoByUserId(String userId,Realm r) {

        boolean bNeedClose = false;
        if (r == null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }

        RealmQuery<UserInfo> userInfoRealmQuery = r.where(UserInfo.class);
        userInfoRealmQuery.equalTo("userId",userId);
        userInfoRealmQuery.equalTo("valid", "1");
        UserInfo userInfo = userInfoRealmQuery.findFirst();

        if (bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }

        if(userInfo!=null) {
            return userInfo;
        } else {
            return null;
        }
    }
    /**
     * The same account JSON fills both the top-level UserDto fields and its nested Account by
     * matching property names. A null account gives null, and the Realm argument is not used.
     */
    public UserDto getUserFromAccount(UserAccount dbUser,Realm r) {
        UserDto user = null;
        if(dbUser!=null) {

            String userAccountJson = JSON.toJSONString(dbUser);
            user = JSON.parseObject(userAccountJson, UserDto.class);
            user.setUserAccount(JSON.parseObject(userAccountJson,UserDto.Account.class));
        }
        return user;
    }
    /**
     * Clears the in-memory session and removes the stored session keys, plus the "insoleAdress"
     * preference. Afterwards userId is null, while userRemoteId and serial are empty strings.
     */
    public void clearUserLoginStatus() {
        AppSession.userId = "";
        AppSession.userRemoteId = "";
        AppSession.serial = "";
        AppSession.userId = null;

       PreferenceHelper.remove(AppSession.appContext,"serial");
       PreferenceHelper.remove(AppSession.appContext,"user_id");
       PreferenceHelper.remove(AppSession.appContext,"remote_id");
       PreferenceHelper.remove(AppSession.appContext,"insoleAdress");
    }
    /**
     * Makes deserialisation return the existing singleton instead of a second instance with its
     * own cache.
     */
    private Object readResolve() {
        return getInstance();
    }

    /**
     * Splits the total distance into an integer part and a fraction part that includes the dot.
     * Example: if the formatted text is "12.3" for a distance of 12.34, the integer part is "12"
     * and the fraction part is ".3". The formatted text must contain a dot, or substring receives
     * -1 and throws. The user's info must not be null.
     */
    public void setHomeData(UserDto currentUser, HomeActivityData homeActivityData) {

        String tampDis = CommonUtils.formatNumberOne((float) currentUser.getRunDistance());
        String int_dis = String.valueOf((int) currentUser.getRunDistance());
        String flo_dis = tampDis.substring(tampDis.indexOf("."),tampDis.length());
        homeActivityData.setTotalDistanceInt(int_dis);
        homeActivityData.setTotalDistanceFloat(flo_dis);
        homeActivityData.setAvatarImgUrl(currentUser.getImgUserHead());
        homeActivityData.setSex(currentUser.getUserInfo().getSex());
        homeActivityData.setUserName(currentUser.getUserNickName());
    }

    /**
     * Converts height and weight to text for the profile screen; the user's info must not be null.
     */
    public UserProfileData setProfileSettingData(UserDto currentUser) {
        UserProfileData profileData = new UserProfileData();
        profileData.setSex(currentUser.getUserInfo().getSex());
        profileData.setHeight(String.valueOf(currentUser.getUserInfo().getHeight()));
        profileData.setWeight(String.valueOf(currentUser.getUserInfo().getWeight()));
        profileData.setNick(currentUser.getUserNickName());
        profileData.setSign(currentUser.getUserDesc());
        profileData.setBirth(currentUser.getUserInfo().getBirthday());
        profileData.setAvatarUrl(currentUser.getImgUserHead());
        return profileData;
    }

    /**
     * The heart interval is shown as "min~max"; with getMafSetting's defaults it reads "155~165".
     * The remote id serves as the displayed user id.
     */
    public SettingActivityData setSettingData(UserDto userDto,MafSetting mafSetting) {

            SettingActivityData settingActivityData = new SettingActivityData();
            settingActivityData.setUserAvatarUrl(userDto.getImgUserHead());
            settingActivityData.setUserName(userDto.getUserNickName());
        settingActivityData.setUserSign(userDto.getUserDesc());
        settingActivityData.setUserSex(userDto.getUserInfo().getSex());
        settingActivityData.setMaxHrRate(mafSetting.getMaxHrRate());
        settingActivityData.setHeartInterval(mafSetting.getMinHrRate()+"~"+mafSetting.getMaxHrRate());
        settingActivityData.setUesrId(userDto.getRemoteId());
        return settingActivityData;
    }
    /**
     * 初始化声音模式
     */
    public void createMafVoiceMode(Realm r) {

        boolean bNeedClose = false;
        if(r == null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }
        RealmQuery<UserSetting> userSettingQuery = r.where(UserSetting.class);
        userSettingQuery.equalTo("userId",AppSession.userId);
        userSettingQuery.equalTo("valid", "1");
        userSettingQuery.equalTo("type",2);
        UserSetting setting = userSettingQuery.findFirst();
        if(setting==null){
            r.beginTransaction();
            UserSetting userSetting = new UserSetting();
            userSetting.setId(DbHelper.getInstance().nextTableKeyByClassName(UserSetting.class.getName()));
            userSetting.setType(2);
            userSetting.setValid("1");
            userSetting.setUserId(AppSession.userId);
            MafVoiceModeSetting mafVoiceModeSetting = new MafVoiceModeSetting();
            mafVoiceModeSetting.setMafVoiceMode(1);
            userSetting.setSettingJson(JSON.toJSONString(mafVoiceModeSetting));
            r.copyToRealmOrUpdate(userSetting);
            r.commitTransaction();
        }

        if (bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }
    }
    /**
     * 跟新声音模式
     */
    public void updataMafVoiceMode(int MafVoiceMode,Realm r) {
        boolean bNeedClose = false;
        if(r == null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }
        createMafVoiceMode(r);
        RealmQuery<UserSetting> userSettingQuery = r.where(UserSetting.class);
        userSettingQuery.equalTo("userId",AppSession.userId);
        userSettingQuery.equalTo("valid", "1");
        userSettingQuery.equalTo("type",2);
        UserSetting setting = userSettingQuery.findFirst();
        if(setting!=null){
            r.beginTransaction();
            MafVoiceModeSetting mafVoiceModeSetting = JSON.parseObject(setting.getSettingJson(),MafVoiceModeSetting.class);
            mafVoiceModeSetting.setMafVoiceMode(MafVoiceMode);
            setting.setSettingJson(JSON.toJSONString(mafVoiceModeSetting));
            r.copyToRealmOrUpdate(setting);
            r.commitTransaction();
        }

        if (bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }
    }
    /**
     * 获取声音模式
     */
    public int getMafVoiceMode(Realm r) {
        boolean bNeedClose = false;
        if(r == null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }
        RealmQuery<UserSetting> userSettingQuery = r.where(UserSetting.class);
        userSettingQuery.equalTo("userId",AppSession.userId);
        userSettingQuery.equalTo("valid", "1");
        userSettingQuery.equalTo("type",2);
        UserSetting setting = userSettingQuery.findFirst();
        MafVoiceModeSetting mafVoiceModeSetting = new MafVoiceModeSetting();
        if(setting!=null){
          mafVoiceModeSetting = JSON.parseObject(setting.getSettingJson(),MafVoiceModeSetting.class);

        }

        if (bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }
        return mafVoiceModeSetting.getMafVoiceMode();
    }
    /**
     * Creates the type-1 heart-rate setting only when the user has none; an existing row is left
     * unchanged, so healthState is ignored in that case. Max rate comes from the user's age
     * through CommonUtils, and min is max minus 10; a max of 180 gives 170. It needs the user's
     * info and birthday, and opens its own connection only when r is null.
     */
    public void createNewMafSetting(UserDto user, Realm r, int healthState) {
        if(user==null) return;
        boolean bNeedClose = false;
        if(r==null) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }

        RealmQuery<UserSetting> userSettingQuery = r.where(UserSetting.class);
        userSettingQuery.equalTo("userId",user.getId());
        userSettingQuery.equalTo("valid","1");
        userSettingQuery.equalTo("type",1);
        UserSetting setting = userSettingQuery.findFirst();

        if(setting==null){
            r.beginTransaction();

            int maxHrRate  = CommonUtils.getDefaultMaxHeartRateByAge(CommonUtils.getAgeByBirthday(user.getUserInfo().getBirthday()));
            MafSetting mafSetting = new MafSetting();
            mafSetting.setMaxHrRate(maxHrRate);
            mafSetting.setMinHrRate(maxHrRate-10);
            mafSetting.setHealthState(healthState);
            String mafSettingJson = JSON.toJSONString(mafSetting);

            // createObject makes a managed row with the given primary key inside the open
            // transaction, and the setters below write to it directly.
            UserSetting userSetting = r.createObject(UserSetting.class,DbHelper.getInstance().nextTableKeyByClassName(UserSetting.class.getName()));
            userSetting.setValid("1");
            userSetting.setType(1);
            userSetting.setState(1);
            userSetting.setUserId(user.getId());
            userSetting.setUpdateTime(new Date());
            userSetting.setSettingJson(mafSettingJson);

            r.copyToRealmOrUpdate(userSetting);

            r.commitTransaction();
        }

        if(bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }
    }

    /**
     * Writes the type-1 heart-rate setting whether or not one exists, with min set to max minus
     * 10; a max of 160 gives 150. The JSON is built before the query, and the query runs before
     * the transaction begins. An exception is printed and not rethrown.
     */
    public void createOrUpdateMafSetting(UserDto user, Realm r, int maxHrRate, int healthState) {
        if(user==null) return;
        boolean bNeedClose = false;
        if(r==null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }

        MafSetting mafSetting = new MafSetting();
        mafSetting.setMaxHrRate(maxHrRate);
        mafSetting.setMinHrRate(maxHrRate - 10);
        mafSetting.setHealthState(healthState);
        String mafSettingJson = JSON.toJSONString(mafSetting);

        try{

            RealmQuery<UserSetting> userSettingQuery = r.where(UserSetting.class);
            userSettingQuery.equalTo("userId",user.getId());
            userSettingQuery.equalTo("valid","1");
            userSettingQuery.equalTo("type",1);
            UserSetting setting = userSettingQuery.findFirst();
            r.beginTransaction();

            if(setting==null) {
                String mafSettingId = DbHelper.getInstance().nextTableKeyByClassName(UserSetting.class.getName());
                UserSetting userSetting = new UserSetting();
                userSetting.setId(mafSettingId);
                userSetting.setValid("1");
                userSetting.setType(1);
                userSetting.setState(1);
                userSetting.setUserId(user.getId());
                userSetting.setUpdateTime(new Date());
                userSetting.setSettingJson(mafSettingJson);

                r.copyToRealmOrUpdate(userSetting);
            } else {
                // The existing row keeps its id, valid flag and state; only user, type, JSON and
                // update time are replaced.
                setting.setUserId(user.getId());
                setting.setType(1);
                setting.setSettingJson(mafSettingJson);
                setting.setUpdateTime(new Date());

                r.copyToRealmOrUpdate(setting);
            }
            r.commitTransaction();
        } catch (Exception e){
            e.printStackTrace();
        }

        if (bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }
    }

    /**
     * Posts the password change and shows the result in a dialog on the application context rather
     * than returning it. An unparseable or empty body shows the fixed success text, and otherwise
     * the body's "data" field is shown. A failure shows the fixed failure text.
     */
    public void modifyPassword(Context context, String oldpassword, String newpassword) {
        final UpdateUserPassWordAction updateUserPassWordAction = UpdateUserPassWordAction.getInstance();
        updateUserPassWordAction.setClientResponse(new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int iResponseCode, Object... arg2) {
                JSONObject job = JSON.parseObject(updateUserPassWordAction.responseBody);
                if(job == null){
                    DialogUtils.getDialog(PaodongApplication.getAppContext(),"修改密码成功").show();
                }else {
                    DialogUtils.getDialog(PaodongApplication.getAppContext(),job.getString("data")).show();
                }
            }

            @Override
            public void onFailure(int iResponseCode, Object... arg2) {
                DialogUtils.getDialog(PaodongApplication.getAppContext(),"修改密码失败").show();
            }
        });
        updateUserPassWordAction.getPostData().setOld_password(oldpassword);
        updateUserPassWordAction.getPostData().setNew_password(newpassword);
        updateUserPassWordAction.post();
    }

    /**
     * Updates the local info row only; nothing is sent to the server. The sentinels -1 for sex,
     * height and weight, and an empty birthday, leave those fields unchanged. If the user has no
     * valid info row, nothing is written, but the update time is set whenever a row exists.
     */
    public void SaveUserInfo(final String userId,Realm r, int sex,String birthDay,int height,double weight) {

        boolean bNeedClose = false;

        if(r==null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }

        RealmQuery<UserInfo> userInfoRealmQuery = r.where(UserInfo.class);
        userInfoRealmQuery.equalTo("userId",userId);
        userInfoRealmQuery.equalTo("valid", "1");
        UserInfo dbUserInfo = userInfoRealmQuery.findFirst();

        if(dbUserInfo!=null) {
            r.beginTransaction();
            if(sex!=-1) {
                dbUserInfo.setSex(sex);
            }
            if(height!=-1) {
                dbUserInfo.setHeight(height);
            }
            if(weight!=-1) {
                dbUserInfo.setWeight(weight);
            }
            if(!CommonUtils.isEmpty(birthDay)) {
                dbUserInfo.setBirthday(birthDay);
            }
            dbUserInfo.setUpdateTime(new Date());

            r.copyToRealmOrUpdate(dbUserInfo);

            r.commitTransaction();
        }
        if(bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }
    }

    /**
     * Updates the local account found by id. Empty avatar, nickname or description values are
     * skipped, and the update time is set whenever the row exists.
     */
    public void SaveUserAccount(final String userId, Realm r, String headimage, String nick, String descript) {

        boolean bNeedClose = false;

        if(r==null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }
        RealmQuery<UserAccount> accountQuery = r.where(UserAccount.class);
        accountQuery.equalTo("id", userId);
        UserAccount dbUserAccount = accountQuery.findFirst();
        if(dbUserAccount!=null) {
            r.beginTransaction();
            if(!CommonUtils.isEmpty(headimage)) {
                dbUserAccount.setImgUserHead(headimage);
            }
            if(!CommonUtils.isEmpty(nick)) {
                dbUserAccount.setUserNickName(nick);
            }
            if(!CommonUtils.isEmpty(descript)) {
                dbUserAccount.setUserDesc(descript);
            }
            dbUserAccount.setUpdateTime(new Date());
            r.copyToRealmOrUpdate(dbUserAccount);

            r.commitTransaction();
        }
        if(bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }
    }


    /**
     * Posts a binding of a third-party account to the current user through the shared
     * SnsBindAction. When the server answers with code 0 and a body, a local User3rdAccount is
     * added for AppSession.userId. The caller always gets the code.
     */
    public void snsBind(Context context, int loginType, String token, String updatetime, String uid, String username, String uuid, final String type, boolean isLogin, final BaseServerAction.IResponse callback)
    {
         final SnsBindAction action = SnsBindAction.getInstance();
        action.postData.setToken(token);
        action.postData.setUpdatetime(updatetime);
        action.postData.setUid(uid);
        action.postData.setUsername(username);
        action.postData.setUuid(uuid);
        action.postData.setType(type);
        action.postData.setIs_login(isLogin);
            log.error("loginWithThirdPart():updatetime:"+updatetime+",uid"+uid+",name:"+username+"uuid:"+uuid+"type"+type);
        action.setClientResponse(new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int iResponseCode, Object... arg2) {

                log.error("onSuccess:code="+iResponseCode);
                // Checks the code passed in, unlike loginWithThirdPart, which checks the action's
                // stored code.
                if(SnsBindAction.getInstance().receiveData!=null&& iResponseCode==0)
                {
                    // account types: 1 sina, 2 qq, 3 weixin, 4 facebook
                    if(type.equals("qq")){
                        // The login token is what gets stored as the open id. A type string other
                        // than "qq", "weixin", "sina" or "fb" stores nothing.
                        saveThirdPartAccount(null,2,token);
                    }else if(type.equals("weixin")){
                        saveThirdPartAccount(null,3,token);
                    }else if(type.equals("sina")){
                        saveThirdPartAccount(null,1,token);
                    }else if(type.equals("fb")){
                        saveThirdPartAccount(null,4,token);
                    }
                }
                callback.onSuccess(iResponseCode);
            }

            @Override
            public void onFailure(int iResponseCode, Object... arg2) {
                log.error("onFailure():code="+iResponseCode+",message"+arg2);
                callback.onFailure(iResponseCode);
            }
        });
        action.post();
    }
    /**
     * Adds a new row with a fresh key for each call, so repeated binds of one type leave several
     * rows. Later lookups by type return the first match.
     */
    private  void saveThirdPartAccount(Realm r, int accountType, String openid)
    {
        boolean bNeedClose = false;

        if(r==null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }
        r.beginTransaction();

        User3rdAccount userThirdAccount = r.createObject(User3rdAccount.class,DbHelper.getInstance().nextTableKeyByClassName(User3rdAccount.class.getName()));
        userThirdAccount.setUserId(AppSession.userId);
        userThirdAccount.setAccountType(accountType);
        userThirdAccount.setCreateTime(new Date());
        userThirdAccount.setOpenId(openid);
        r.commitTransaction();
        if(bNeedClose)
        {
            DbHelper.getInstance().closeDbConnect(r);
        }
    }
    /**
     * Returns the open id of the first row for the user and account type, or "" when there is
     * none. This lookup does not filter on the valid flag.
     */
    public String getUser3rdAccoundByUserId(String userId,int type,Realm r) {

        boolean bNeedClose = false;
        if(r==null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }
        RealmQuery<User3rdAccount> ca = r.where(User3rdAccount.class);
        ca.equalTo("userId",userId);
        ca.equalTo("accountType",type);
        User3rdAccount ac = ca.findFirst();
        String openId = "";

        if(ac!=null) {
            openId = ac.getOpenId();
        }
        if(bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }
        return openId;
    }

    /**
     * Registers a new user through a third-party account and signs them in, storing or refreshing
     * the local rows the same way loginWithThirdPart does for one account. The context must be a
     * SnsLoginActivity: snsRegistCallBack gets 1 on success and -1 otherwise. The caller's
     * onSuccess is still called in the -1 case.
     */
    public void snsRegister(Context context, String username, String token, String updatetime, String uid, String name, String uuid, final String type, final BaseServerAction.IResponse callback)
    {
        final SnsRegisterAction action = SnsRegisterAction.getInstance();
        action.postData.setToken(token);
        action.postData.setUpdatetime(updatetime);
        action.postData.setUid(uid);
        action.postData.setName(name);
        action.postData.setUuid(uuid);
        action.postData.setType(type);
        action.postData.setUsername(username);
        action.setClientResponse(new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int iResponseCode, Object... arg2) {
                log.error("onSuccess:code"+iResponseCode+",message="+arg2);

                SnsRegisterAction.ReceiveData data = SnsRegisterAction.getInstance().receiveData;
                if(data!=null&& iResponseCode==0)
                {
                    String id = String.valueOf(data.getId());
                    BaseUserReceiveData temp_base_userdata = JSON.parseObject(JSON.toJSONString(data),BaseUserReceiveData.class);
                    UserDto currentUser = transToLocalUser(temp_base_userdata);
                    // Also replaces cachedUser with the stored user for this id, or with null.
                    UserDto cuserete = UserBizService.getInstance().loadUserByRemoteId(id, null);
                        //构造成功注册返回的内容
                        if(cuserete==null)
                        {
                            // saveUserByDto returns the DTO with its local id set, so cuserete is
                            // non-null for the session writes below.
                            cuserete = saveUserByDto(currentUser, null);
                        }
                        else
                        {

                            cuserete.setLastLoginTime(new Date());
                            cuserete.setSerial(currentUser.getSerial());
                            cuserete.setRemoteId(currentUser.getRemoteId());
                            String userInfod=cuserete.getUserInfo().getId();
                            cuserete.setUserInfo(currentUser.getUserInfo());
                            cuserete.getUserInfo().setId(userInfod);
                            updateUserAndInfo(cuserete,null);
                        }
                    // The serial preference is written only when the server sent one, while
                    // remote_id and user_id are written every time.
                    if(data.getSerial()!=null) {
                            PreferenceHelper.putString(AppSession.appContext, "serial", cuserete.getSerial());
                    }
                            PreferenceHelper.putString(AppSession.appContext, "remote_id",cuserete.getRemoteId());

                            PreferenceHelper.putString(AppSession.appContext, "user_id",cuserete.getId());
                            AppSession.userRemoteId=cuserete.getRemoteId();
                            AppSession.userId=cuserete.getId();
                            AppSession.serial= cuserete.getSerial();
                    ((SnsLoginActivity)context).snsRegistCallBack(1);
                }
                else
                {
                    ((SnsLoginActivity)context).snsRegistCallBack(-1);
                }
                callback.onSuccess(iResponseCode);
            }

            @Override
            public void onFailure(int iResponseCode, Object... arg2) {
                log.error("onFailure:code"+iResponseCode+",message="+arg2);
                ((SnsLoginActivity)context).snsRegistCallBack(-1);

                callback.onFailure(iResponseCode);
            }
        });
        action.post();
    }
//    根据id获取电话号码
    public String getTelByUserId(String userId,Realm r) {

        boolean bNeedClose = false;
        if(r==null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }
        RealmQuery<UserInfo> ca = r.where(UserInfo.class);
        ca.equalTo("userId", userId);
        UserInfo ac = ca.findFirst();
        String mobile = "";

        if(ac!=null) {
            mobile = ac.getMobile();
        }
        if(bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }
        return mobile;
    }
//    获取验证码
    public void getVerificationCode(String tel, int type,final BaseServerAction.IResponse callback)
    {
         // A new action per call; the type value is passed through unchanged, and the caller gets
         // the code and extra arguments.
         final GetVerificationCodeAction action = new GetVerificationCodeAction();
        action.postData.setTel(tel);
        action.postData.setType(type);
        action.setClientResponse(new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int iResponseCode, Object... arg2) {

                callback.onSuccess(iResponseCode);
            }

            @Override
            public void onFailure(int iResponseCode, Object... arg2) {

                callback.onFailure(iResponseCode,arg2);
            }
        });
        action.post();
    }
    /**
     * Binds a phone number on the server. On success it writes the number into the current user's
     * local info, so the settings page shows it as bound.
     */
    public void bindPhone(final String tel,String seccode,String userserial,final BaseServerAction.IResponse callback)
    {
        final BindPhoneAction action = BindPhoneAction.getInstance();
        action.postData.setTel(tel);
        action.postData.setSeccode(seccode);
        action.postData.setSerial(userserial);
        action.setClientResponse(new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int iResponseCode, Object... arg2) {
                // 绑定的手机号存入本地用户资料（设置页由此显示已绑定）
                Realm r = DbHelper.getInstance().getDbConnect();
                // The Realm opened here stays open until after the edit, because
                // getUserInfoByUserId returns a managed object tied to that connection.
                UserInfo userInfo = getUserInfoByUserId(AppSession.userId, r);
                if (userInfo != null) {
                    r.beginTransaction();
                    userInfo.setMobile(tel);
                    r.commitTransaction();
                }
                DbHelper.getInstance().closeDbConnect(r);
                callback.onSuccess(iResponseCode);
            }

            @Override
            public void onFailure(int iResponseCode, Object... arg2) {
                // Forwards only the first extra argument, so the action must supply at least one
                // on failure.
                callback.onFailure(iResponseCode,arg2[0]);
            }
        });
        action.post();
    }

    /**
     * Registers by phone and security code, then builds a local account and info from the response
     * and makes that user the current session. Id and remote id both take the server id.
     */
    public void registerByPhone(String tel,String seccode,String password,final BaseServerAction.IResponse callback)
    {
        final RegisterByPhoneAction action = RegisterByPhoneAction.getInstance();
        action.postData.setTel(tel);
        action.postData.setSeccode(seccode);
        action.postData.setPassword(password);
        action.setClientResponse(new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int iResponseCode, Object... arg2) {
                RegisterByPhoneAction.ReceiveData data = RegisterByPhoneAction.getInstance().receiveData;
                if(data!=null&&iResponseCode==0)
                {
                    UserAccount userinfd = new UserAccount();
                    userinfd.setId(data.getId());
                    userinfd.setUserNickName(data.getName());
                    userinfd.setRemoteId(data.getId());
                    userinfd.setValid("1");
                    userinfd.setCreateTime(new Date());
                    userinfd.setSerial(data.getSerial());
                    userinfd.setIsChina(1);
                    userinfd.setRegistTime(new Date(data.getRegister_date()));

                    UserInfo  userInfo = new UserInfo();
                    userInfo.setWeight(data.getWeight());
                    // The server sends sex as text; a value that is not an integer throws
                    // NumberFormatException inside this callback.
                    userInfo.setSex(Integer.parseInt(data.getSex()));
                    userInfo.setHeight(data.getHeight());
                    userInfo.setMobile(data.getTel());
                    userInfo.setValid("1");
                    userInfo.setId(data.getId());
                    userInfo.setUserId(data.getId());
                    saveNewAccountAndInfo(userinfd,userInfo,null);
                    PreferenceHelper.putString(AppSession.appContext, "user_id", userinfd.getId());
                    PreferenceHelper.putString(AppSession.appContext, "remote_id", userinfd.getRemoteId());
                    PreferenceHelper.putString(AppSession.appContext, "serial", userinfd.getSerial());

                    AppSession.userRemoteId = userinfd.getRemoteId();
                    AppSession.userId = userinfd.getId();
                    AppSession.serial = userinfd.getSerial();
                }
                callback.onSuccess(iResponseCode);
            }

            @Override
            public void onFailure(int iResponseCode, Object... arg2) {
                // Same rule as bindPhone: at least one extra argument must be present.
                callback.onFailure(iResponseCode,arg2[0]);
            }
        });
        action.post();
    }

//    判断是否同步visitor数据
    public boolean bIsHasVisitorRecord(Realm r) {
        boolean result = true;
        int size = 0;
        if(!AppSession.userId.equals("-1")) {

            boolean bNeedClose = false;
            if(r==null || r.isClosed()) {
                r = DbHelper.getInstance().getDbConnect();
                bNeedClose = true;
            }
            RealmQuery<Running> runningRealmQuery = r.where(Running.class);
            runningRealmQuery.equalTo("userId","-1");
            RealmResults<Running> rs = runningRealmQuery.findAll();
            size = rs.size();
            if(bNeedClose) {
                DbHelper.getInstance().closeDbConnect(r);
            }
            result = size>0;
        }else {
            result = false;
        }
        return result;
    }

    /**
     * Moves every visitor run to the signed-in user's local and remote ids in one transaction.
     */
    public void updataVisitorData(Realm r){
        boolean bNeedClose = false;
        if(r==null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }
        RealmQuery<Running> runningRealmQuery = r.where(Running.class);
        runningRealmQuery.equalTo("userId", "-1");
        RealmResults<Running> rs = runningRealmQuery.findAll();
        if(rs!=null && rs.size()>0) {
            List<Running> updatedList = new ArrayList<>();
            // The results are copied into a plain list first, so the loop walks a fixed set even
            // as rows stop matching the "-1" filter.
            updatedList.addAll(rs);
            r.beginTransaction();
            for (Running running : updatedList) {
                running.setUserId(AppSession.userId);
                running.setUserRemoteId(AppSession.userRemoteId);
                r.copyToRealmOrUpdate(running);
            }
            r.commitTransaction();
        }

        if(bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }
    }

    /**
     * Deletes every Running row still owned by the visitor id "-1" in one transaction, using a
     * copied list for the same reason as updataVisitorData.
     */
    public void removeVisitorData(Realm r) {
        boolean bNeedClose = false;
        if(r==null || r.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
            bNeedClose = true;
        }
        RealmQuery<Running> runningRealmQuery = r.where(Running.class);
        runningRealmQuery.equalTo("userId", "-1");
        RealmResults<Running> rs = runningRealmQuery.findAll();
        if(rs!=null && rs.size()>0) {
            List<Running> updatedList = new ArrayList<>();
            updatedList.addAll(rs);
            r.beginTransaction();
            for (Running running : updatedList) {
                running.setUserId(AppSession.userId);
                running.deleteFromRealm();
            }
            r.commitTransaction();
        }

        if(bNeedClose) {
            DbHelper.getInstance().closeDbConnect(r);
        }
    }

    /**
     * Maps a server user body to a UserDto with nested account and info, or returns null for null
     * input. The local id is left unset for saveUserByDto to fill. One connected account is made
     * for each platform with a non-empty token, using types 1 sina, 2 qq, 3 weixin and 4 facebook,
     * and each gets a new key from DbHelper. Example: a body with only qq and weixin tokens yields
     * two entries, with types 2 and 3.
     */
    public  UserDto transToLocalUser(BaseUserReceiveData d){
        UserDto result = null;
        if(d==null) {
            result = null;
        } else {
            result = new UserDto();
            UserDto.Account account = new UserDto.Account();
            UserDto.Info info = new UserDto.Info();

            result.setRemoteId(String.valueOf(d.getId()));
            result.setImgUserHead(d.getAvatar_path());
            account.setImgUserHeadOriPath(d.getAvatar_path_original());
            info.setBirthday(d.getBirthday());
            result.setUserDesc(d.getDescription());
            account.setRegistTime(new Date(d.getRegister_date()));
            result.setLoginEmail(d.getEmail());
            info.setEmail(d.getEmail());
            account.setExerciseFrequency(d.getExercise_frequency());
            // The cast to int drops any fractional part of the height.
            info.setHeight((int) d.getHeight());
            account.setImgId(""+d.getImage_id());
            account.setImgPath(d.getImage_path());
            result.setUserNickName(d.getName());
            result.setRunDistance(d.getTotaldistance());
            result.setRunTimes(d.getTotalsportcount());
            result.setRunLastTime(d.getTotalsporttime());
            info.setWeight(d.getWeight());
            // Sex arrives as text and must parse as an integer, or this throws.
            info.setSex(Integer.parseInt(d.getSex()));
            info.setMobile(d.getTel());
            result.setSerial(d.getSerial());
            // The route count is stored as text in the account's extra1 field.
            account.setExtra1(""+d.getRoutecount());
            result.setMappingId(d.getUse_shoe_id());

            ArrayList<UserDto.ConnectedAccount> connectAccounts = new ArrayList<UserDto.ConnectedAccount>();

            if (!CommonUtils.isEmpty(d.getSina_token())) {
                UserDto.ConnectedAccount account2s = new UserDto.ConnectedAccount();
                account2s.setId(DbHelper.getInstance().nextTableKeyByClassName(UserDto.ConnectedAccount.class.getName()));
                account2s.setAccountType(1);
                account2s.setOpenId(d.getSinaid());
                account2s.setToken(d.getSina_token());
                account2s.setUpdateTime(d.getSina_updatetime());
                account2s.setUserName(d.getSina_username());
                connectAccounts.add(account2s);
            }
            if (!CommonUtils.isEmpty(d.getQq_token())) {
                UserDto.ConnectedAccount account2s = new UserDto.ConnectedAccount();
                account2s.setId(DbHelper.getInstance().nextTableKeyByClassName(UserDto.ConnectedAccount.class.getName()));
                account2s.setAccountType(2);
                account2s.setOpenId(d.getQq_id());
                account2s.setToken(d.getQq_token());
                account2s.setUpdateTime(d.getQq_updatetime());
                account2s.setUserName(d.getQq_username());
                connectAccounts.add(account2s);
            }
            if (!CommonUtils.isEmpty(d.getWeixin_token())) {
                UserDto.ConnectedAccount account2s = new UserDto.ConnectedAccount();
                account2s.setId(DbHelper.getInstance().nextTableKeyByClassName(UserDto.ConnectedAccount.class.getName()));
                account2s.setAccountType(3);
                account2s.setOpenId(d.getWeixin_id());
                account2s.setToken(d.getWeixin_token());
                account2s.setUpdateTime(d.getWeixin_updatetime());
                account2s.setUserName(d.getWeixin_username());
                connectAccounts.add(account2s);
            }
            if (!CommonUtils.isEmpty(d.getFb_token())) {
                UserDto.ConnectedAccount account2s = new UserDto.ConnectedAccount();
                account2s.setId(DbHelper.getInstance().nextTableKeyByClassName(UserDto.ConnectedAccount.class.getName()));
                account2s.setAccountType(4);
                account2s.setOpenId(d.getFb_id());
                account2s.setToken(d.getFb_token());
                account2s.setUpdateTime(d.getFb_updatetime());
                account2s.setUserName(d.getFb_username());
                connectAccounts.add(account2s);
            }
            result.setUserAccount(account);
            result.setUserInfo(info);
            result.setConnectedAccounts(connectAccounts);
        }

        return result;
    }
}
