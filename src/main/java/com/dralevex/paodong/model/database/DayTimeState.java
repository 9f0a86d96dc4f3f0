/*
 * Stores one Realm row per creation time, holding a user's sitting, standing, walking and running
 * times, step counts, and the insole name and MAC address they belong to. Every member is a plain
 * getter or setter with no checks, so any int, including negatives, is accepted. Unset ints read
 * as zero and unset strings as null.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DayTimeState extends RealmObject {
    /**
     * As the primary key, no two stored rows may share a creation time. Realm's copyToRealm throws
     * on a repeated key, while copyToRealmOrUpdate overwrites the stored row.
     */
    @PrimaryKey
    private long create_time;   // PK 这里的创建时间是秒
    /**
     * The user id is not a key, so one user can own any number of rows, one per distinct creation
     * time.
     */
    private String user_id;       // 用户id
    private String insole_name;   // 鞋垫的名字
    /**
     * Both flags are plain ints, and this class defines no allowed values for them.
     */
    private int is_whole;       // 是否全天数据
    private int is_upload;      // 数据是否已经上传
    private int sit_time;        // 坐时间
    private int stand_time;     // 站立时间
    private int walk_time;      // 走路时间，不包括跑步时间
    private int run_time;       // 跑步时间
    private int walk_step;     // 走路步伐
    private int run_step;       // 跑步步伐
    /**
     * Kept as a free string next to insole_name, and nothing here checks that the two describe the
     * same device.
     */
    private String mac_address;       // 当前活动的鞋垫的mac地址

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getInsole_name() {
        return insole_name;
    }

    public void setInsole_name(String insole_name) {
        this.insole_name = insole_name;
    }

    public int getIs_whole() {
        return is_whole;
    }

    public void setIs_whole(int is_whole) {
        this.is_whole = is_whole;
    }

    public int getIs_upload() {
        return is_upload;
    }

    public void setIs_upload(int is_upload) {
        this.is_upload = is_upload;
    }

    public int getSit_time() {
        return sit_time;
    }

    public void setSit_time(int sit_time) {
        this.sit_time = sit_time;
    }

    public int getStand_time() {
        return stand_time;
    }

    public void setStand_time(int stand_time) {
        this.stand_time = stand_time;
    }

    public int getWalk_time() {
        return walk_time;
    }

    public void setWalk_time(int walk_time) {
        this.walk_time = walk_time;
    }

    public int getRun_time() {
        return run_time;
    }

    public void setRun_time(int run_time) {
        this.run_time = run_time;
    }

    public int getWalk_step() {
        return walk_step;
    }

    public void setWalk_step(int walk_step) {
        this.walk_step = walk_step;
    }

    public int getRun_step() {
        return run_step;
    }

    public void setRun_step(int run_step) {
        this.run_step = run_step;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public long getCreate_time() {
        return create_time;
    }

    /**
     * Set this before the object is stored: Realm does not allow the primary key of a managed
     * object to be changed afterwards.
     */
    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }


}
