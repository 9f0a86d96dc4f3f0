/*
 * Describes one BLE operation: target address, service and characteristic UUIDs, and whether it
 * enables notify or writes. There are no setters. The five-argument constructor always sets type
 * Write and carries the payload and the no-response flag. The four-argument one leaves value null
 * and noResponse false, so notify operations carry no data.
 */
package com.dralevex.paodong.core.ble;

import java.util.UUID;

/**
 * 一次 BLE 操作：设备地址、服务、特征，以及写入的数据
 */
public class BleService {

    public enum OperateType {
        Notify, Write
    }

    private String address;
    private UUID service;
    private UUID characteristic;
    private OperateType type;
    private byte[] value;
    private boolean noResponse;  // 写入时不要求设备应答

    public BleService(String address, UUID service, UUID characteristic, OperateType type) {
        this.address = address;
        this.service = service;
        this.characteristic = characteristic;
        this.type = type;
    }

    /**
     * 写操作
     */
    public BleService(String address, UUID service, UUID characteristic, byte[] value, boolean noResponse) {
        this(address, service, characteristic, OperateType.Write);
        this.value = value;
        this.noResponse = noResponse;
    }

    public String getAddress() {
        return address;
    }

    public UUID getService() {
        return service;
    }

    public UUID getCharacteristic() {
        return characteristic;
    }

    public OperateType getType() {
        return type;
    }

    public byte[] getValue() {
        return value;
    }

    public boolean isNoResponse() {
        return noResponse;
    }
}
