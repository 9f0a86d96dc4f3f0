/*
 * Asks the server for the point data of one run, keyed by its running id, and maps the reply
 * straight into DownloadRunDatasDto instead of a CommonResponse wrapper.
 */
package com.dralevex.paodong.model.entity.api;

import com.dralevex.paodong.model.entity.dto.DownloadRunDatasDto;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface DownloadRunDatasApi {
    @FormUrlEncoded
    @POST("services/mobile/running/comp_points.api")
    Observable<DownloadRunDatasDto> getRunDatas(@Field("running_id") String running_id);
}
