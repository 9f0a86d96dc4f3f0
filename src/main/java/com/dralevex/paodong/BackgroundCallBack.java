/*
 * Carries thirty callback methods across a Binder boundary, reporting insole, heart-rate, running,
 * location, sensor and sitting events to a listener that may live in another process. The nested
 * abstract stub is what a listener extends, and its private proxy is what a sender holds. A proxy
 * call writes the interface token and its arguments into a Parcel, sends it under a fixed
 * transaction code, and blocks. The stub's onTransact checks the token, reads the arguments back
 * in the same order and invokes the listener's method. asInterface decides whether a caller gets
 * the stub itself or a new proxy, and parcelable or list arguments are echoed back in the reply so
 * the listener's changes reach the caller's objects.
 */
package com.dralevex.paodong;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.wellevo.insolekit.module.InsoleData;
import com.wellevo.insolekit.module.InsoleDevice;
import com.wellevo.insolekit.module.InsoleRecord;
import com.dralevex.paodong.model.entity.dto.FootDumpDataDto;

import java.util.List;

/**
 * Extending IInterface makes each implementation expose an IBinder through asBinder: the stub
 * returns itself and the proxy returns the remote binder it wraps. Every method declares
 * RemoteException because a call through the proxy can fail in transport.
 */
public interface BackgroundCallBack extends IInterface {

    /**
     * Abstract base a listener extends. Because it is itself a Binder, passing an instance to
     * another process sends a reference that the other side wraps in a proxy. Incoming
     * transactions land in onTransact, which unpacks them and calls the subclass's implementations
     * of the interface methods.
     */
    abstract class BackgroundCallBackStub extends Binder implements BackgroundCallBack {

        public BackgroundCallBackStub() {
            // Registering this object under the descriptor is what lets queryLocalInterface in
            // asInterface find it in the same process. The proxy writes the same string and
            // enforceInterface checks it, so changing it in one place alone makes every call fail.
            this.attachInterface(this, "com.dralevex.paodong.BackgroundCallBackAidl");
        }

        /**
         * Turns a binder received from elsewhere into something callable as this interface; a null
         * binder yields null rather than a proxy.
         */
        public static BackgroundCallBack asInterface(IBinder obj) {
            BackgroundCallBack in;
            if(obj == null) {
                in = null;
            } else {
                // A binder in the same process returns the stub itself here, so calls go straight
                // to the listener with no parceling. Any other binder gets a new proxy, including
                // one whose local interface is of another type.
                IInterface iin = obj.queryLocalInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                in = iin != null && iin instanceof BackgroundCallBack?(BackgroundCallBack)iin:new BackgroundCallBackProxy(obj);
            }

            return in;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so writing it into a Parcel sends a reference that the
            // receiving process turns into a proxy.
            return this;
        }

