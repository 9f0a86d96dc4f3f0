/*
 * Shared access point for Realm: it hands out the default Realm instance, closes one only when it
 * is non-null and still open, and makes record keys from random UUIDs.
 */
package com.dralevex.paodong.core.database;

import java.util.UUID;

import io.realm.Realm;

/**
 * 数据库连接与主键生成
 */
public class DbHelper {
    private static final DbHelper instance = new DbHelper();

    public static DbHelper getInstance() {
        return instance;
    }

    public Realm getDbConnect() {
        return Realm.getDefaultInstance();
    }

    public void closeDbConnect(Realm realm) {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * 新记录的主键：同一张表内不会重复
     */
    public String nextTableKeyByClassName(String className) {
        return UUID.randomUUID().toString();
    }
}
