package com.dralevex.paodong.model.entity.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.c_2;

public interface RunResultZipApi {
    @GET
    c_2<ResponseBody> getZip(@Url String url);
}
