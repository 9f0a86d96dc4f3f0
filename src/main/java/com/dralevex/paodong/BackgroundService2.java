/*
 * Carries 39 void operations from a client to a background service across Binder. Their names
 * cover home and run sessions, device scanning and connection, firmware writes, data dumps and
 * callback registration. A client turns the service's IBinder into this interface with
 * Stub.asInterface. Each Proxy method writes the interface token and its arguments into a Parcel
 * and sends them under a fixed TRANSACTION_ code. Stub.onTransact then checks the token, reads the
 * arguments back in the same order and calls the implementation, and the device-object calls also
 * send the object back so the caller's copy is refreshed. DESCRIPTOR, the TRANSACTION_ numbers and
 * the per-call field order are shared state that both ends must keep identical.
 */
package com.dralevex.paodong;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.dralevex.paodong.core.device.HeartRateBleDevice;
import com.dralevex.paodong.core.device.InsoleDfuDevice;
import com.wellevo.insolekit.module.InsoleDevice;

/**
 * BackgroundService 的 AIDL 接口 (与 BackgroundCallBack 一样按 aidl 工具生成的形式手写)
 */
public interface BackgroundService2 extends IInterface {

    /**
     * Service-side base class. An implementation extends it, fills in the interface methods and
     * hands the instance out as its IBinder. Remote calls then arrive through onTransact, while
     * callers in the same process reach the methods directly through asInterface, so one
     * implementation serves both paths.
     */
    abstract class Stub extends Binder implements BackgroundService2 {
        /**
         * Interface token that every request carries first and that enforceInterface checks. Proxy
         * and Stub on both ends must use this exact string, or each call fails with a
         * SecurityException. It need not equal the Java interface name, but it is also the key
         * queryLocalInterface looks up, so changing it in one place only breaks both checks.
         */
        private static final String DESCRIPTOR = "com.dralevex.paodong.BackgroundService2Aidl";

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface hand it back directly. Without this call, callers in the same process
            // would go through Proxy and marshal every argument.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static BackgroundService2 asInterface(IBinder obj) {
            // A null binder gives a null result rather than a Proxy around nothing, so callers
            // must check the return value.
            if (obj == null) {
                return null;
            }
            // This finds an object only when the binder is a local Binder that attached an
            // interface under the same descriptor. For a binder from another process it returns
            // null, and the code falls through to Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof BackgroundService2) {
                // On the in-process path the caller gets the implementation itself. Arguments are
                // then passed by reference with no Parcel in between, so the implementation works
                // on the caller's own device objects.
                return (BackgroundService2) iin;
            }
            // Each call builds a new Proxy, so two asInterface calls on the same binder give two
            // wrapper objects that share one IBinder. To tell whether two references point at the
            // same service, compare their asBinder() results rather than the wrappers.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder; Proxy instead returns the remote binder it wraps.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The system's descriptor query is answered before any enforceInterface check,
                // because the asker does not yet hold the token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_startHome: {
                    // Consumes the token written by writeInterfaceToken and throws
                    // SecurityException on a mismatch before any argument is read. Every case
                    // starts with it so that the argument reads begin at the right position in the
                    // parcel.
                    data.enforceInterface(DESCRIPTOR);
                    // The strings come out in the order user id, remote id, log path. Swapping two
                    // reads would hand the wrong value to startHome with no error, since all three
                    // are strings. A null written by Proxy reads back as null.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.startHome(_arg0, _arg1, _arg2);
                    // This is reached only when startHome returns normally. The method is void, so
                    // the reply then holds nothing but the success marker.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauseHome: {
                    data.enforceInterface(DESCRIPTOR);
                    // Cases that read no arguments still begin with enforceInterface, so a request
                    // sent under another interface is rejected even though there is nothing else
                    // to parse.
                    this.pauseHome();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startRunFree: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int comes before the string because Proxy writes mChangeMode first.
                    // startRunOnlyMaf, startRunOnlyInsole and startRunWithMafAndInsole use this
                    // same int-then-string layout and differ only in the method they call.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.startRunFree(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startRunOnlyMaf: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.startRunOnlyMaf(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startRunOnlyInsole: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.startRunOnlyInsole(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startRunWithMafAndInsole: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.startRunWithMafAndInsole(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauseRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    this.pauseRunning();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resumeRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    this.resumeRunning();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopRunning();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setChangeMode: {
                    data.enforceInterface(DESCRIPTOR);
                    // mChangeMode is passed to the implementation as received; neither side checks
                    // its range.
                    int _arg0 = data.readInt();
                    this.setChangeMode(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_locBeforeRun: {
                    data.enforceInterface(DESCRIPTOR);
                    this.locBeforeRun();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopLocBeforeRun: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopLocBeforeRun();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_continueUnvalidRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    // runningId is read first and insoleAdress second, matching
                    // continueUnvalidRunning in Proxy.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.continueUnvalidRunning(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopUnvalidRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    // This reads only the runningId string, so stopUnvalidRunning carries one
                    // field fewer than continueUnvalidRunning.
                    String _arg0 = data.readString();
                    this.stopUnvalidRunning(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startInsoleLabTesting: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startInsoleLabTesting();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_finishInsoleLab: {
                    data.enforceInterface(DESCRIPTOR);
                    this.finishInsoleLab();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_connectBleHRDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    HeartRateBleDevice _arg0 = null;
                    // A Parcelable argument is preceded by an int flag. With 0 the caller passed
                    // null and _arg0 stays null; with any other value the object's bytes follow
                    // and CREATOR rebuilds a new object from them. The implementation therefore
                    // works on this rebuilt copy, never on the remote caller's instance.
                    if (data.readInt() != 0) {
                        _arg0 = HeartRateBleDevice.CREATOR.createFromParcel(data);
                    }
                    // Whatever the implementation changes in _arg0 is what gets written back
                    // below.
                    this.connectBleHRDevice(_arg0);
                    reply.writeNoException();
                    // Writing the object after the success marker gives the parameter in-out
                    // behaviour. Proxy reads this flag and, if it is set, overwrites its caller's
                    // object from these bytes. For a null argument only 0 is written, so Proxy
                    // skips the read-back.
                    if (_arg0 != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is
                        // going out as a result, which a Parcelable implementation may use to
                        // release resources it no longer needs after writing.
                        _arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_disconnectBleHRDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same flag-then-object layout as the connect case. The read-back below means
                    // a disconnect can also update the caller's object.
                    HeartRateBleDevice _arg0 = null;
                    if (data.readInt() != 0) {
                        _arg0 = HeartRateBleDevice.CREATOR.createFromParcel(data);
                    }
                    this.disconnectBleHRDevice(_arg0);
                    reply.writeNoException();
                    if (_arg0 != null) {
                        reply.writeInt(1);
                        _arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_startScanDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startScanDevice();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopScanDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopScanDevice();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_autoConnectAddress: {
                    data.enforceInterface(DESCRIPTOR);
                    // The address string is passed through as received; a null from Proxy reaches
                    // autoConnectAddress as null.
                    String _arg0 = data.readString();
                    this.autoConnectAddress(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_autoConnectAddressByScan: {
                    data.enforceInterface(DESCRIPTOR);
                    // The address is read first and then the sec int, matching
                    // autoConnectAddressByScan in Proxy.
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    this.autoConnectAddressByScan(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_connectInsoleDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    // InsoleDevice objects are rebuilt with InsoleDevice.CREATOR, and the reply
                    // uses the matching writeToParcel. Both must read and write the same fields in
                    // the same order, or every later value in the parcel would be misread.
                    InsoleDevice _arg0 = null;
                    if (data.readInt() != 0) {
                        _arg0 = InsoleDevice.CREATOR.createFromParcel(data);
                    }
                    this.connectInsoleDevice(_arg0);
                    reply.writeNoException();
                    if (_arg0 != null) {
                        reply.writeInt(1);
                        _arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_disConnectInsoleDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    InsoleDevice _arg0 = null;
                    if (data.readInt() != 0) {
                        _arg0 = InsoleDevice.CREATOR.createFromParcel(data);
                    }
                    this.disConnectInsoleDevice(_arg0);
                    reply.writeNoException();
                    if (_arg0 != null) {
                        reply.writeInt(1);
                        _arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_startReadDayStatusData: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startReadDayStatusData();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopReadDayStatusData: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopReadDayStatusData();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_connectInsoleDfuDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    // The DFU cases use InsoleDfuDevice.CREATOR, so a caller must pass an
                    // InsoleDfuDevice here; the layouts of the two device types are not
                    // interchangeable.
                    InsoleDfuDevice _arg0 = null;
                    if (data.readInt() != 0) {
                        _arg0 = InsoleDfuDevice.CREATOR.createFromParcel(data);
                    }
                    this.connectInsoleDfuDevice(_arg0);
                    reply.writeNoException();
                    if (_arg0 != null) {
                        reply.writeInt(1);
                        _arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_disConnectInsoleDfuDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    InsoleDfuDevice _arg0 = null;
                    if (data.readInt() != 0) {
                        _arg0 = InsoleDfuDevice.CREATOR.createFromParcel(data);
                    }
                    this.disConnectInsoleDfuDevice(_arg0);
                    reply.writeNoException();
                    if (_arg0 != null) {
                        reply.writeInt(1);
                        _arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_writeInsoleDfu: {
                    data.enforceInterface(DESCRIPTOR);
                    // Unlike the other DFU-named calls, this one reads an InsoleDevice, which
                    // matches writeInsoleDfu's parameter type.
                    InsoleDevice _arg0 = null;
                    if (data.readInt() != 0) {
                        _arg0 = InsoleDevice.CREATOR.createFromParcel(data);
                    }
                    this.writeInsoleDfu(_arg0);
                    reply.writeNoException();
                    if (_arg0 != null) {
                        reply.writeInt(1);
                        _arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_writeInsoleOta: {
                    data.enforceInterface(DESCRIPTOR);
                    InsoleDfuDevice _arg0 = null;
                    if (data.readInt() != 0) {
                        _arg0 = InsoleDfuDevice.CREATOR.createFromParcel(data);
                    }
                    // The byte array follows the device flag and object, matching the order Proxy
                    // writes them. createByteArray returns null when Proxy sent a null array. Only
                    // the device goes back in the reply, so any change the implementation makes to
                    // the array stays on the service side.
                    byte[] _arg1 = data.createByteArray();
                    this.writeInsoleOta(_arg0, _arg1);
                    reply.writeNoException();
                    if (_arg0 != null) {
                        reply.writeInt(1);
                        _arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_registerCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback travels as a binder reference rather than as data, and
                    // BackgroundCallBackStub.asInterface wraps it so that the service can call
                    // back into the client. readStrongBinder yields null when Proxy sent a null
                    // callback.
                    BackgroundCallBack _arg0 = BackgroundCallBack.BackgroundCallBackStub.asInterface(data.readStrongBinder());
                    this.registerCallBack(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    // If BackgroundCallBackStub.asInterface builds a new wrapper per call, as
                    // Stub.asInterface above does, this object differs from the one handed to
                    // registerCallBack. Matching the two calls then has to go by asBinder() rather
                    // than by object identity.
                    BackgroundCallBack _arg0 = BackgroundCallBack.BackgroundCallBackStub.asInterface(data.readStrongBinder());
                    this.unRegisterCallBack(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_readRssi: {
                    data.enforceInterface(DESCRIPTOR);
                    this.readRssi();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dumpOfflineData: {
                    data.enforceInterface(DESCRIPTOR);
                    // The dump cases, like readRssi, write nothing beyond the success marker. Any
                    // data they produce cannot come back in this reply.
                    this.dumpOfflineData();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dumpSittingData: {
                    data.enforceInterface(DESCRIPTOR);
                    this.dumpSittingData();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startAdjustInsole: {
                    data.enforceInterface(DESCRIPTOR);
                    // Both values are ints, so read order alone tells adjustDir from val; it must
                    // stay adjustDir first to match Proxy.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    this.startAdjustInsole(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_rebootInsole: {
                    data.enforceInterface(DESCRIPTOR);
                    this.rebootInsole();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dumpDayData: {
                    data.enforceInterface(DESCRIPTOR);
                    this.dumpDayData();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_modifyInsoleName: {
                    data.enforceInterface(DESCRIPTOR);
                    // The name is passed through unchecked; a null string from Proxy arrives as
                    // null.
                    String _arg0 = data.readString();
                    this.modifyInsoleName(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not matched above, including unknown ones, go to Binder.onTransact. It handles
            // the system's own codes and returns false for the rest, which tells the caller the
            // transaction was not recognised.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements BackgroundService2 {
            /**
             * The service's binder. Every call goes through it, and asBinder exposes it so a
             * client can register for death notification or compare it with another reference.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * This is not part of BackgroundService2. It returns the same DESCRIPTOR that each
             * method writes as its token.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void startHome(String mUserId, String remoteId, String mLogPath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token has to be written first, because the Stub calls enforceInterface
                    // before reading any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(mUserId);
                    _data.writeString(remoteId);
                    _data.writeString(mLogPath);
                    // Flags 0 make this a two-way call: the calling thread blocks until the
                    // service's onTransact returns. None of these calls uses FLAG_ONEWAY, which is
                    // why every reply can carry an exception back.
                    mRemote.transact(Stub.TRANSACTION_startHome, _data, _reply, 0);
                    // This rethrows an exception the service side recorded in the reply. After
                    // writeNoException it returns quietly, and for a void method nothing else is
                    // read.
                    _reply.readException();
                } finally {
                    // Runs even when transact throws a RemoteException such as DeadObjectException
                    // after the service process has died, so the pooled parcels are never leaked.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pauseHome() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_pauseHome, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startRunFree(int mChangeMode, String runningId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // mChangeMode is written before runningId to match the read order in the
                    // Stub's startRunFree case. The other three startRun methods follow the same
                    // order.
                    _data.writeInt(mChangeMode);
                    _data.writeString(runningId);
                    mRemote.transact(Stub.TRANSACTION_startRunFree, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startRunOnlyMaf(int mChangeMode, String runningId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mChangeMode);
                    _data.writeString(runningId);
                    mRemote.transact(Stub.TRANSACTION_startRunOnlyMaf, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startRunOnlyInsole(int mChangeMode, String runningId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mChangeMode);
                    _data.writeString(runningId);
                    mRemote.transact(Stub.TRANSACTION_startRunOnlyInsole, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startRunWithMafAndInsole(int mChangeMode, String runningId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mChangeMode);
                    _data.writeString(runningId);
                    mRemote.transact(Stub.TRANSACTION_startRunWithMafAndInsole, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pauseRunning() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_pauseRunning, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resumeRunning() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_resumeRunning, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopRunning() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopRunning, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setChangeMode(int mChangeMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mChangeMode);
                    mRemote.transact(Stub.TRANSACTION_setChangeMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void locBeforeRun() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_locBeforeRun, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopLocBeforeRun() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopLocBeforeRun, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void continueUnvalidRunning(String runningId, String insoleAdress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // runningId goes first and insoleAdress second, the order the Stub's
                    // continueUnvalidRunning case reads them.
                    _data.writeString(runningId);
                    _data.writeString(insoleAdress);
                    mRemote.transact(Stub.TRANSACTION_continueUnvalidRunning, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopUnvalidRunning(String runningId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(runningId);
                    mRemote.transact(Stub.TRANSACTION_stopUnvalidRunning, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startInsoleLabTesting() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_startInsoleLabTesting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void finishInsoleLab() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_finishInsoleLab, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void connectBleHRDevice(HeartRateBleDevice heartRateBleDevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This writes a 1 followed by the object's own fields, or a lone 0 for null.
                    // The 0 flag given to writeToParcel marks this as an ordinary argument, unlike
                    // the return-value flag the Stub uses on the reply.
                    if (heartRateBleDevice != null) {
                        _data.writeInt(1);
                        heartRateBleDevice.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_connectBleHRDevice, _data, _reply, 0);
                    _reply.readException();
                    // Example: the caller passes a device, so flag 1 travels out, the service
                    // edits its copy, flag 1 comes back, and readFromParcel writes those edits
                    // into the caller's heartRateBleDevice in place. A null argument makes the
                    // Stub answer 0, so this line never runs on null.
                    if (_reply.readInt() != 0) {
                        heartRateBleDevice.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disconnectBleHRDevice(HeartRateBleDevice bleDevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bleDevice != null) {
                        _data.writeInt(1);
                        bleDevice.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_disconnectBleHRDevice, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        // As in connectBleHRDevice, the caller's bleDevice is overwritten with the
                        // service's copy when the reply flag is set.
                        bleDevice.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startScanDevice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_startScanDevice, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopScanDevice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopScanDevice, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void autoConnectAddress(String address) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(address);
                    mRemote.transact(Stub.TRANSACTION_autoConnectAddress, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void autoConnectAddressByScan(String address, int sec) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(address);
                    // sec is written after the address as a plain int, with no range check on
                    // either side.
                    _data.writeInt(sec);
                    mRemote.transact(Stub.TRANSACTION_autoConnectAddressByScan, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void connectInsoleDevice(InsoleDevice insoleDevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (insoleDevice != null) {
                        _data.writeInt(1);
                        insoleDevice.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_connectInsoleDevice, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        // Relies on InsoleDevice's readFromParcel reading exactly what its
                        // writeToParcel wrote on the service side. The fields are overwritten on
                        // the caller's existing object instead of creating a new one.
                        insoleDevice.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disConnectInsoleDevice(InsoleDevice insoleDevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (insoleDevice != null) {
                        _data.writeInt(1);
                        insoleDevice.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_disConnectInsoleDevice, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        insoleDevice.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startReadDayStatusData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_startReadDayStatusData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopReadDayStatusData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopReadDayStatusData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void connectInsoleDfuDevice(InsoleDfuDevice dfuDevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (dfuDevice != null) {
                        _data.writeInt(1);
                        dfuDevice.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_connectInsoleDfuDevice, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        // The same in-place refresh applies to InsoleDfuDevice; the flag is 1 only
                        // when a non-null dfuDevice was sent.
                        dfuDevice.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disConnectInsoleDfuDevice(InsoleDfuDevice dfuDevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (dfuDevice != null) {
                        _data.writeInt(1);
                        dfuDevice.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_disConnectInsoleDfuDevice, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        dfuDevice.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void writeInsoleDfu(InsoleDevice dfuDevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (dfuDevice != null) {
                        _data.writeInt(1);
                        // The parameter here is an InsoleDevice, so the Stub rebuilds it with
                        // InsoleDevice.CREATOR rather than the DFU device creator.
                        dfuDevice.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_writeInsoleDfu, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        dfuDevice.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void writeInsoleOta(InsoleDfuDevice dfuDevice, byte[] value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (dfuDevice != null) {
                        _data.writeInt(1);
                        dfuDevice.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // writeByteArray writes a length and then the bytes, or -1 for null. The whole
                    // array must fit in one Binder transaction, whose buffer is limited (around 1
                    // MB per process, shared by concurrent calls), so large data has to be split
                    // across several calls or the transaction fails.
                    _data.writeByteArray(value);
                    mRemote.transact(Stub.TRANSACTION_writeInsoleOta, _data, _reply, 0);
                    _reply.readException();
                    // Only dfuDevice is read back; the value array the caller passed is never
                    // updated from the reply.
                    if (_reply.readInt() != 0) {
                        dfuDevice.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallBack(BackgroundCallBack callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the callback's binder rather than its contents, so the service gets a
                    // live reference into the caller's process. A null callback is sent as a null
                    // binder.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_registerCallBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterCallBack(BackgroundCallBack callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // For the same callback object this sends the same binder that
                    // registerCallBack sent, which is what lets the service pair the two calls.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_unRegisterCallBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void readRssi() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The reply holds only the exception marker, so no RSSI value comes back from
                    // this call itself.
                    mRemote.transact(Stub.TRANSACTION_readRssi, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void dumpOfflineData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_dumpOfflineData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void dumpSittingData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_dumpSittingData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startAdjustInsole(int adjustDir, int val) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // adjustDir is written before val; both are ints, so swapping these lines
                    // would silently exchange the two values on the service side.
                    _data.writeInt(adjustDir);
                    _data.writeInt(val);
                    mRemote.transact(Stub.TRANSACTION_startAdjustInsole, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void rebootInsole() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_rebootInsole, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void dumpDayData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_dumpDayData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void modifyInsoleName(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The name is sent as given, null included; no length or content check is done
                    // on this side.
                    _data.writeString(name);
                    mRemote.transact(Stub.TRANSACTION_modifyInsoleName, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Transaction codes shared by Proxy and onTransact. FIRST_CALL_TRANSACTION is 1, so
         * startHome is 1 and modifyInsoleName is 1 + 38 = 39. Both ends must be built with the
         * same numbers; inserting a code in the middle shifts every later one and makes a peer
         * built with the earlier list run the wrong method.
         */
        static final int TRANSACTION_startHome = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_pauseHome = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_startRunFree = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_startRunOnlyMaf = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_startRunOnlyInsole = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_startRunWithMafAndInsole = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_pauseRunning = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_resumeRunning = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_stopRunning = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_setChangeMode = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_locBeforeRun = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_stopLocBeforeRun = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_continueUnvalidRunning = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_stopUnvalidRunning = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_startInsoleLabTesting = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_finishInsoleLab = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_connectBleHRDevice = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_disconnectBleHRDevice = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_startScanDevice = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_stopScanDevice = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_autoConnectAddress = (IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_autoConnectAddressByScan = (IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_connectInsoleDevice = (IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_disConnectInsoleDevice = (IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_startReadDayStatusData = (IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_stopReadDayStatusData = (IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_connectInsoleDfuDevice = (IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_disConnectInsoleDfuDevice = (IBinder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_writeInsoleDfu = (IBinder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_writeInsoleOta = (IBinder.FIRST_CALL_TRANSACTION + 29);
        /**
         * registerCallBack is 1 + 30 = 31 and unRegisterCallBack is 32. These two codes must stay
         * distinct, since the Stub reads the same binder argument for both.
         */
        static final int TRANSACTION_registerCallBack = (IBinder.FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_unRegisterCallBack = (IBinder.FIRST_CALL_TRANSACTION + 31);
        static final int TRANSACTION_readRssi = (IBinder.FIRST_CALL_TRANSACTION + 32);
        static final int TRANSACTION_dumpOfflineData = (IBinder.FIRST_CALL_TRANSACTION + 33);
        static final int TRANSACTION_dumpSittingData = (IBinder.FIRST_CALL_TRANSACTION + 34);
        static final int TRANSACTION_startAdjustInsole = (IBinder.FIRST_CALL_TRANSACTION + 35);
        static final int TRANSACTION_rebootInsole = (IBinder.FIRST_CALL_TRANSACTION + 36);
        static final int TRANSACTION_dumpDayData = (IBinder.FIRST_CALL_TRANSACTION + 37);
        /**
         * The last code in use; a new operation appended after it takes FIRST_CALL_TRANSACTION +
         * 39 and leaves all existing codes unchanged.
         */
        static final int TRANSACTION_modifyInsoleName = (IBinder.FIRST_CALL_TRANSACTION + 38);
    }

    /**
     * All three strings may arrive as null. A remote caller's invocation runs on a binder thread,
     * while an in-process one runs on the caller's own thread.
     */
    void startHome(String mUserId, String remoteId, String mLogPath) throws RemoteException;

    void pauseHome() throws RemoteException;

    /**
     * The four startRun methods share this parameter list and wire layout and differ only in
     * transaction code.
     */
    void startRunFree(int mChangeMode, String runningId) throws RemoteException;

    void startRunOnlyMaf(int mChangeMode, String runningId) throws RemoteException;

    void startRunOnlyInsole(int mChangeMode, String runningId) throws RemoteException;

    void startRunWithMafAndInsole(int mChangeMode, String runningId) throws RemoteException;

    void pauseRunning() throws RemoteException;

    void resumeRunning() throws RemoteException;

    void stopRunning() throws RemoteException;

    void setChangeMode(int mChangeMode) throws RemoteException;

    void locBeforeRun() throws RemoteException;

    void stopLocBeforeRun() throws RemoteException;

    void continueUnvalidRunning(String runningId, String insoleAdress) throws RemoteException;

    void stopUnvalidRunning(String runningId) throws RemoteException;

    void startInsoleLabTesting() throws RemoteException;

    void finishInsoleLab() throws RemoteException;

    /**
     * For the device-object methods, a remote implementation's changes to the argument are copied
     * back into the caller's object when the call returns. An in-process implementation changes
     * the caller's object directly.
     */
    void connectBleHRDevice(HeartRateBleDevice heartRateBleDevice) throws RemoteException;

    void disconnectBleHRDevice(HeartRateBleDevice bleDevice) throws RemoteException;

    void startScanDevice() throws RemoteException;

    void stopScanDevice() throws RemoteException;

    void autoConnectAddress(String address) throws RemoteException;

    /**
     * sec crosses the wire as a plain int; any unit or bounds are left to the implementation.
     */
    void autoConnectAddressByScan(String address, int sec) throws RemoteException;

    void connectInsoleDevice(InsoleDevice insoleDevice) throws RemoteException;

    void disConnectInsoleDevice(InsoleDevice insoleDevice) throws RemoteException;

    void startReadDayStatusData() throws RemoteException;

    void stopReadDayStatusData() throws RemoteException;

    void connectInsoleDfuDevice(InsoleDfuDevice dfuDevice) throws RemoteException;

    void disConnectInsoleDfuDevice(InsoleDfuDevice dfuDevice) throws RemoteException;

    /**
     * Takes an InsoleDevice, whereas connectInsoleDfuDevice, disConnectInsoleDfuDevice and
     * writeInsoleOta take InsoleDfuDevice.
     */
    void writeInsoleDfu(InsoleDevice dfuDevice) throws RemoteException;

    /**
     * value is input only; a remote call sends back only dfuDevice.
     */
    void writeInsoleOta(InsoleDfuDevice dfuDevice, byte[] value) throws RemoteException;

    /**
     * The service gets a binder reference to the callback, so it can call back after this method
     * returns, for as long as the client process keeps that object alive.
     */
    void registerCallBack(BackgroundCallBack callback) throws RemoteException;

    void unRegisterCallBack(BackgroundCallBack callback) throws RemoteException;

    void readRssi() throws RemoteException;

    void dumpOfflineData() throws RemoteException;

    void dumpSittingData() throws RemoteException;

    /**
     * Both arguments go across unchecked, adjustDir first.
     */
    void startAdjustInsole(int adjustDir, int val) throws RemoteException;

    void rebootInsole() throws RemoteException;

    void dumpDayData() throws RemoteException;

    /**
     * name may arrive as null when it is passed through Proxy.
     */
    void modifyInsoleName(String name) throws RemoteException;
}
