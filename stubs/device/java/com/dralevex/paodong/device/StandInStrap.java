/*
 * Stand-in for a heart-rate strap (see README and StandInDevice): it advertises the standard heart-rate service
 * 0x180D and, while the app listens, sends the heart-rate measurement 0x2A37 (a flags byte, then the rate: one byte,
 * or two little-endian bytes with flag bit 0 set) for each rate the host feeds it.
 */
package com.dralevex.paodong.device;

import android.bluetooth.BluetoothGattService;

import com.dralevex.paodong.core.ble.BleUuids;

import java.util.UUID;

public class StandInStrap extends StandInDevice {
    private final BluetoothGattService heartRate = service(BleUuids.HEART_RATE_SERVICE,
            BleUuids.HEART_RATE_MEASUREMENT, null);

    public StandInStrap(String address, String name) {
        super(address, name, -60);
    }

    /** The strap measures a heart rate (beats per minute) and sends it if the app listens. */
    public void beat(int rate) {
        byte[] value = rate < 256 ? new byte[]{0, (byte) rate} : new byte[]{1, (byte) rate, (byte) (rate >> 8)};
        notifyApp(BleUuids.HEART_RATE_MEASUREMENT, value);
    }

    /** Whether the app listens to the strap's measurements. */
    public boolean isListened() {
        return isNotifying(BleUuids.HEART_RATE_MEASUREMENT);
    }

    @Override
    protected BluetoothGattService service() {
        return heartRate;
    }

    @Override
    protected UUID advertisedService() {
        return BleUuids.HEART_RATE_SERVICE;
    }

    @Override
    protected void received(UUID characteristic, byte[] value) {
    }
}
