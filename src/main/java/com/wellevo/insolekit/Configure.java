/*
 * Holds the app key, the Android context and the user id passed to the constructor; only the
 * context and the user id have getters.
 */
package com.wellevo.insolekit;

import android.content.Context;

public class Configure {
    private String appKey;
    private Context context;
    private String userId;

    public Configure(String appKey, Context context, String userId) {
        this.appKey = appKey;
        this.context = context;
        this.userId = userId;
    }

    public Context getContext() {
        return context;
    }

    public String getUserId() {
        return userId;
    }
}
