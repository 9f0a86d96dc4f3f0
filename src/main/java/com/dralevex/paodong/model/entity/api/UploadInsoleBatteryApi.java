/*
 * Declares one form POST that reports an insole's voltage with its device, system, software,
 * Bluetooth address and record time. Every value, including voltage, is passed as a String.
 */
package com.dralevex.paodong.model.entity.api;

import com.google.gson.JsonObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UploadInsoleBatteryApi {

    /**
     * 上传鞋垫电量
     */
    @FormUrlEncoded
    @POST("services/mobile/logging/vt_upload.api")
    Observable<JsonObject> uploadInsoleBattery(@Field("user_id") String userId, @Field("voltage") String voltage
            , @Field("device") String insole_name, @Field("system_version") String sys_version
            , @Field("soft_version") String software_ver, @Field("mac_address") String bluetooth_address
            , @Field("record_time") String record_time);
}
