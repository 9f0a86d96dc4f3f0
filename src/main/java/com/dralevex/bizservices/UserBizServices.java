/*
 * Builds form parameters for account operations (email and SNS login, registration, SNS binding,
 * password and profile updates, and token-based auto login) and posts them through HttpHelper to
 * endpoints on one service host. Each response goes to a callback object that receives this
 * service and, for most calls, a new response or event object. SNS calls read credentials from
 * AppState static fields, so those must be filled first. Authenticated calls read the token from
 * preferences, except autoLogin, which takes it as an argument. With an avatar image, registration
 * and profile updates start a thread instead of posting directly, while static helpers query and
 * store User objects in a caller-supplied Realm.
 */
package com.dralevex.bizservices;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.dralevex.callback.AutoLoginResponse;
import com.dralevex.callback.BindResponse;
import com.dralevex.callback.LoginResponse;
import com.dralevex.callback.LoginResultEvent;
import com.dralevex.callback.RegisterResponse;
import com.dralevex.callback.RegisterResultEvent;
import com.dralevex.callback.RegisterSuccessEvent;
import com.dralevex.database.DbUtil;
import com.dralevex.database.model.User;
import com.dralevex.global.AppConfig;
import com.dralevex.global.AppState;
import com.dralevex.http.HttpHelper;
import com.dralevex.mobile.DralevexApplication;
import com.dralevex.utils.AppVersionUtil;
import com.dralevex.utils.DateUtils;
import com.dralevex.utils.PrefsUtils;
import com.dralevex.utils.StringUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.Serializable;

/**
 * @ 用户接口类
 *
 */
public class UserBizServices implements Serializable{

	/**
	 * Package-private, so code outside this package obtains the service through getInstance.
	 */
	UserBizServices(){}
	
	public static UserBizServices getInstance() {
		return UserHolder.instance;
	}

	/**
	 * Java serialization calls this after reading an object of this class; returning getInstance()
	 * makes a deserialized copy resolve to that instance instead of a new object.
	 */
	private Object readResolve() {
		return getInstance();
	}

	/**
	 * find user by id
	 */
	public static User findByUserId(Realm realm, String userId) {
		// findFirst yields null when no stored User has this userId; a found object is managed by
		// the given realm and is only usable while that realm is open on the calling thread.
		RealmQuery<User> query = realm.where(User.class);
		query.equalTo("userId", userId);
		User user = query.findFirst();
		return user;
	}
	
	/**
	 * save user
	 */
	public static void saveUser(Realm realm, User user){
		// copyToRealmOrUpdate inserts the user or overwrites the stored object with the same
		// primary key; Realm rejects nested write transactions, so callers must not already be
		// inside one on this realm.
		realm.beginTransaction();
        realm.copyToRealmOrUpdate(user);
        realm.commitTransaction();
	}
	
	/**
	 * find user by remote id
	 */
	public static User findByRemoteUserId(Realm realm, String remoteUserId) {
		// Matches the server id that fillUserFromJson stores as text, so an id of 42 must be
		// looked up as "42"; returns null when absent.
		RealmQuery<User> query = realm.where(User.class);
		query.equalTo("remoteUserId", remoteUserId);
		User user = query.findFirst();
		return user;
	}

