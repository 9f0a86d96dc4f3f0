/*
 * Constant UUIDs for the operations the BLE code builds: the heart-rate measurement
 * characteristic, and the notify and write characteristics of the insole service and of the
 * firmware-update service.
 */
package com.dralevex.paodong.core.ble;

import java.util.UUID;

/**
 * 设备用到的服务与特征 UUID
 */
public class BleUuids {
    // 标准心率服务 0x180D，心率测量 0x2A37 (notify)
    public static final UUID HEART_RATE_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    /**
     * The 0000xxxx-0000-1000-8000-00805f9b34fb form is the Bluetooth base UUID, so these are the
     * 16-bit IDs named above expanded to 128 bits.
     */
    public static final UUID HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");

    // 鞋垫：Nordic UART 服务，TX 用于 notify，RX 用于写
    public static final UUID INSOLE_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID INSOLE_NOTIFY = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID INSOLE_WRITE = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");

    // 鞋垫升级：Nordic DFU 服务，控制点用于 notify，数据包用于写
    public static final UUID DFU_SERVICE = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    public static final UUID DFU_NOTIFY = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    public static final UUID DFU_WRITE = UUID.fromString("00001532-1212-efde-1523-785feabcd123");
}
