package com.wellevo.insolekit.http;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

/**
 * Two shared clients; every request goes through getClient() to choose between them.
 */
public class HttpHelper {

    public static AsyncHttpClient syncClient = new SyncHttpClient();
    public static AsyncHttpClient asyncClient = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        getClient().get(toServerUrl(url), params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        getClient().post(toServerUrl(url), params, responseHandler);
    }

    // When the system property paodong.server is set (e.g. http://127.0.0.1:8552),
    // its root takes the place of the scheme and host of the url; path and query are kept
    public static String toServerUrl(String url) {
        String server = System.getProperty("paodong.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        return root(server) + url.substring(root(url).length());
    }

    // scheme://host[:port] of a url
    private static String root(String url) {
        // Without "://" the first '/' counts as the end, so a relative "/v1/x" has an empty root
        // and is appended whole.
        int start = url.indexOf("://");
        int end = url.indexOf('/', start < 0 ? 0 : start + 3);
        return end < 0 ? url : url.substring(0, end);
    }

    // Threads without a Looper cannot receive async callbacks, so use the blocking client there
    public static AsyncHttpClient getClient() {
        return (Looper.myLooper() == null) ? syncClient : asyncClient;
    }
}