	/**
	 * Copies the fields present in the JSON onto the user. An existing user is
	 * updated inside a transaction of the given realm; a missing one is created.
	 */
	private User fillUserFromJson(Realm realm, User user, JSONObject jsonObject){
		// Records whether this method opened the transaction, so it commits only what it began.
		boolean hadOpen = false;
		// A new User is built outside any transaction and gets a local userId from DbUtil.nextId
		// keyed by the User class name; it is not stored here, so the caller must persist it, for
		// example with saveUser.
		if(user == null){
			user = new User();
			user.setUserId(DbUtil.getInstance().nextId(User.class.getName()));
		}
		else{
			//user存在
			if(realm!= null){
				realm.beginTransaction();
				hadOpen = true;
			}
		}
		// Each key is copied only when present and non-null, so keys the server omits keep the
		// user's current values; with {"name":"Ann","height":170} only name and height change.
		if(jsonObject.getString("avatar_path")!=null){user.setAvatarPath(jsonObject.getString("avatar_path") );}
		if(jsonObject.getString("avatar_path_original")!=null){user.setAvatarPathOriginal(jsonObject.getString("avatar_path_original") );}
		if(jsonObject.getString("birthday")!=null){user.setBirthday(jsonObject.getString("birthday") );}
		if(jsonObject.getString("description")!=null){user.setDesc(jsonObject.getString("description") );}
		if(jsonObject.getString("email")!=null){user.setEmail(jsonObject.getString("email") );}
		if(jsonObject.getInteger("exercise_frequency")!=null){user.setExerciseFrequency(jsonObject.getInteger("exercise_frequency"));}
		if(jsonObject.getInteger("health_status")!=null){user.setHealthStatus(jsonObject.getInteger("health_status"));}
		if(jsonObject.getInteger("height")!=null){user.setHeight(jsonObject.getInteger("height"));}
		// The numeric id is stored as a string: 42 becomes "42", the form findByRemoteUserId
		// queries.
		if(jsonObject.getInteger("id")!=null){user.setRemoteUserId(String.valueOf(jsonObject.getIntValue("id")) );}
		if(jsonObject.getInteger("image_id")!=null){user.setImageId(jsonObject.getInteger("image_id"));}
		if(jsonObject.getString("image_path")!=null){user.setImagePath(jsonObject.getString("image_path") );}
		if(jsonObject.getInteger("is_maf_voice")!=null){user.setIsMafVoice(jsonObject.getInteger("is_maf_voice"));}
		if(jsonObject.getInteger("is_voice")!=null){user.setIsVoice(jsonObject.getInteger("is_voice"));}
		if(jsonObject.getInteger("liveCount")!=null){user.setLiveCount(jsonObject.getInteger("liveCount"));}
		if(jsonObject.getInteger("max_maf_heartrate")!=null){user.setMaxMafHeartRate(jsonObject.getInteger("max_maf_heartrate"));}
		if(jsonObject.getString("name")!=null){user.setName(jsonObject.getString("name") );}
		if(jsonObject.getInteger("portalCover")!=null){user.setPortalCover(jsonObject.getInteger("portalCover"));}
		if(jsonObject.getString("portalcover_path")!=null){user.setPortalCoverPath(jsonObject.getString("portalcover_path") );}
		if(jsonObject.getString("qq_id")!=null){user.setQqOpenId(jsonObject.getString("qq_id") );}
		if(jsonObject.getString("qq_token")!=null){user.setQqAccessToken(jsonObject.getString("qq_token") );}
		if(jsonObject.getString("qq_updatetime")!=null){user.setQqExpiresDate(jsonObject.getString("qq_updatetime") );}
		if(jsonObject.getString("qq_username")!=null){user.setQqUserName(jsonObject.getString("qq_username") );}
		if(jsonObject.getString("register_date")!=null){user.setRegisterDate(jsonObject.getString("register_date") );}
		if(jsonObject.getInteger("routeCount")!=null){user.setRouteCount(jsonObject.getInteger("routeCount"));}
		if(jsonObject.getString("route_id")!=null){user.setRouteId(jsonObject.getString("route_id") );}
		if(jsonObject.getInteger("sex")!=null){user.setSex(jsonObject.getInteger("sex"));}
		if(jsonObject.getString("sina_token")!=null){user.setSinaAccessToken(jsonObject.getString("sina_token") );}
		if(jsonObject.getString("sina_updatetime")!=null){user.setSinaUpdatetime(jsonObject.getString("sina_updatetime") );}
		if(jsonObject.getString("sina_username")!=null){user.setSinaUserName(jsonObject.getString("sina_username") );}
		if(jsonObject.getString("sinaid")!=null){user.setSinaOpenId(jsonObject.getString("sinaid") );}
		if(jsonObject.getString("tencent_token")!=null){user.setTencentAccessToken(jsonObject.getString("tencent_token") );}
		if(jsonObject.getString("tencent_updatetime")!=null){user.setTencentExpiresDate(jsonObject.getString("tencent_updatetime") );}
		if(jsonObject.getString("tencent_username")!=null){user.setTencentUserName(jsonObject.getString("tencent_username") );}
		if(jsonObject.getString("tencentid")!=null){user.setTencentOpenId(jsonObject.getString("tencentid") );}
		if(jsonObject.getFloat("totalDistance")!=null){user.setTotalDistance(jsonObject.getFloat("totalDistance"));}
		if(jsonObject.getInteger("totalSportCount")!=null){user.setTotalSportCount(jsonObject.getInteger("totalSportCount"));}
		if(jsonObject.getLong("totalSportTime")!=null){user.setTotalSportTime(jsonObject.getLong("totalSportTime"));}
		if(jsonObject.getInteger("weight")!=null){user.setWeight(jsonObject.getInteger("weight"));}
		if(jsonObject.getString("weixin_id")!=null){user.setWechatOpenId(jsonObject.getString("weixin_id") );}
		if(jsonObject.getString("weixin_token")!=null){user.setWechatAccessToken(jsonObject.getString("weixin_token") );}
		if(jsonObject.getString("weixin_updatetime")!=null){user.setWechatExpiresDate(jsonObject.getString("weixin_updatetime") );}
		if(jsonObject.getString("weixin_username")!=null){user.setWechatUserName(jsonObject.getString("weixin_username") );}
		
		//最后处理
		if(hadOpen){
			realm.commitTransaction();
		}
		return user;
	}
	
	
	/**
	 * 登录用户
	 */
	public void loginWithSns(Context context){
		// All credential fields come from AppState, so the SNS sign-in flow must have set them
		// before this call.
		RequestParams params = new RequestParams();
		params.put("token", AppState.snsAccessToken);//access token
		params.put("updatetime", DateUtils.formatDate(AppState.snsExpiresDate ));//expires date/ updatetime
		params.put("uid", AppState.snsUid);//uid
		params.put("name", AppState.snsUserName);//user name
		
		//添加uuid
		params.put("uuid", AppVersionUtil.getUuid(context) );
		params.put("type", AppState.snsLoginType);//login type
		LoginResponse response = new LoginResponse();
		// The outcome goes to SnsLoginCallback, constructed with this service and a new
		// LoginResponse.
		HttpHelper.post("https://service.sports.example:8552/services/mobile/user/loginwithsns", params, 
				new SnsLoginCallback(this, response));
	}
	
