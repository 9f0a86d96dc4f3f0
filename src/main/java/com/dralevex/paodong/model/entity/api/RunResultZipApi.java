/*
 * Fetches a zip from a full or relative URL and returns its raw ResponseBody.
 */
package com.dralevex.paodong.model.entity.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface RunResultZipApi {
    @GET
    Observable<ResponseBody> getZip(@Url String url);
}
