/*
 * Shows the stored summary of one finished step-frequency test, loaded by row id from spm_results,
 * with its points from spm_points drawn on a line chart. Axis labels come from the stored range
 * and total time, and the average picks one of three verdict texts. The screen also binds to the
 * background service. Its repeat button asks the service to start a new lab test, and the
 * service's ready event then closes this screen and opens GaitSpmActivity.
 */
package com.dralevex.paodong.activity_gait;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.DatabaseHelper;
import com.dralevex.paodong.model.database.ChartPoint;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.view.BezierLineChart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GaitSpmResult extends BaseActivity {

    @BindView(R.id.id_title_rl_back)
    RelativeLayout idTitleRlBack;
    @BindView(R.id.id_title_tv_title)
    TextView idTitleTvTitle;
    @BindView(R.id.id_title_rl_share)
    RelativeLayout idTitleRlShare;
    @BindView(R.id.id_ttr_tv_avg_juadge)
    TextView idTtrTvAvgJuadge;
    @BindView(R.id.id_ttr_tv_avg_juadge_2)
    TextView idTtrTvAvgJuadge2;
    @BindView(R.id.id_ttr_tv_avg_juadge_3)
    TextView idTtrTvAvgJuadge3;
    @BindView(R.id.id_ttr_tv_avg_gct)
    TextView idTtrTvAvgGct;
    @BindView(R.id.id_ttr_mv_chart)
    BezierLineChart idTtrMvChart;
    @BindView(R.id.id_time_result_once_again)
    RelativeLayout idTimeResultOnceAgain;
    @BindView(R.id.id_spm_result_tv_using_time)
    TextView idSpmResultTvUsingTime;
    @BindView(R.id.id_spm_result_tv_avg_spm)
    TextView idSpmResultTvAvgSpm;
    @BindView(R.id.id_spm_result_tv_chart_x_1)
    TextView idSpmResultTvChartX1;
    @BindView(R.id.id_spm_result_tv_chart_x_2)
    TextView idSpmResultTvChartX2;
    @BindView(R.id.id_spm_result_tv_chart_x_3)
    TextView idSpmResultTvChartX3;
    @BindView(R.id.id_spm_result_tv_chart_x_4)
    TextView idSpmResultTvChartX4;
    @BindView(R.id.id_spm_result_tv_chart_y_1)
    TextView idSpmResultTvChartY1;
    @BindView(R.id.id_spm_result_tv_chart_y_2)
    TextView idSpmResultTvChartY2;
    @BindView(R.id.id_spm_result_tv_chart_y_3)
    TextView idSpmResultTvChartY3;
    @BindView(R.id.id_spm_result_tv_chart_y_4)
    TextView idSpmResultTvChartY4;
    private Unbinder unbinder;
    /**
     * Built at the end of initData2, whether or not a row was found, and used by
     * runStartInsoleReady.
     */
    private Intent restartIntent;

    private ArrayList<ChartPoint> chartPoints = new ArrayList<>();

    private int avgSpm;
    private long totalTime;
    /**
     * Span between the rounded maximum and minimum, used for the middle y labels and passed to the
     * chart.
     */
    private int yRange;
    /**
     * Null until the service connects; restoreUserSession checks it before use.
     */
    private BackgroundService2 insoleService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gait_spm_result);

        Intent intent = new Intent(this, BackgroundService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        unbinder = ButterKnife.bind(this);
        initViews2();
    }

    @Override
    protected void initViews2() {
        // Defaults to 1 when the extra is missing. Only 0, together with a non-null
        // AppSession.insoleDevice, makes the repeat button visible.
        int enterType = getIntent().getIntExtra("ENTERY_REUSLT_TYPE", 1);
        idTitleTvTitle.setText(getResources().getString(R.string.lab_spm_result));
        idTitleRlShare.setVisibility(View.GONE);
        if (enterType == 0 && AppSession.insoleDevice != null) {
            idTimeResultOnceAgain.setVisibility(View.VISIBLE);
        }
        initData2();
    }

    @Override
    protected void initData2() {
        // Falls back to id 1 when the extra is missing.
        long enterId = getIntent().getLongExtra("ENTER_RESULT_ID", 1);
        Cursor cursor = DatabaseHelper.getInstance().query("spm_results", "id = ?",
                new String[]{String.valueOf(enterId)});
        // Only the first matching row is read; with no row, the labels keep their layout text and
        // the chart gets no data.
        if (cursor.moveToNext()) {
            int minY = cursor.getInt(cursor.getColumnIndex("min_y"));
            int maxY = cursor.getInt(cursor.getColumnIndex("max_y"));
            // Rounds max up and min down to multiples of 10. For example, max 187 becomes 190 and
            // min 163 becomes 160, giving yRange 30.
            maxY = (maxY % 10) == 0 ? maxY : ((maxY / 10) + 1) * 10;
            minY = (minY % 10) == 0 ? minY : (minY / 10) * 10;
            yRange = maxY - minY;
            totalTime = cursor.getLong(cursor.getColumnIndex("total_time"));
            avgSpm = cursor.getInt(cursor.getColumnIndex("avg_spm"));

            idSpmResultTvAvgSpm.setText(String.valueOf(avgSpm));
            idSpmResultTvUsingTime.setText(CommonUtils.getFormatTimeString(totalTime));
            // The x labels sit at 1/8, 3/8, 5/8 and 7/8 of the total time; 160 s gives 20, 60, 100
            // and 140 s.
            idSpmResultTvChartX1.setText(CommonUtils.getFormatTimeString(totalTime / 8));
            idSpmResultTvChartX2.setText(CommonUtils.getFormatTimeString(totalTime * 3 / 8));
            idSpmResultTvChartX3.setText(CommonUtils.getFormatTimeString(totalTime * 5 / 8));
            idSpmResultTvChartX4.setText(CommonUtils.getFormatTimeString(totalTime * 7 / 8));

            idSpmResultTvChartY1.setText(String.valueOf(minY));
            // Integer thirds of the range: from 160 to 190 the labels read 160, 170, 180 and 190.
            idSpmResultTvChartY2.setText(String.valueOf(minY + yRange / 3));
            idSpmResultTvChartY3.setText(String.valueOf(maxY - yRange / 3));
            idSpmResultTvChartY4.setText(String.valueOf(maxY));

            // Loads every point saved under the same test id as the summary row.
            Cursor c = DatabaseHelper.getInstance().query("spm_points", "test_id = ?",
                    new String[]{String.valueOf(enterId)});
            while (c.moveToNext()) {
                ChartPoint chartPoint = new ChartPoint();
                chartPoint.setValue(c.getInt(c.getColumnIndex("spm")));
                chartPoint.setTime(c.getLong(c.getColumnIndex("collection_time")));
                chartPoints.add(chartPoint);
            }
            // An empty point list leaves the chart without data.
            if (chartPoints.size() > 0) {
                idTtrMvChart.setDatas(chartPoints, yRange, minY);
            }

            idTtrTvAvgGct.setText(String.valueOf(avgSpm) + "spm" + ",");
            // An average of 180 to 190 inclusive counts as good. Below 180 picks the speed-up
            // text, hides the second line and replaces the third; above 190 picks the slow-down
            // text and hides the second line.
            if (avgSpm >= 180 && avgSpm <= 190) {
                idTtrTvAvgJuadge.setTextColor(getResources().getColor(R.color.type_result_fore));
                idTtrTvAvgJuadge.setText(getResources().getString(R.string.spm_result_final_good));
            } else if (avgSpm < 180) {
                idTtrTvAvgJuadge.setTextColor(getResources().getColor(R.color.type_result_heel));
                idTtrTvAvgJuadge.setText(getResources().getString(R.string.spm_result_final_go_fast));
                idTtrTvAvgJuadge2.setVisibility(View.GONE);
                idTtrTvAvgJuadge3.setText(getResources().getString(R.string.spm_result_final_for_no_good));
            } else {
                idTtrTvAvgJuadge.setTextColor(getResources().getColor(R.color.type_result_fore));
                idTtrTvAvgJuadge.setText(getResources().getString(R.string.spm_result_final_slow_down));
                idTtrTvAvgJuadge2.setVisibility(View.GONE);
            }
        }
        restartIntent = new Intent(this, GaitSpmActivity.class);
    }

    /**
     * Butter Knife sends clicks from both ids here.
     */
    @OnClick({R.id.id_title_rl_back, R.id.id_time_result_once_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_time_result_once_again:
                restoreUserSession();
                break;
            case R.id.id_title_rl_back:
                goBack();
                break;
        }
    }

    /**
     * Only asks the service to start a test; the screen switch waits for runStartInsoleReady. A
     * tap before the service connects does nothing.
     */
    private void restoreUserSession() {
        try {
            if (insoleService != null) insoleService.startInsoleLabTesting();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void goBack() {
        ActivityStack.getInstanse().popActivity(GaitSpmResult.this);
    }

    @Override
    protected void onDestroy() {
        // Same teardown order as in GaitSpmActivity: detach the callback from its proxy,
        // unregister it, then unbind.
        super.onDestroy();
        unbinder.unbind();
        try {
            if (callbackRef.get() != null) {
                callbackRef.get().removeCallback();
                if (insoleService != null)
                    insoleService.unRegisterCallBack(callbackRef.get());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        unbindService(serviceConnection);
    }

    /**
     * Overrides only the ready event, which closes this screen and opens a new test screen on the
     * UI thread.
     */
    private DeviceEventListener callback = new DeviceEventListener() {

        @Override
        public void runStartInsoleReady() throws RemoteException {
            super.runStartInsoleReady();

            GaitSpmResult.this.runOnUiThread(new Runnable() {
                public void run() {
                    ActivityStack.getInstanse().popActivity(GaitSpmResult.this);
                    // restartIntent has no extras; the new test screen inserts its own result row
                    // in initData2.
                    startActivity(restartIntent);
                }
            });
        }
    };

    /**
     * Held weakly, and recreated in onServiceConnected if it has been collected.
     */
    private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy(callback));

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // insoleService stays null until this runs, which is why restoreUserSession checks it.
            insoleService = BackgroundService2.Stub.asInterface(service);

            try {
                if (callbackRef.get() == null)
                    callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy(callback));
                insoleService.registerCallBack(callbackRef.get());
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
}