	/**
	 * 用户绑定社交账号
	 * @param context
	 * @param user
	 */
	public void bindSns(Context context, User user ){
		// Binding is an authenticated call: the session token saved under PREF_TOKEN_KEY is sent
		// through postWithToken, while the SNS credentials again come from AppState.
		String token = PrefsUtils.getString(context, AppConfig.PREF_TOKEN_KEY);
		
		RequestParams params = new RequestParams();
		params.put("token", AppState.snsAccessToken);//access token
		params.put("updatetime", DateUtils.formatDate(AppState.snsExpiresDate ));//expires date/ updatetime
		params.put("uid", AppState.snsUid);//uid
		// This endpoint takes the SNS display name under "username", unlike the "name" key that
		// loginWithSns sends.
		params.put("username", AppState.snsUserName);//user name
		//添加uuid
		params.put("uuid", AppVersionUtil.getUuid(context) );
		
		params.put("type", AppState.snsLoginType);//login type
		params.put("is_login", true);
		
		BindResponse response = new BindResponse();
		// SnsBindCallback also receives the context along with a new BindResponse.
		HttpHelper.postWithToken( token, "https://service.sports.example:8552/services/mobile/user/connectsso.api", params, 
				new SnsBindCallback(this, response, context));
	}
	
	/**
	 * 通过email注册用户
	 * @param user
	 */
	public void registerWithEmail(Context context, User user, String password, byte[] imgIcon){
		RequestParams params = new RequestParams();
		
		params.put("withLoginData", true);

		params.put("email", user.getEmail());//email
		params.put("name", user.getName());//user name
		params.put("password", password);//password
		
		//添加uuid
		params.put("uuid", AppVersionUtil.getUuid(context) );
		
		// Height, weight and sex are read from the User, so user must be non-null.
		params.put("height", user.getHeight());
		params.put("weight", user.getWeight());
		params.put("sex", user.getSex());
		params.put("birthday", user.getBirthday());

		// With an avatar, the prepared params go to SnsRegisterThread and this method posts
		// nothing itself; without one, the form is posted here directly.
		if(imgIcon != null){
			SnsRegisterThread thread = new SnsRegisterThread(this, context, imgIcon, params);
			thread.start();
		}
		else{
			//上传用户信息
			RegisterResponse response = new RegisterResponse();
			HttpHelper.post("https://service.sports.example:8552/services/mobile/user/registerwithemail", params, 
					new EmailRegisterCallback(this, response, context));
		}
		
	}
	
