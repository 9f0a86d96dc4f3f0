/*
 * Declares two JSON uploads, one for a finished run and one for daily health statistics. Each
 * @Body object is serialized whole by the registered converter rather than sent as form fields.
 */
package com.dralevex.paodong.model.entity.api;

import com.google.gson.JsonObject;
import com.dralevex.paodong.model.entity.api.insole.HealthRecordUpload;
import com.dralevex.paodong.model.entity.dto.UploadRunningTask;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UploadRunningApi {

    /**
     * 上传跑步
     */
    @POST("services/mobile/running/upload.api")
    Observable<JsonObject> uploadRunning(@Body UploadRunningTask uploadRunningBody);

    /**
     * 上传健康记录
     */
    @POST("services/mobile/other/day_time_stat.api")
    Observable<JsonObject> uploadHealth(@Body HealthRecordUpload healthRecordUpload);
}
