/*
 * Shows a lock-screen view during a MAF heart-rate run and keeps it updated from the running
 * service. onCreate sets the window flags and binds the service. onServiceConnected registers a
 * listener proxy, whose callbacks post heart rate and running data onto the UI thread. onDestroy
 * unregisters the proxy and unbinds. Dragging the lock image downward far enough calls finish(),
 * and the three touch fields carry the gesture state from one touch event to the next. The back
 * key does not go through the base key handling.
 */
package com.dralevex.paodong.activity;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.model.entity.dto.MafSetting;
import com.dralevex.paodong.model.entity.view.RunningData;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.view.TvWithFont;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.lang.ref.WeakReference;

/**
 * MAF(心率)跑息屏时的锁屏界面: 时间, 距离, 配速, 心率和MAF区间
 */
@EActivity(R.layout.activity_screen_off_maf_run)
public class DralevexLockScreen extends BaseActivity {
    @ViewById(R.id.id_screen_rl_lock)
    RelativeLayout mRlLock;
    @ViewById(R.id.id_screen_pace)
    TvWithFont mTvPace;
    @ViewById(R.id.id_screen_dis)
    TvWithFont mTvDis;
    @ViewById(R.id.id_screen_time_a)
    TvWithFont mTvTimeA;
    @ViewById(R.id.id_screen_time_b)
    TvWithFont mTvTimeB;
    @ViewById(R.id.id_screen_hr)
    TvWithFont mTvHr;
    @ViewById(R.id.id_screen_maf_zone)
    TvWithFont mTvMafZone;
    @ViewById(R.id.id_include_screen_bg_lock)
    ImageView mIvLock;
    @ViewById(R.id.id_iv_invisible)
    ImageView mIvInvisible;
    /**
     * Null until onServiceConnected assigns it, which is why onDestroy checks it before
     * unregistering.
     */
    private BackgroundService2 runningService;

    /**
     * Vertical change of the latest move event, computed as touchStartY - y, so it is negative
     * when the finger moves down.
     */
    int moveDelta = 0;
    /**
     * Sum of move deltas in the current gesture; it is reset to 0 on release or when the screen
     * finishes.
     */
    int totalOffset = 0;
    float touchStartY = 0;
    // 跑步数据回调接口实例
    private DeviceEventListener runningListener = new DeviceEventListener() {
        @Override
        public void onHRDisconnect() throws RemoteException {
            super.onHRDisconnect();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setHeartRate("--");
                }
            });
        }

        @Override
        public void onHRChangeValue(final int hr) throws RemoteException {
            super.onHRChangeValue(hr);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setHeartRate("" + hr);
                }
            });
        }

        @Override
        public void onRunningData(long timeSec, double distance, long pace, float speed,
                                  float altitude, int calories, int step, double hr, double freq, int grfOnGround,
                                  int stepHeightLeft) throws RemoteException {
            // Only time, distance and pace are shown from this callback; the hr argument is
            // ignored and heart rate comes only from onHRChangeValue.
            super.onRunningData(timeSec, distance, pace, speed, altitude, calories, step,
                    hr, freq, grfOnGround, stepHeightLeft);
            // Binder callbacks arrive off the main thread, so view updates are posted with
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RunningData runningData = new RunningData();
                    runningData.setDistance(CommonUtils.formatterDis(distance));
                    runningData.setTotalTime(timeSec);
                    runningData.setPace(pace);
                    updateRunningData(runningData);
                }
            });
        }
    };

    /**
     * The proxy wraps runningListener and is held here only weakly, so it may already be cleared
     * when the service connects.
     */
    private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy
            (runningListener));
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Converts the raw binder into the BackgroundService2 interface used for registering
            // and unregistering callbacks.
            runningService = BackgroundService2.Stub.asInterface(iBinder);
            // 客户端监听数据
            try {
                // Rebuilds the proxy if the weak reference was cleared, so a live object is
                // registered.
                if (null == callbackRef.get()) {
                    callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy
                            (runningListener));

                }
                runningService.registerCallBack(callbackRef.get());
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
        }

        // Nothing is reset on disconnect, so runningService keeps its last value.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Window win = getWindow();
        // Both flags are added before super.onCreate, so the window is configured before any
        // content is set.
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, BackgroundService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; callbacks are only registered
        // once onServiceConnected runs.
        bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);
    }

    /**
     * Runs after the annotated views are looked up, so the fields used in initViews2 are set by
     * then.
     */
    @AfterViews
    @Override
    protected void initData2() {
        initViews2();
    }

    @Override
    protected void initViews2() {
        // Placeholders stay until the first heart-rate or running-data callback arrives.
        mTvPace.setText("--:--");
        mTvHr.setText("--");
        // MAF区间
        MafSetting mafSetting = UserBizService.getInstance().getMafSetting(AppSession.userId, null);
        if (mafSetting != null) {
            mTvMafZone.setText(mafSetting.getMinHrRate() + "~" + mafSetting.getMaxHrRate());
        }
        //监听图片使其可以拖动
        mIvLock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Y is relative to mIvLock. scrollBy and scrollTo move only its content, so the
                // coordinate frame stays fixed during the drag.
                float y = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release, a downward drag of at least 200 px (totalOffset <= -200)
                        // closes the screen; otherwise the image snaps back to 0.
                        if (-totalOffset >= 200) {
                            totalOffset = 0;
                            finish();
                        } else {
                            mIvLock.scrollTo(0, 0);
                            totalOffset = 0;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: down at y=300, then move to y=350, gives delta -50 and total
                        // -50.
                        moveDelta = (int) (touchStartY - y);
                        totalOffset += moveDelta;

                        //让图片跟着手指移动, 直到到达边界
                        if (moveDelta < 0 && totalOffset > mIvInvisible.getHeight() - mRlLock.getHeight()) {
                            mIvLock.scrollBy(0, moveDelta);
                            touchStartY = y;
                        }
                        // Reaching full travel (totalOffset <= -800 in the example) pins the
                        // content at the bound and finishes at once, without waiting for release.
                        if (-totalOffset >= mRlLock.getHeight() - mIvInvisible.getHeight()) {
                            mIvLock.scrollTo(0, mIvInvisible.getHeight() - mRlLock.getHeight());
                            finish();
                        }
                        break;
                }

                // Consuming every event, including ACTION_DOWN, keeps the following MOVE and UP
                // events coming to this listener.
                return true;
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 客户端取消监听数据
        if (null != callbackRef.get()) {
            callbackRef.get().removeCallback();
            try {
                if (null != runningService) {
                    runningService.unRegisterCallBack(callbackRef.get());
                }
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
        }
        unbindService(serviceConnection);
    }

    private void updateRunningData(final RunningData data) {
        // Guards against data arriving before the views are bound. Time is split into an
        // hour:minute part and a seconds part.
        if (null != mTvDis) {
            mTvDis.setText(data.getDistance());
            mTvTimeA.setText(CommonUtils.formatterHourMin(data.getTotalTime()));
            mTvTimeB.setText(CommonUtils.formatterSecond(data.getTotalTime()));
            // A pace of 0 is shown as the "--:--" placeholder rather than formatted.
            if (0 == data.getPace()) {
                mTvPace.setText("--:--");
            } else {
                mTvPace.setText(CommonUtils.getFormatPaceString(data.getPace()));
            }
        }
    }

    private void setHeartRate(String hrString) {
        if (null != mTvHr) {
            mTvHr.setText(hrString);
        }
    }

    /**
     * Back returns false without calling super.onKeyDown, so the base activity does not handle it
     * here. All other keys go through the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

}
