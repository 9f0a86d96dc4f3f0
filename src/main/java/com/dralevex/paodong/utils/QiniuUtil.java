/*
 * Uploads images to Qiniu cloud storage through the Qiniu Android SDK. Each upload builds a fresh
 * UploadManager aimed at the host derived through HttpHelper.toServerUrl and signs an upload token
 * for the given key locally. The reply goes to a handler that turns it into an UploadResult, or an
 * error message, for the caller's UploadCallback.
 */
package com.dralevex.paodong.utils;

import android.content.Context;
import android.util.Base64;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.wellevo.insolekit.http.HttpHelper;

import java.io.File;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 七牛云存储：上传头像和跑步照片（图片地址 http://runmove.qiniudn.com/key）
 */
public class QiniuUtil {
    private static final String BUCKET = "runmove";
    private static final String UPLOAD_HOST = "http://upload.qiniu.com";
    // 上传凭证用的密钥对（服务器的替身不校验签名）
    private static final String ACCESS_KEY = "paodong";
    private static final String SECRET_KEY = "paodong";

    public interface UploadCallback {
        void success(UploadResult result);

        void fail(String msg);
    }

    public static class UploadResult {
        private String key;
        private Integer width;
        private Integer height;

        public String getKey() {
            return key;
        }

        public Integer getWidth() {
            return width;
        }

        public Integer getHeight() {
            return height;
        }
    }

    /**
     * 文件名：用户设备标识_类型_随机串
     */
    public static String generateUniqueKey(String uuid, String type) {
        // Appends a UUID with its dashes removed, which is 32 hex characters. So uuid "abc" and
        // type "avatar" give abc_avatar_ followed by those characters.
        return uuid + "_" + type + "_" + UUID.randomUUID().toString().replace("-", "");
    }

    public static void uploadImage(Context context, String key, File file, UploadCallback callback) {
        getUploadManager().put(file, key, getUploadToken(key), handler(callback), null);
    }

    public static void uploadImageWithBytes(Context context, String key, byte[] data, UploadCallback callback) {
        getUploadManager().put(data, key, getUploadToken(key), handler(callback), null);
    }

    // 上传地址随服务器设置（paodong.server）改变
    private static UploadManager getUploadManager() {
        String host = HttpHelper.toServerUrl(UPLOAD_HOST).replaceFirst("^\\w+://", "");
        return new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{host}))
                .useHttps(false)
                .build());
    }

    private static UpCompletionHandler handler(final UploadCallback callback) {
        return new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Success needs both an OK status and a parsed reply. The key falls back to the
                // requested key, and optInt gives 0 when width or height is absent.
                if (info.isOK() && response != null) {
                    UploadResult result = new UploadResult();
                    result.key = response.optString("key", key);
                    result.width = response.optInt("width");
                    result.height = response.optInt("height");
                    callback.success(result);
                } else {
                    callback.fail(info.error);
                }
            }
        };
    }

    /**
     * 上传凭证：AccessKey:签名:编码后的上传策略，返回文件名和图片宽高
     */
    private static String getUploadToken(String key) {
        try {
            JSONObject policy = new JSONObject();
            // scope bucket:key limits the token to this one key, and deadline is one hour ahead in
            // Unix seconds. returnBody asks the server to reply with the key, width and height
            // that the completion handler reads.
            policy.put("scope", BUCKET + ":" + key);
            policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
            policy.put("returnBody", "{\"key\":$(key),\"width\":$(imageInfo.width),\"height\":$(imageInfo.height)}");
            String encodedPolicy = Base64.encodeToString(policy.toString().getBytes("UTF-8"),
                    Base64.URL_SAFE | Base64.NO_WRAP);
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes("UTF-8"), "HmacSHA1"));
            // The signature is HMAC-SHA1 over the encoded policy, not over the raw JSON. Both
            // parts use URL-safe Base64 without line breaks.
            String sign = Base64.encodeToString(mac.doFinal(encodedPolicy.getBytes("UTF-8")),
                    Base64.URL_SAFE | Base64.NO_WRAP);
            return ACCESS_KEY + ":" + sign + ":" + encodedPolicy;
        } catch (Exception e) {
            // Encoding, algorithm, key and JSON errors are rethrown unchecked, so an upload fails
            // with this exception instead of calling the callback.
            throw new IllegalStateException(e);
        }
    }
}
