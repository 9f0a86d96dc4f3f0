/*
 * Callback contract through which BLE results are reported: success of reads, notify setup and
 * writes, incoming notify data, RSSI reads, and connect and disconnect events.
 */
package com.dralevex.paodong.core.ble;

import java.util.UUID;

/**
 * BleBus 操作结果与设备状态回调（在主线程调用）
 */
public interface BleBusListener {

    void readOperateResult(BleService service, UUID uuid, boolean success);

    /**
     * 开启 notify 的结果
     */
    void listenOperateResult(BleService service, UUID uuid, boolean success);

    /**
     * 写特征的结果
     */
    void writeOperateResult(BleService service, UUID uuid, boolean success);

    /**
     * 收到 notify 数据
     */
    void dataReceived(BleService service, UUID uuid, byte[] data);

    void deviceRssiRead(String address, boolean success, int rssi);

    /**
     * Connection events carry only the device address, not a BleService.
     */
    void deviceDisconnected(String address);

    void deviceConnected(String address);
}
