/*
 * Realm-persisted record of one user's setting: type selects which settings object the JSON text
 * in settingJson describes, and state, updateTime and valid travel with it. The class holds no
 * logic; on managed instances Realm routes the getters and setters to the stored row, so fields
 * should be reached only through them.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * 用户设置
 */
public class UserSetting extends RealmObject {

    /**
     * Primary key: a Realm upsert with the same id replaces the existing row rather than adding a
     * second one.
     */
    @PrimaryKey
    private String id;
    private String userId;
    private int type; // 1:MAF设置(MafSetting), 2:MAF声音模式(MafVoiceModeSetting)
    private int state;
    /**
     * Raw JSON text; its shape follows type, and nothing here parses or checks it.
     */
    private String settingJson;
    private Date updateTime;
    private String valid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSettingJson() {
        return settingJson;
    }

    public void setSettingJson(String settingJson) {
        this.settingJson = settingJson;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
