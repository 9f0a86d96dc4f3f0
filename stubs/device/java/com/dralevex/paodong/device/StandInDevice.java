/*
 * Stand-in for the Bluetooth LE devices the app talks to (the smart insole and the heart-rate strap), which can't be
 * had here: see README. Built on Robolectric's Bluetooth shadows, it plays the radio between the app and a device:
 * while the app scans it advertises each device that is not connected, it accepts the app's GATT connection and
 * offers the device's service, hands the device what the app writes and the app the device's notifications.
 */
package com.dralevex.paodong.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.ixreno.bus.GattUuids;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

public abstract class StandInDevice {
    private static final long ADVERTISE_INTERVAL_MS = 100;

    private final String address;
    private String name;
    private final int rssi;
    private BluetoothDevice bluetoothDevice;
    private BluetoothGatt gatt;                 // the app's connection, null when not connected
    private BluetoothGattCallback app;          // the app's callback for that connection
    private final Set<UUID> notifying = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    protected StandInDevice(String address, String name, int rssi) {
        this.address = address;
        this.name = name;
        this.rssi = rssi;
    }

    /** Puts the devices on the phone's Bluetooth adapter; from then on they advertise while the app scans. */
    public static void install(final StandInDevice... devices) {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (StandInDevice device : devices) {
            device.bluetoothDevice = adapter.getRemoteDevice(device.address);
            shadowOf(device.bluetoothDevice).setType(BluetoothDevice.DEVICE_TYPE_LE);
            device.setName(device.name);
            final StandInDevice accepting = device;
            shadowOf(device.bluetoothDevice).setGattConnectionInterceptor(gatt -> accepting.accept(gatt));
        }
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                for (StandInDevice device : devices) {
                    device.advertise(adapter);
                }
                main.postDelayed(this, ADVERTISE_INTERVAL_MS);
            }
        });
    }

    /** The service the device offers on a connection. */
    protected abstract BluetoothGattService service();

    /** The service UUID in the device's advertisement, null while it does not advertise. */
    protected abstract UUID advertisedService();

    /** What the app wrote to one of the device's characteristics. */
    protected abstract void received(UUID characteristic, byte[] value);

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
        if (bluetoothDevice != null) {
            shadowOf(bluetoothDevice).setName(name);
        }
    }

    public boolean isConnected() {
        return gatt != null;
    }

    protected boolean isNotifying(UUID characteristic) {
        return gatt != null && notifying.contains(characteristic);
    }

    /** Sends a notification of the characteristic, if the app has turned its notifications on. */
    protected void notifyApp(UUID characteristic, byte[] value) {
        if (isNotifying(characteristic)) {
            BluetoothGattCharacteristic c = service().getCharacteristic(characteristic);
            c.setValue(value);
            // Runs at once on the caller's thread, unlike a real notification, which reaches the
            // app later from the Bluetooth stack.
            app.onCharacteristicChanged(gatt, c, value);
        }
    }

    /** The device ends the connection (it reboots, goes into another mode, or out of range). */
    public void dropConnection() {
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(address);
        }
    }

    protected void later(Runnable runnable) {
        main.post(runnable);
    }

    protected void later(Runnable runnable, long delayMs) {
        main.postDelayed(runnable, delayMs);
    }

    private void advertise(BluetoothAdapter adapter) {
        UUID uuid = advertisedService();
        if (gatt == null && uuid != null) {
            // Only callbacks registered through BluetoothAdapter.startLeScan are fed. Unlike a
            // real device, these devices give no results to a scan through BluetoothLeScanner.
            for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                callback.onLeScan(bluetoothDevice, rssi, advertisement(uuid));
            }
        }
    }

    // flags, the complete list of 128-bit service UUIDs (little-endian), the complete local name
    private byte[] advertisement(UUID uuid) {
        // Legacy advertising data holds at most 31 bytes. This one is 23 bytes plus the name's
        // UTF-8 bytes and is never cut, so a name over 8 bytes gives more than a real device could
        // send.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        ByteBuffer uuidBytes = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        uuidBytes.putLong(uuid.getLeastSignificantBits()).putLong(uuid.getMostSignificantBits());
        out.write(17);
        out.write(0x07);
        out.write(uuidBytes.array(), 0, 16);
        byte[] nameBytes = name.getBytes(Charset.forName("UTF-8"));
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        return out.toByteArray();
    }

    // the app called connectGatt: the device answers if it is advertising
    private void accept(final BluetoothGatt connecting) {
        if (advertisedService() == null || gatt != null) {
            return;
        }
        final ShadowBluetoothGatt shadow = shadowOf(connecting);
        final BluetoothGattCallback callback = shadow.getGattCallback();
        shadow.setGattCallback(new Link(callback));
        shadow.addDiscoverableService(service());
        shadow.setRssi(rssi);
        later(() -> {
            gatt = connecting;
            app = callback;
            shadow.notifyConnection(address);
        });
    }

    protected void onConnected() {
    }

    protected void onDisconnected() {
    }

    /**
     * Between the app's callback and the connection: the device sees what the app writes, and the app gets each
     * answer of the connection later, as from the phone's Bluetooth stack (Robolectric's shadows answer at once).
     */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && g == gatt) {
                gatt = null;
                notifying.clear();
                onDisconnected();
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                onConnected();
            }
            later(() -> app.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            later(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic c, final int status) {
            final UUID uuid = c.getUuid();
            final byte[] value = c.getValue().clone();
            later(() -> {
                app.onCharacteristicWrite(g, c, status);
                received(uuid, value);
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, final BluetoothGattDescriptor d, final int status) {
            if (GattUuids.CLIENT_CHARACTERISTIC_CONFIG.equals(d.getUuid())) {
                if (Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, d.getValue())) {
                    notifying.add(d.getCharacteristic().getUuid());
                } else {
                    notifying.remove(d.getCharacteristic().getUuid());
                }
            }
            later(() -> app.onDescriptorWrite(g, d, status));
        }

        @Override
        public void onReadRemoteRssi(final BluetoothGatt g, final int rssi, final int status) {
            later(() -> app.onReadRemoteRssi(g, rssi, status));
        }
    }

    /** A service with one characteristic the app writes and one it listens to, as both devices have. */
    protected static BluetoothGattService service(UUID service, UUID notified, UUID written) {
        BluetoothGattService gattService = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(notified,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(GattUuids.CLIENT_CHARACTERISTIC_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        gattService.addCharacteristic(notify);
        if (written != null) {
            gattService.addCharacteristic(new BluetoothGattCharacteristic(written,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        return gattService;
    }
}
