/*
 * Declares Retrofit endpoints for app-wide requests: fetching a token with signed headers,
 * checking for and downloading an app update, querying a user, getting upload sign data for logs
 * and fetching one running record. Form methods send each @Field as a URL-encoded key. Methods
 * returning Call run only when execute or enqueue is called. The Observable ones need an RxJava 1
 * call adapter and send their request on each subscription.
 */
package com.dralevex.paodong.model.entity.api;

import com.google.gson.JsonObject;
import com.dralevex.paodong.model.entity.dto.CommonResponse;
import com.dralevex.paodong.model.entity.server.SpecialEntity;
import com.dralevex.paodong.model.entity.server.UploadLogAction;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface CommonApi {

    /**
     * 获取融云的token
     */
    @FormUrlEncoded
    @POST("user/getToken.json")
    Observable<JsonObject> requestRongYunToken(@Header("App-Key") String appKey, @Header("Nonce") String nonce
            , @Header("Timestamp") String timestamp, @Header("Signature") String signature, @Field("userId") String userId
            , @Field("name") String name, @Field("portraitUri") String portraitUri);

    @FormUrlEncoded
    @POST("check_android_update")
    Call<com.google.gson.JsonObject> checkAutoUpdate(@Field("version") int appCode);

    @GET
    Call<ResponseBody> update(@Url String downloadUrl);

    @FormUrlEncoded
    @POST("services/mobile/user/query_user.api")
    Call<JsonObject> requestUser(@Field("uid") String uid);

    /**
     * Sends the same three device fields as loginByAuto; the parameter sortware_version fills the
     * soft_version key.
     */
    @FormUrlEncoded
    @POST("services/mobile/logging/cos/upload/sign.api")
    Observable<CommonResponse<UploadLogAction.ReceiveData>> uploadSetting(@Field("device") String device
            , @Field("system_version") String sysVer, @Field("soft_version") String sortware_version);

    /**
     * 请求专属跑步数据
     */
    @FormUrlEncoded
    @POST("services/mobile/running/get_one.api")
    Observable<CommonResponse<SpecialEntity>> requestSpecialRunningId(@Field("running_id") String runningId);
}
