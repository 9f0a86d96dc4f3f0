/*
 * Builds Retrofit service proxies that all share one OkHttp client. Each factory instance makes
 * its own Retrofit with the base address passed through HttpHelper, Gson conversion and RxJava
 * call adapters, and getService turns an interface into a proxy whose calls return Observables.
 * The client's interceptor reads AppSession.serial on every request, so login or logout takes
 * effect without rebuilding anything.
 */
package com.dralevex.paodong.model.entity.api;

import android.text.TextUtils;

import com.dralevex.paodong.core.AppSession;
import com.wellevo.insolekit.http.HttpHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit 接口服务
 */
public class ApiServiceFactory {

    // 服务器地址（设置了 paodong.server 时由 HttpHelper 换成它的根地址）
    private static final String BASE_URL = "https://api.fitness.example/";

    // 所有接口共用一个 OkHttp 客户端，登录后带上用户 token
    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Checked per request: when serial is null or empty the request goes out
                    // unchanged, with no token header.
                    if (!TextUtils.isEmpty(AppSession.serial)) {
                        // header() replaces any existing X-User-Token value instead of adding a
                        // second one.
                        request = request.newBuilder()
                                .header("X-User-Token", AppSession.serial)
                                .build();
                    }
                    return chain.proceed(request);
                }
            })
            .build();

    private Retrofit retrofit;

    public ApiServiceFactory() {
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpHelper.toServerUrl(BASE_URL))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * The proxy uses this instance's Retrofit; with the RxJava adapter a request is sent only when
     * the returned Observable is subscribed.
     */
    public <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }
}
