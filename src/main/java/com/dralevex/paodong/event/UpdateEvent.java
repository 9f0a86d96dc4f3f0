/*
 * Single-flag event; updated is false unless the sender sets it.
 */
package com.dralevex.paodong.event;

/**
 * 结果资源已更新的事件
 */
public class UpdateEvent {
    public boolean updated;
}
