/*
 * Declares Retrofit endpoints for signing a user in and registering them. Logins go by device
 * auto-login, phone plus SMS code, or email plus password. A separate call sends an SMS code. Each
 * login and register method wraps its payload in CommonResponse and sends nothing until
 * subscribed. The verification-code call returns a raw JsonObject Call that runs only on execute
 * or enqueue. The form key names, such as tel and seccode, differ from the Java parameter names,
 * so the annotations are what the server sees.
 */
package com.dralevex.paodong.model.entity.api;

import com.google.gson.JsonObject;
import com.dralevex.paodong.model.entity.dto.CommonResponse;
import com.dralevex.paodong.model.entity.server.BaseUserReceiveData;
import com.dralevex.paodong.model.entity.server.RegisterAction;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginApi {

    /**
     * Sends only device and version details, no credentials. Any login state must come from
     * headers or cookies added outside this interface.
     */
    @FormUrlEncoded
    @POST("services/mobile/user/autologin.api")
    Observable<CommonResponse<BaseUserReceiveData>> loginByAuto(@Field("device") String device
            , @Field("system_version") String sysVer, @Field("soft_version") String sortware_version);

    /**
     * 根据手机验证码 登录
     *
     * @param phone 电话
     * @param code  验证码
     */
    @FormUrlEncoded
    @POST("services/mobile/user/loginwithseccode")
    Observable<CommonResponse<BaseUserReceiveData>> loginByPhoneSms(@Field("tel") String phone, @Field("seccode") String code);

    /**
     * 根据邮箱登录
     */
    @FormUrlEncoded
    @POST("services/mobile/user/loginwithemail")
    Observable<CommonResponse<BaseUserReceiveData>> loginWithEmail(@Field("email") String email, @Field("password") String password);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("services/mobile/user/send_seccode")
    Call<com.google.gson.JsonObject> verificationCode(@Field("tel") String phone, @Field("type") int type);

    @FormUrlEncoded
    @POST("services/mobile/user/registerwithemail")
    Observable<CommonResponse<RegisterAction.ReceiveData>> registerByEmail(@Field("uuid") String uuid
            , @Field("sex") int sex, @Field("birthday") String birthday
            , @Field("email") String email, @Field("password") String password
            , @Field("height") int height, @Field("weight") double weight
            , @Field("name") String realName, @Field("withLoginData") boolean withLoginData
    );

    /**
     * Posts to the same path as registerByEmail with the same nine fields, plus three avatar
     * fields. Passing a null avatarImageKey omits that key while the width and height ints are
     * still sent.
     */
    @FormUrlEncoded
    @POST("services/mobile/user/registerwithemail")
    Observable<CommonResponse<RegisterAction.ReceiveData>> registerByEmailWithAvator(@Field("uuid") String uuid
            , @Field("sex") int sex, @Field("birthday") String birthday
            , @Field("email") String email, @Field("password") String password
            , @Field("height") int height, @Field("weight") double weight
            , @Field("name") String realName, @Field("withLoginData") boolean withLoginData
            , @Field("avatar_image_key") String avatarImageKey, @Field("avatar_height") int avatarHeight, @Field("avatar_width") int avatarWidth
    );

}