        /**
         * Runs on the receiving side, on a Binder thread when the caller is in another process, so
         * callback implementations cannot assume the main thread. Each case reads arguments in
         * exactly the order the matching proxy method wrote them; any mismatch of order or type
         * shifts every later value.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Stays true for every code handled here. Only the fallback to Binder can make it
            // false, which tells the framework the code was not recognised.
            boolean result = true;
            InsoleDevice idevice;
            // The case numbers are the transaction codes the proxy methods below send, one per
            // callback; renumbering a case without its proxy method routes calls to the wrong
            // callback.
            switch(code) {
                case 1:
                    // Throws a SecurityException if the caller's interface token differs from this
                    // descriptor, before any argument is read.
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.onDfuDeviceChangeState(data.readInt());
                    // Marks a normal return; the proxy's readException consumes this marker before
                    // it reads anything else from the reply.
                    reply.writeNoException();
                    break;
                case 2:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.onHRConnect();
                    reply.writeNoException();
                    break;
                case 3:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.onHRDisconnect();
                    reply.writeNoException();
                    break;
                case 4:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.onHRChangeValue(data.readInt());
                    reply.writeNoException();
                    break;
                case 5:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.onInsoleReady();
                    reply.writeNoException();
                    break;
                case 6:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    // A parcelable argument is preceded by a presence flag. Zero means the sender
                    // passed null; any other value means the object's fields follow and are
                    // rebuilt through its CREATOR.
                    idevice = null;
                    if(data.readInt() != 0) {
                        idevice = InsoleDevice.CREATOR.createFromParcel(data);
                    }

                    this.onInsoleConnect(idevice);
                    reply.writeNoException();
                    // After the callback, the device is written back with the same presence flag
                    // so the proxy can copy the listener's changes into the caller's own object.
                    // Flag 1 passed to writeToParcel marks the write as a return value.
                    if(idevice != null) {
                        reply.writeInt(1);
                        idevice.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case 7:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.onInsoleFailConnect();
                    reply.writeNoException();
                    break;
                case 8:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    idevice = null;
                    if(data.readInt() != 0) {
                        idevice = InsoleDevice.CREATOR.createFromParcel(data);
                    }

                    this.onInsoleDisconnect(idevice);
                    reply.writeNoException();
                    if(idevice != null) {
                        reply.writeInt(1);
                        idevice.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case 9:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    InsoleData insoleData = null;
                    if(data.readInt() != 0) {
                        insoleData = InsoleData.CREATOR.createFromParcel(data);
                    }

                    // The int after the step data is read only here, after the parcelable, which
                    // matches the proxy's write order. Reading it before the if block would
                    // misread the stream.
                    this.onStep(insoleData,data.readInt());
                    reply.writeNoException();
                    if(insoleData != null) {
                        reply.writeInt(1);
                        insoleData.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case 10:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.onInsoleClock(data.readInt());
                    reply.writeNoException();
                    break;
                case 11:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    idevice = null;
                    if(data.readInt() != 0) {
                        idevice = InsoleDevice.CREATOR.createFromParcel(data);
                    }

                    this.onInsoleFoundDevices(idevice);
                    reply.writeNoException();
                    if(idevice != null) {
                        reply.writeInt(1);
                        idevice.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case 12:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    // writeString and readString carry null as null, so a null string sent by the
                    // proxy reaches the callback unchanged.
                    this.notifyProtocolStack(data.readString());
                    reply.writeNoException();
                    break;
                case 13:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.notifyVersion(data.readString());
                    reply.writeNoException();
                    break;
                case 14:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    FootDumpDataDto dump = null;
                    if(data.readInt() != 0) {
                        dump = FootDumpDataDto.CREATOR.createFromParcel(data);
                    }

                    this.notifyDayData(dump);
                    reply.writeNoException();
                    if(dump != null) {
                        reply.writeInt(1);
                        dump.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case 15:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.notifyBatch(data.readString());
                    reply.writeNoException();
                    break;
                case 16:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.notifyRssi(data.readInt());
                    reply.writeNoException();
                    break;
                case 17:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    // Java evaluates arguments left to right, so the first readInt becomes type
                    // and the second time, matching the order lastRunningState writes them.
                    this.lastRunningState(data.readInt(), data.readInt());
                    reply.writeNoException();
                    break;
                case 18:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.runStartInsoleReady();
                    reply.writeNoException();
                    break;
                case 19:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.runningFinish(data.readString());
                    reply.writeNoException();
                    break;
                case 20:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.running(data.readString());
                    reply.writeNoException();
                    break;
                case 21:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    InsoleRecord irecord = null;
                    if(data.readInt() != 0) {
                        irecord = InsoleRecord.CREATOR.createFromParcel(data);
                    }

                    this.finishInsoleLab(irecord);
                    reply.writeNoException();
                    if(irecord != null) {
                        reply.writeInt(1);
                        irecord.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case 22:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    // Longitude is read before latitude, the order locationFromGps writes them.
                    // Swapping the parameters on only one side would swap the coordinates without
                    // any error.
                    this.locationFromGps(data.readDouble(), data.readDouble());
                    reply.writeNoException();
                    break;
                case 23:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.locationFromNetwork(data.readDouble(), data.readDouble());
                    reply.writeNoException();
                    break;
                case 24:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.startScanDevice();
                    reply.writeNoException();
                    break;
                case 25:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    // Eleven values of mixed width are read in argument order: long, double, long,
                    // float, float, int, int, double, double, int, int. Each read must use the
                    // type the proxy wrote at that position. For example, reading totalDistance as
                    // an int would consume only four of its eight bytes and misalign all ten
                    // values after it.
                    this.onRunningData(data.readLong(), data.readDouble(), data.readLong(), data.readFloat(), data.readFloat(), data.readInt(), data.readInt(), data.readDouble(), data.readDouble(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    break;
                case 26:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.onSensorData(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    break;
                case 27:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    idevice = null;
                    if(data.readInt() != 0) {
                        idevice = InsoleDevice.CREATOR.createFromParcel(data);
                    }
                    this.syncInsoleStatus(idevice);
                    reply.writeNoException();
                    if(idevice != null) {
                        reply.writeInt(1);
                        idevice.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case 28:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    // Rebuilds the list element by element through InsoleRecord's CREATOR; if the
                    // proxy wrote a null list, the result is null and the callback receives null.
                    // The raw ArrayList reaches notifyOfflineData through an unchecked conversion.
                    java.util.ArrayList irecordlist = data.createTypedArrayList(InsoleRecord.CREATOR);
                    this.notifyOfflineData(irecordlist);
                    reply.writeNoException();
                    // The list is sent back, possibly changed by the listener, so the proxy's
                    // readTypedList can refresh the caller's list.
                    reply.writeTypedList(irecordlist);
                    break;
                case 29:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.notifySittingData(data.readString());
                    reply.writeNoException();
                    break;
                case 30:
                    data.enforceInterface("com.dralevex.paodong.BackgroundCallBackAidl");
                    // The two longs are read in parameter order, matching notifySittingLong
                    // writing data and then flg.
                    this.notifySittingLong(data.readLong(), data.readLong());
                    reply.writeNoException();
                    break;
                // This is the framework's interface-descriptor query,
                // IBinder.INTERFACE_TRANSACTION. It replies with the descriptor and, unlike the
                // callback cases, neither checks a token nor writes the no-exception marker.
                case 1598968902:
                    reply.writeString("com.dralevex.paodong.BackgroundCallBackAidl");
                    break;
                // Any other code, such as framework ping or dump codes, goes to Binder's own
                // handling, which returns false for codes it does not know.
                default:
                    result = super.onTransact(code, data, reply, flags);
            }
            return result;
        }

        /**
         * Sender-side implementation used when the listener's binder is not local. Each method
         * packs its arguments into a fresh Parcel, makes a synchronous transact with the matching
         * code and unpacks the reply.
         */
        private static class BackgroundCallBackProxy implements BackgroundCallBack {
            /**
             * The listener's binder. It is set once in the constructor, and every method sends its
             * transaction through it.
             */
            private IBinder remote;

