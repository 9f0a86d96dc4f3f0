package com.dralevex.paodong.model.entity.api;

import com.dralevex.paodong.model.entity.dto.CommonResponse;
import com.dralevex.paodong.model.entity.dto.ResultsContentDto;
import com.dralevex.paodong.model.entity.server.DownloadRunningAction;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.c_2;

public interface RunResultsApi {

    @FormUrlEncoded
    @POST("/gait_res")
    c_2<ResultsContentDto> getResult(@Field("version") String version);

    @POST("services/mobile/running/list.api")
    c_2<CommonResponse<DownloadRunningAction.ReceiveData>> pullRunningRecords();
}
