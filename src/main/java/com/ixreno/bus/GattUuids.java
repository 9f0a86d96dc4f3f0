package com.ixreno.bus;

import java.util.UUID;

/**
 * 标准 GATT 描述符 UUID
 */
public class GattUuids {
    // 客户端特征配置描述符（开启 notify/indicate）
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
