/*
 * Displays one saved test, read from a gct_results row and its gct_points samples: the average
 * gct, the total time, a verdict split at 200, axis labels and a line chart. onCreate binds the
 * views, starts binding BackgroundService, then fills the screen from the database in initViews2
 * and initData2. Once the service connects, a DeviceEventProxy wrapping insoleCallback is
 * registered with it. Tapping the repeat button asks the service to start lab testing, and the
 * runStartInsoleReady callback closes this screen and opens GaitTimeActivity through nextIntent.
 * onDestroy undoes the view binding, the callback registration and the service binding.
 */
package com.dralevex.paodong.activity_gait;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundCallBack;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.DatabaseHelper;
import com.dralevex.paodong.model.database.ChartPoint;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.view.BezierLineChart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GaitTimeResult extends BaseActivity {
    @BindView(R.id.id_title_rl_back)
    RelativeLayout idTitleRlBack;
    @BindView(R.id.id_title_tv_title)
    TextView idTitleTvTitle;

    @BindView(R.id.id_title_rl_share)
    RelativeLayout idTitleRlShare;
    @BindView(R.id.id_ttr_tv_touch_time)
    TextView idTtrTvTouchTime;
    @BindView(R.id.id_ttr_tv_using_time)
    TextView idTtrTvUsingTime;
    @BindView(R.id.id_ttr_tv_chart_y_4)
    TextView idTtrTvChartY4;
    @BindView(R.id.id_ttr_tv_chart_y_3)
    TextView idTtrTvChartY3;
    @BindView(R.id.id_ttr_tv_chart_y_2)
    TextView idTtrTvChartY2;
    @BindView(R.id.id_ttr_tv_chart_y_1)
    TextView idTtrTvChartY1;
    @BindView(R.id.id_ttr_mv_chart)
    BezierLineChart idTtrMvChart;
    @BindView(R.id.id_ttr_tv_chart_x_1)
    TextView idTtrTvChartX1;
    @BindView(R.id.id_ttr_tv_chart_x_2)
    TextView idTtrTvChartX2;
    @BindView(R.id.id_ttr_tv_chart_x_3)
    TextView idTtrTvChartX3;
    @BindView(R.id.id_ttr_tv_chart_x_4)
    TextView idTtrTvChartX4;
    @BindView(R.id.id_ttr_tv_avg_gct)
    TextView idTtrTvAvgGct;
    @BindView(R.id.id_ttr_tv_avg_juadge)
    TextView idTtrTvAvgJuadge;
    @BindView(R.id.id_ttr_tv_avg_juadge_2)
    TextView idTtrTvAvgJuadge2;
    @BindView(R.id.id_ttr_tv_avg_juadge_3)
    TextView idTtrTvAvgJuadge3;
    @BindView(R.id.id_type_result_tv_sug_1)
    TextView idTypeResultTvSug1;
    @BindView(R.id.id_type_result_tv_sug_2)
    TextView idTypeResultTvSug2;
    @BindView(R.id.id_time_result_once_again)
    RelativeLayout idTimeResultOnceAgain;

    @BindView(R.id.id_ll_train_suggest)
    LinearLayout idLlTrainSuggest;

    private Unbinder unbinder;

    /**
     * Remote interface set in onServiceConnected and null until then, so every use checks it
     * first.
     */
    private BackgroundService2 insoleService;

    /**
     * Samples from gct_points, filled once in initData2 and handed to the chart.
     */
    private ArrayList<ChartPoint> points = new ArrayList<ChartPoint>();
    /**
     * yRange is the rounded span maxY - minY, passed to the chart together with minY.
     */
    private int yRange, avgGct;
    private long totalTime;
    /**
     * Moves to the UI thread before touching the activity stack and starting GaitTimeActivity.
     * nextIntent is already set by then, because initData2 runs inside onCreate, before the
     * service connection that registers this listener.
     */
    private DeviceEventListener insoleCallback = new DeviceEventListener() {
        @Override
        public void runStartInsoleReady() throws RemoteException {
            super.runStartInsoleReady();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ActivityStack.getInstanse().popActivity(GaitTimeResult.this);
                    startActivity(nextIntent);
                }
            });
        }
    };
    /**
     * The proxy is held only weakly; onServiceConnected creates a new one if it has been collected
     * before registering.
     */
    private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<DeviceEventProxy>(
            new DeviceEventProxy(insoleCallback));
    private Intent nextIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gait_touch_time_result);
        unbinder = ButterKnife.bind(this);
        Intent intent = new Intent(this, BackgroundService.class);
        bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);
        initViews2();
        initData2();
    }

    @Override
    protected void initViews2() {
        // Entry type 0 together with a non-null AppSession.insoleDevice shows the repeat button. A
        // missing extra defaults to 1, which leaves the button's visibility as the layout sets it.
        int type = getIntent().getIntExtra("ENTERY_REUSLT_TYPE", 1);
        idTitleTvTitle.setText(getResources().getString(R.string.lab_touch_time_result));
        idTitleRlShare.setVisibility(View.GONE);
        if (type == 0 && AppSession.insoleDevice != null) {
            idTimeResultOnceAgain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData2() {
        // A missing extra falls back to id 1. If no gct_results row matches, the views keep their
        // layout text, the chart gets no data and only nextIntent is set.
        long resultId = getIntent().getLongExtra("ENTER_RESULT_ID", 1);
        Cursor cursor = DatabaseHelper.getInstance().query("gct_results", "id = ?",
                new String[]{String.valueOf(resultId)});
        if (cursor
                .moveToNext()) {
            int minY = cursor.getInt(cursor.getColumnIndex("min_y"));
            int maxY = cursor.getInt(cursor.getColumnIndex("max_y"));
            // Round the chart's y bounds outward to multiples of 10
            if (maxY % 10 != 0) {
                // For example, maxY 187 becomes 190 and minY 43 becomes 40, giving a yRange of
                // 150.
                maxY = (maxY / 10 + 1) * 10;
            }
            if (minY % 10 != 0) {
                minY = (minY / 10) * 10;
            }
            yRange = maxY - minY;
            totalTime = cursor.getLong(cursor.getColumnIndex("total_time"));
            avgGct = cursor.getInt(cursor.getColumnIndex("avg_gct"));
            idTtrTvTouchTime.setText(String.valueOf(avgGct));
            idTtrTvUsingTime.setText(CommonUtils.getFormatTimeString(totalTime));
            // X labels mark the midpoints of four equal quarters of totalTime: for 80000 they
            // format 10000, 30000, 50000 and 70000.
            idTtrTvChartX1.setText(CommonUtils.getFormatTimeString(totalTime / 8));
            idTtrTvChartX2.setText(CommonUtils.getFormatTimeString(totalTime * 3 / 8));
            idTtrTvChartX3.setText(CommonUtils.getFormatTimeString(totalTime * 5 / 8));
            idTtrTvChartX4.setText(CommonUtils.getFormatTimeString(totalTime * 7 / 8));
            idTtrTvChartY1.setText(String.valueOf(minY));
            // Y labels split the range into thirds: with 40..190 and a yRange of 150 they read 40,
            // 90, 140 and 190.
            idTtrTvChartY2.setText(String.valueOf(minY + yRange / 3));
            idTtrTvChartY3.setText(String.valueOf(maxY - yRange / 3));
            idTtrTvChartY4.setText(String.valueOf(maxY));
            // An average of 200 or less hides the training suggestions and shows the under-200
            // verdict. Above 200 it shows the other verdict and colour, plus an extra explanation
            // in idTtrTvAvgJuadge3. idTtrTvAvgJuadge2 is hidden either way.
            if (avgGct <= 200) {

                idLlTrainSuggest.setVisibility(View.GONE);
                idTypeResultTvSug1.setVisibility(View.GONE);
                idTypeResultTvSug2.setVisibility(View.GONE);
                idTtrTvAvgGct.setText(String.valueOf(avgGct) + "ms,");
                idTtrTvAvgJuadge.setText(getResources().getString(R.string.ttr_final_less_than_200));
                idTtrTvAvgJuadge.setTextColor(getResources().getColor(R.color.type_result_fore));
                idTtrTvAvgJuadge2.setVisibility(View.GONE);
            } else {
                idTtrTvAvgGct.setText(String.valueOf(avgGct) + "ms,");
                idTtrTvAvgJuadge.setText(getResources().getString(R.string.ttr_final_more_than_200));
                idTtrTvAvgJuadge.setTextColor(getResources().getColor(R.color.type_result_heel));
                idTtrTvAvgJuadge2.setVisibility(View.GONE);
                idTtrTvAvgJuadge3.setText(getString(R.string.ttr_gct_more_than_200));
            }
            // Samples are matched by test_id to the same resultId and added in cursor order.
            Cursor cursorPoint = DatabaseHelper.getInstance().query("gct_points", "test_id = ?",
                    new String[]{String.valueOf(resultId)});
            while (cursorPoint.moveToNext()) {
                ChartPoint point = new ChartPoint();
                point.setValue(cursorPoint.getInt(cursorPoint.getColumnIndex("gct")));
                point.setTime(cursorPoint.getLong(cursorPoint.getColumnIndex("collection_time")));
                points.add(point);
            }
            // The chart receives data only when at least one sample exists, along with the rounded
            // span and lower bound.
            if (points.size() > 0) {
                idTtrMvChart.setDatas(points, yRange, minY);
            }

        }
        nextIntent = new Intent(this, GaitTimeActivity.class);

    }

    @OnClick({R.id.id_title_rl_back, R.id.id_time_result_once_again})
    public void onClick(View view) {
        // Back only pops this activity. The repeat button does nothing until the service is
        // connected, and a RemoteException from the start request is only printed.
        switch (view.getId()) {
            case R.id.id_title_rl_back:
                restoreUserSession();
                break;
            case R.id.id_time_result_once_again:
                try {
                    if (insoleService != null) insoleService.startInsoleLabTesting();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: the views are unbound, the proxy is detached and unregistered
        // if it and the service still exist, and then the service binding is released. unbind
        // throws if called twice, so this must run only once per bind.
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
     * onServiceConnected runs on the main thread after onCreate returns. The proxy is cast to
     * BackgroundCallBack, so DeviceEventProxy must implement it or registration fails with a
     * ClassCastException.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            insoleService = BackgroundService2.Stub.asInterface(service);
            try {
                if (null == callbackRef.get()) {
                    callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy(insoleCallback));
                }
                insoleService.registerCallBack((BackgroundCallBack) callbackRef.get());
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Closes the screen through ActivityStack.popActivity, the same call the insole callback makes
     * before opening GaitTimeActivity.
     */
    private void restoreUserSession() {
        ActivityStack.getInstanse().popActivity(this);
    }
}
