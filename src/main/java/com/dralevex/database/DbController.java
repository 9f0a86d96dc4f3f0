/*
 * Returns Realm's default instance when context is null, and Realm.getInstance(context) otherwise.
 */
package com.dralevex.database;

import android.content.Context;

import io.realm.Realm;

import java.io.Serializable;

public class DbController implements Serializable {
    public static  Realm getRealm(Context context ){
        return context==null? Realm.getDefaultInstance():Realm.getInstance(context);
    }
}
