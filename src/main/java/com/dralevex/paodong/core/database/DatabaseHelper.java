/*
 * Singleton SQLite helper for gait test results, built from the application context. onCreate
 * makes one result table per test type. The step-frequency and ground-contact tests also get a
 * points table, whose test_id ties each sample to a result row. The insert, update, query and
 * delete wrappers open the database through SQLiteOpenHelper on each call.
 */
package com.dralevex.paodong.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralevex.paodong.application.PaodongApplication;

/**
 * 步态测试结果的 SQLite 数据库（足内旋、着地方式、步频、触地时间）
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "gait_test.db";
    private static final int DB_VERSION = 1;

    /**
     * Created lazily in getInstance; the method is synchronized so concurrent first calls still
     * build only one helper.
     */
    private static DatabaseHelper instance;

    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper(PaodongApplication.getAppContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //足内旋测试，type 1-过度 2-正常 3-不足
        db.execSQL("CREATE TABLE foot_spin_results (id INTEGER PRIMARY KEY, create_time INTEGER, valid INTEGER,"
                + " type INTEGER, remote_id TEXT)");
        //着地方式测试，type 1/4-前掌 2-全掌 3-后跟
        db.execSQL("CREATE TABLE touch_type_results (id INTEGER PRIMARY KEY, create_time INTEGER, valid INTEGER,"
                + " type INTEGER, fore_count INTEGER, whole_count INTEGER, heel_count INTEGER, remote_id TEXT)");
        //步频测试
        db.execSQL("CREATE TABLE spm_results (id INTEGER PRIMARY KEY, create_time INTEGER, valid INTEGER,"
                + " avg_spm INTEGER, total_time INTEGER, juadge INTEGER, max_y INTEGER, min_y INTEGER, remote_id TEXT)");
        // Sample rows use AUTOINCREMENT ids, while the result tables use plain INTEGER PRIMARY
        // KEY, which SQLite fills from the rowid when no id is given.
        db.execSQL("CREATE TABLE spm_points (id INTEGER PRIMARY KEY AUTOINCREMENT, test_id INTEGER, spm INTEGER,"
                + " collection_time INTEGER)");
        //触地时间测试
        db.execSQL("CREATE TABLE gct_results (id INTEGER PRIMARY KEY, create_time INTEGER, valid INTEGER,"
                + " avg_gct INTEGER, total_time INTEGER, juadge INTEGER, max_y INTEGER, min_y INTEGER, remote_id TEXT)");
        db.execSQL("CREATE TABLE gct_points (id INTEGER PRIMARY KEY AUTOINCREMENT, test_id INTEGER, gct INTEGER,"
                + " collection_time INTEGER)");
    }

    /**
     * DB_VERSION is 1, so this never runs; raising the version without adding steps here leaves
     * existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //只有第一版
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert hits an error, since that method
     * logs the error instead of throwing.
     */
    public long insert(ContentValues values, String table) {
        return getWritableDatabase().insert(table, null, values);
    }

    /**
     * Returns the number of rows changed; 0 means the where clause matched nothing.
     */
    public int update(ContentValues values, String whereClause, String[] whereArgs, String table) {
        return getWritableDatabase().update(table, values, whereClause, whereArgs);
    }

    /**
     * Returns all columns, unordered, filtered by the caller's selection; the caller owns the
     * Cursor and must close it.
     */
    public Cursor query(String table, String selection, String[] selectionArgs) {
        return getReadableDatabase().query(table, null, selection, selectionArgs, null, null, null);
    }

    /**
     * 历史记录：完成的测试（valid = 1），新的在前
     */
    public Cursor query(String table, String[] columns) {
        return getReadableDatabase().query(table, columns, "valid = 1", null, null, null, "create_time DESC");
    }

    /**
     * Deletes only the result row with this id; rows in spm_points or gct_points whose test_id
     * matches stay in place.
     */
    public int delete(String table, long id) {
        return getWritableDatabase().delete(table, "id = ?", new String[]{String.valueOf(id)});
    }
}