	/**
	 * 使用社交账号注册
	 */
	public void registerWithSns(Context context, String mobile) {
		RequestParams params = new RequestParams();
		// The mobile argument is sent under the "username" key, next to the SNS credentials from
		// AppState.
		params.put("username", mobile);
		params.put("token", AppState.snsAccessToken);//access token
		params.put("updatetime", DateUtils.formatDate(AppState.snsExpiresDate ));//expires date/ updatetime
		params.put("uid", AppState.snsUid);//uid
		params.put("name", AppState.snsUserName);//user name
		
		//添加uuid
		params.put("uuid", AppVersionUtil.getUuid(context) );
		params.put("type", AppState.snsLoginType);//login type
		
		RegisterResultEvent response = new RegisterResultEvent();
		// The callback receives a RegisterResultEvent together with the context.
		HttpHelper.post("https://service.sports.example:8552/services/mobile/user/registerssouser", params, 
				new SnsRegisterCallback(this, response, context));
	}
	

	/**
	 * 更新密码
	 * @param oldPwd
	 * @param newPwd
	 */
	public void updatePassword(Context context, String oldPwd,String newPwd) {
		
		// The stored session token authenticates the change; both passwords go into the form as
		// given, with no checks here.
		String token = PrefsUtils.getString(context, 
				AppConfig.PREF_TOKEN_KEY);
		
		RequestParams params = new RequestParams();
		params.put("old_password", oldPwd);
		params.put("new_password", newPwd);
		
		HttpHelper.postWithToken(token, "https://service.sports.example:8552/services/mobile/user/updatepassword.api", params, 
				new UpdatePasswordCallback(this));
	}
	
	/**
	 * 更新用户信息
	 */
	public void updateUserInfo(Context context, final String username,
										final String birthday,
										final String description, final int height,
										final int weight,
										final int sex, final byte[] imgIcon) {
		
		String token = PrefsUtils.getString(context, 
				AppConfig.PREF_TOKEN_KEY);
		
		RequestParams params = new RequestParams();
		// Only supplied values are sent: an empty name or birthday and -1 for height, weight or
		// sex mean unchanged, while description is sent whenever non-null, so an empty string is
		// included. Example: name "Ann", birthday "", description "", height 175, weight -1, sex 1
		// sends name, description, height and sex.
		if(!StringUtils.isEmpty(username)){
			params.put("name", username);
		}
		if(!StringUtils.isEmpty(birthday)){
			params.put("birthday", birthday);
		}
		if(description != null){
			params.put("description", description);
		}
		if(height != -1){
			params.put("height", height);
		}
		if(weight != -1){
			params.put("weight", weight);
		}
		if(sex != -1){
			params.put("sex", sex);
		}
		
		//default user id tag
		String userId = "";
		if(DralevexApplication.loadCurrentUser() != null){
			userId = DralevexApplication.loadCurrentUser().getUserId();
		}
		
		// Logs the assembled parameters at info level.
		Log.i("SnsUpdate params:", params.toString());
		
		//保存用户头像，头像上传，基本
		if(imgIcon != null){
			final UpdateInfoThread thread = new UpdateInfoThread(this, context, imgIcon, params, token, 
					userId, username, birthday, description, height, weight, sex);
			thread.start();
		}
		else{
			//上传用户信息
			final RegisterSuccessEvent response = new RegisterSuccessEvent();
			HttpHelper.postWithToken(token, "https://service.sports.example:8552/services/mobile/user/updateuserinfo.api", params, 
					new UpdateInfoCallback(this, userId, username, birthday, description, height, weight, sex, context, response));
		
		}
		
	}

	/**
	 * 自动登录
	 * @param token
	 */
	public void autoLogin(Context context, String token) {

		// Unlike the other authenticated calls, the token comes from the caller and no form
		// parameters are sent.
		AutoLoginResponse response = new AutoLoginResponse();
		HttpHelper.postWithToken(token, "https://service.sports.example:8552/services/mobile/user/autologin.api", null, 
				new AutoLoginCallback(this, response, context));
	}
	
	/**
	 * 通过邮箱/密码登录
	 * @param email
	 * @param password
	 */
	public void loginWithEmail(Context context, String email, String password){
		RequestParams params = new RequestParams();
		
		//添加uuid
		params.put("uuid", AppVersionUtil.getUuid(context) );

		params.put("email", email);//email
		params.put("password", password);//password

		//上传用户信息
		LoginResultEvent response = new LoginResultEvent();
		HttpHelper.post("https://service.sports.example:8552/services/mobile/user/loginwithemail", params, 
				new EmailLoginCallback(this, response, context));
	}

}