            BackgroundCallBackProxy(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped binder rather than this proxy, so passing the proxy on sends
                // the original remote reference.
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return "com.dralevex.paodong.BackgroundCallBackAidl";
            }

            @Override
            public void onDfuDeviceChangeState(int err) throws RemoteException {
                // Parcels come from a shared pool through obtain and go back with recycle. The
                // finally block returns both even when transact or readException throws, and
                // neither may be used after that.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The token goes first because the stub's enforceInterface reads it before any
                    // argument.
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    data.writeInt(err);
                    // Flag 0 makes this a two-way call: the sender blocks until the listener's
                    // method returns, so a slow callback stalls the caller. A dead remote process
                    // surfaces here as a RemoteException.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows an exception the receiving side wrote into the reply; on a normal
                    // return it only consumes the marker from writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onHRConnect() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onHRDisconnect() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onHRChangeValue(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    data.writeInt(id);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onInsoleReady() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onInsoleConnect(InsoleDevice device) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    // A 1 followed by the device's fields, or a lone 0 for null, is the layout
                    // that stub case 6 expects.
                    if(device != null) {
                        data.writeInt(1);
                        device.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                    // The stub echoes the device back after the callback, so a nonzero flag means
                    // updated fields follow. They are loaded into the caller's object in place,
                    // which is how the listener's changes reach the sender.
                    if(reply.readInt() != 0) {
                        device.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onInsoleFailConnect() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onInsoleDisconnect(InsoleDevice device) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    if(device != null) {
                        data.writeInt(1);
                        device.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    this.remote.transact(8, data, reply, 0);
                    reply.readException();
                    if(reply.readInt() != 0) {
                        device.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onStep(InsoleData stepData, int device) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    // The step data uses the same presence-flag layout. The int parameter is
                    // written after it because the stub reads it after the parcelable.
                    if(stepData != null) {
                        data.writeInt(1);
                        stepData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(device);
                    this.remote.transact(9, data, reply, 0);
                    reply.readException();
                    if(reply.readInt() != 0) {
                        // Copies any fields the listener changed back into the step data object
                        // the caller passed in.
                        stepData.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onInsoleClock(int clock) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    data.writeInt(clock);
                    this.remote.transact(10, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onInsoleFoundDevices(InsoleDevice device) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    if(device != null) {
                        data.writeInt(1);
                        device.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    this.remote.transact(11, data, reply, 0);
                    reply.readException();
                    if(reply.readInt() != 0) {
                        // As with connect and disconnect, the device found is echoed back and
                        // reloaded into the caller's instance.
                        device.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void notifyProtocolStack(String stack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    data.writeString(stack);
                    this.remote.transact(12, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void notifyVersion(String version) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    data.writeString(version);
                    this.remote.transact(13, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void notifyDayData(FootDumpDataDto data) throws RemoteException {
                // The outgoing parcel is named data1 because the parameter already uses the name
                // data. The layout is the same flag-then-fields scheme as the other parcelable
                // calls.
                Parcel data1 = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data1.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    if(data != null) {
                        data1.writeInt(1);
                        data.writeToParcel(data1, 0);
                    } else {
                        data1.writeInt(0);
                    }

                    this.remote.transact(14, data1, reply, 0);
                    reply.readException();
                    // A nonzero flag means stub case 14 wrote the day data back; its fields are
                    // loaded into the object passed in.
                    if(reply.readInt() != 0) {
                        data.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data1.recycle();
                }

            }

            @Override
            public void notifyBatch(String data) throws RemoteException {
                Parcel data1 = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data1.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    // data is the String argument and data1 the outgoing parcel. A null string is
                    // written so that the stub's readString returns null.
                    data1.writeString(data);
                    this.remote.transact(15, data1, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data1.recycle();
                }

            }

            @Override
            public void notifyRssi(int rssi) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    data.writeInt(rssi);
                    this.remote.transact(16, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void lastRunningState(int type, int time) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    // type is written before time; stub case 17 reads them in that order.
                    data.writeInt(type);
                    data.writeInt(time);
                    this.remote.transact(17, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void runStartInsoleReady() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.remote.transact(18, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void runningFinish(String results) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    // The results string is the only payload for code 19; stub case 19 reads it
                    // with readString.
                    data.writeString(results);
                    this.remote.transact(19, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void running(String values) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    data.writeString(values);
                    this.remote.transact(20, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void finishInsoleLab(InsoleRecord record) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    // Same flag-then-fields layout as the device calls. Stub case 21 rebuilds the
                    // record through InsoleRecord's CREATOR and echoes it back.
                    if(record != null) {
                        data.writeInt(1);
                        record.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    this.remote.transact(21, data, reply, 0);
                    reply.readException();
                    if(reply.readInt() != 0) {
                        // Copies the record, possibly altered by the listener, back into the
                        // caller's instance.
                        record.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void locationFromGps(double lng, double lat) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    // Longitude first, then latitude; stub case 22 passes them to locationFromGps
                    // in that order.
                    data.writeDouble(lng);
                    data.writeDouble(lat);
                    this.remote.transact(22, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void locationFromNetwork(double lng, double lat) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    // Same layout as locationFromGps; only code 23 tells the stub to call
                    // locationFromNetwork instead.
                    data.writeDouble(lng);
                    data.writeDouble(lat);
                    this.remote.transact(23, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void startScanDevice() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    this.remote.transact(24, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onRunningData(long totalDistance, double distance, long totalTime, float rtSpeed, float averageSpeed, int countdownTime, int currentTime, double elevationGain, double averagePace, int stepNumber, int pauseNumber) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    // This write order defines the wire layout that case 25 reads, so a value must
                    // be added or moved on both sides together.
                    data.writeLong(totalDistance);
                    data.writeDouble(distance);
                    data.writeLong(totalTime);
                    data.writeFloat(rtSpeed);
                    data.writeFloat(averageSpeed);
                    data.writeInt(countdownTime);
                    data.writeInt(currentTime);

                    data.writeDouble(elevationGain);
                    data.writeDouble(averagePace);
                    data.writeInt(stepNumber);
                    data.writeInt(pauseNumber);
                    this.remote.transact(25, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSensorData(int rotation, int step, int batteryValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    // rotation, step and batteryValue go out as three ints in that order for case
                    // 26.
                    data.writeInt(rotation);
                    data.writeInt(step);
                    data.writeInt(batteryValue);
                    this.remote.transact(26, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void syncInsoleStatus(InsoleDevice device) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    // Device status travels with the same flag-then-fields layout and is copied
                    // back after the callback, as in onInsoleConnect.
                    if(device != null) {
                        data.writeInt(1);
                        device.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    this.remote.transact(27, data, reply, 0);
                    reply.readException();
                    if(reply.readInt() != 0) {
                        device.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void notifyOfflineData(List<InsoleRecord> datas) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    // writeTypedList writes the element count, or -1 for a null list, then each
                    // element behind its own presence flag; the stub's createTypedArrayList
                    // reverses this.
                    data.writeTypedList(datas);
                    this.remote.transact(28, data, reply, 0);
                    reply.readException();
                    // Refills the caller's list from the reply. Existing elements are replaced,
                    // extra ones are appended and surplus ones are removed, so its size matches
                    // what the listener left.
                    reply.readTypedList(datas, InsoleRecord.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void notifySittingData(String data) throws RemoteException {
                Parcel data1 = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data1.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    data1.writeString(data);
                    this.remote.transact(29, data1, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data1.recycle();
                }

            }

            @Override
            public void notifySittingLong(long data, long flg) throws RemoteException {
                Parcel data1 = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data1.writeInterfaceToken("com.dralevex.paodong.BackgroundCallBackAidl");
                    // data then flg; case 30 hands them on as the interface's dataTime and
                    // sittingLong.
                    data1.writeLong(data);
                    data1.writeLong(flg);
                    this.remote.transact(30, data1, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data1.recycle();
                }

            }

        }
    }

    /**
     * Code 1: the proxy names its single int err, while this declaration names it state.
     */
    void onDfuDeviceChangeState(int state) throws RemoteException;

    void onHRConnect() throws RemoteException;

    void onHRDisconnect() throws RemoteException;

    void onHRChangeValue(int value) throws RemoteException;

    void onInsoleReady() throws RemoteException;

    /**
     * Code 6: across processes, the device is sent and then reloaded from the reply, so the
     * listener's changes land in the sender's object.
     */
    void onInsoleConnect(InsoleDevice device) throws RemoteException;

    void onInsoleFailConnect() throws RemoteException;

    void onInsoleDisconnect(InsoleDevice device) throws RemoteException;

    /**
     * Code 9: on the wire, the int follows the step data.
     */
    void onStep(InsoleData data,int side) throws RemoteException;

    void onInsoleClock(int clock) throws RemoteException;

    void onInsoleFoundDevices(InsoleDevice device) throws RemoteException;

    void notifyProtocolStack(String stack) throws RemoteException;

    void notifyVersion(String version) throws RemoteException;

    /**
     * Code 14: as with the device callbacks, the day data is written back after the call returns.
     */
    void notifyDayData(FootDumpDataDto data) throws RemoteException;

    void notifyBatch(String data) throws RemoteException;

    void notifyRssi(int rssi) throws RemoteException;

    void lastRunningState(int type, int time) throws RemoteException;

    void runStartInsoleReady() throws RemoteException;

    void runningFinish(String results) throws RemoteException;

    void running(String values) throws RemoteException;

    void finishInsoleLab(InsoleRecord record) throws RemoteException;

    /**
     * Code 22: both location callbacks take longitude before latitude.
     */
    void locationFromGps(double lng, double lat) throws RemoteException;

    void locationFromNetwork(double lng, double lat) throws RemoteException;

    void startScanDevice() throws RemoteException;

    /**
     * Code 25: the eleven values travel in parameter order, so the proxy's writes and the stub's
     * reads must stay in step with this signature.
     */
    void onRunningData(long totalDistance, double distance, long totalTime, float rtSpeed, float averageSpeed, int countdownTime, int currentTime, double elevationGain, double averagePace, int paceDuration, int tmpDuration) throws RemoteException;

    void onSensorData(int rotation, int step, int batteryValue) throws RemoteException;

    void syncInsoleStatus(InsoleDevice device) throws RemoteException;

    /**
     * Code 28: the list is sent and then refreshed from the reply, so the caller's list can change
     * contents and size after the call.
     */
    void notifyOfflineData(List<InsoleRecord> records) throws RemoteException;

    void notifySittingData(String data) throws RemoteException;

    /**
     * Code 30: the two longs travel in the order declared here.
     */
    void notifySittingLong(long dataTime, long sittingLong) throws RemoteException;
}
