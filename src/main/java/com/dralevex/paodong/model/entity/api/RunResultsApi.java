/*
 * Declares two Observable endpoints: a gait result lookup by version and a list of the user's
 * running records.
 */
package com.dralevex.paodong.model.entity.api;

import com.dralevex.paodong.model.entity.dto.CommonResponse;
import com.dralevex.paodong.model.entity.dto.ResultsContentDto;
import com.dralevex.paodong.model.entity.server.DownloadRunningAction;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RunResultsApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @FormUrlEncoded
    @POST("/gait_res")
    Observable<ResultsContentDto> getResult(@Field("version") String version);

    /**
     * Has no form fields, so Retrofit sends the POST with an empty body.
     */
    @POST("services/mobile/running/list.api")
    Observable<CommonResponse<DownloadRunningAction.ReceiveData>> pullRunningRecords();
}
