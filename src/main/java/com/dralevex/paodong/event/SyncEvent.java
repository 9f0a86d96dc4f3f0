/*
 * Event carrying the upload outcome; syncRequired starts true unless the sender clears it.
 */
package com.dralevex.paodong.event;

/**
 * 本地跑步记录上传结束的事件
 */
public class SyncEvent {
    public boolean success;
    // 上传结束后还需从服务器同步记录
    public boolean syncRequired = true;
}
