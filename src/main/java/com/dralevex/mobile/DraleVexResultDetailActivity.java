/*
 * Shows the detail of one stored run. onCreate reads a runningId from the intent and loads its
 * RunRecord from the default Realm. loadRunDetails then splits the GPS track at kilometre marks
 * into rows with pace, average and peak heart rate and an efficiency figure, and flags each
 * column's highest and lowest rows for ResultDetailAdapter. Heart-rate samples also become paired
 * heart-rate and pace series, which are smoothed by a moving average and drawn by LineChartView.
 * initViews must run first, because it creates the lists and looks up the views that loading
 * fills.
 */
package com.dralevex.mobile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.dralevex.adapter.ResultDetailAdapter;
import com.dralevex.bizservices.RunBizServices;
import com.dralevex.chart.LineChartView;
import com.dralevex.database.model.GpsPoint;
import com.dralevex.database.model.HeartRatePoint;
import com.dralevex.database.model.RunRecord;
import com.dralevex.entity.ResultDetailItem;
import com.dralevex.onekeyshare.ShareHelper;
import com.dralevex.utils.ActivityStack;
import com.dralevex.utils.StringUtils;
import com.dralevex.view.ListViewForScrollView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-run state is filled once during onCreate; the four index fields are scratch results written
 * by the find*Extremes methods and read right after each call.
 */
public class DraleVexResultDetailActivity extends LoginFilterActivity {
    private ListViewForScrollView resultListView; // 每公里配速列表
    private LinearLayout chartContainer; // 图表容器
    /**
     * Raw list of ResultDetailItem objects, hence the casts when flags are set.
     */
    private List detailItems;// 列表项目
    /**
     * Parallel per-segment lists: index k in each of these and in detailItems describes the same
     * kilometre row.
     */
    private ArrayList<Integer> avgHeartRates;// 每公里平均心率
    private ArrayList<Integer> maxHeartRates;// 每公里最大心率
    private ArrayList<Integer> efficiencies;// 每公里有氧效率
    private ArrayList<Long> paces;// 每公里配速
    private TextView timeText;// 时间
    private EditText commentsEdit;// 备注
    private RelativeLayout shareButtonLayout; // 分享按钮
    private RelativeLayout backLayout;// 返回键
    private RelativeLayout sharePartLayout; // 要分享的部分
    private RunRecord runRecord;

    private double[] heartRateSeries;
    private double[] paceSeries;
    /**
     * findPaceExtremes writes these only when it meets a new extreme, so they keep their initial 0
     * when the first row is already the extreme.
     */
    private int maxPaceIndex;
    private int minPaceIndex;
    /**
     * Shared by all three findHeartRateExtremes calls; each call overwrites them.
     */
    private int maxHeartRateIndex;
    private int minHeartRateIndex;

    /**
     * 初始化视图
     */
    private void initViews() {
        // Created here so that loadRunDetails, which runs after initViews, can append to them.
        detailItems = new ArrayList<>();
        avgHeartRates = new ArrayList<>();
        maxHeartRates = new ArrayList<>();
        efficiencies = new ArrayList<>();
        paces = new ArrayList<>();
        // 返回键
        backLayout = (RelativeLayout) findViewById(R.id.id_relayout_date_share_back);
        backLayout.setOnClickListener(new ResultDetailBackListener(this));
        // 图表容器
        chartContainer = (LinearLayout) findViewById(R.id.id_chart_container);
        // 每公里配速列表
        resultListView = (ListViewForScrollView) findViewById(R.id.id_lv_result_detail);
        // 时间
        timeText = (TextView) findViewById(R.id.id_tv_result_time);
        timeText.setText("我的数据");
        // 备注
        commentsEdit = (EditText) findViewById(R.id.id_et_result_detail_comments);
        // 分享图标按钮
        shareButtonLayout = (RelativeLayout) findViewById(R.id.id_relayout_btn_share);
        // 要分享的部分布局
        sharePartLayout = (RelativeLayout) findViewById(R.id.id_relayout_result_detail_share_part);
        // scrollview
        ScrollView mScrollView = (ScrollView) findViewById(R.id.id_scrollView_result_detail);

        shareButtonLayout.setOnClickListener(new ResultDetailShareListener(this, mScrollView));
    }

    /**
     * 加载跑步详情
     *
     * @param realm RealmDB
     * @param rr    RunRecord
     */
    private void loadRunDetails(Realm realm, RunRecord rr) {
        // The heart-rate scan below stops at the first sample past a segment's end, so it depends
        // on these results coming in collect-time order.
        RealmResults<HeartRatePoint> listHeartRate = RunBizServices.getInstance()
                .getHeartRatePoints(realm, rr.getRunningId());
        RealmResults<GpsPoint> listGps = RunBizServices.getInstance()
                .getGpsPoints(realm, rr.getRunningId());

        // kilometre counts completed full-kilometre rows; startIndex is where the next heart-rate
        // scan resumes.
        int kilometre = 0;
        GpsPoint previousGp = null;
        GpsPoint lastGp = null;
        ResultDetailItem rti;
        int startIndex = 0;
        if (listGps.size() > 0)
            lastGp = listGps.get(listGps.size() - 1);
        for (int i = 0; i < listGps.size(); i++) {
            GpsPoint gp = listGps.get(i);
            // The first point seeds previousGp, so the first segment starts at the track's first
            // point.
            if (previousGp == null)
                previousGp = gp;
            // A segment closes at each kilometre mark and at the final point; if the final point
            // is also a mark, it is handled as the remainder branch.
            if ((gp.getIsKmMark() == 1) || (i == listGps.size() - 1)
            ) {
                rti = new ResultDetailItem();
                long t = 0;
                double s = 0;
                long endTimeStamp = 0;
                // For the first row, running time at the mark is already measured from the start.
                if (kilometre == 0)// 第一个
                    t = gp.getRunningTime();
                else
                    t = gp.getRunningTime() - previousGp.getRunningTime();
                if (i != listGps.size() - 1) {
                    s = 1000.0;
                    kilometre++;
                    rti.setKilometre(String.valueOf(kilometre));
                    endTimeStamp = gp.getCollectTime().getTime();
                } else {// 最后一个
                    // No mark was passed, so the whole run becomes one row, using the record's
                    // totals rather than GPS values, labelled with the formatted distance.
                    if (kilometre == 0) {// 最后一个不够公里
                        s = rr.getDistance();
                        t = rr.getTotalTime();
                        rti.setKilometre(RunBizServices.getInstance().formatDistance(s));
                        endTimeStamp = lastGp.getCollectTime().getTime();
                    } else {
                        // Remainder after the last full kilometre: with distance 5300 and five
                        // marks, s = 300 and t = total time minus running time at the fifth mark.
                        s = rr.getDistance() - (kilometre * 1000);
                        t = rr.getTotalTime() - previousGp.getRunningTime();
                        rti.setKilometre(RunBizServices.getInstance().formatDistance(s));
                        endTimeStamp = lastGp.getCollectTime().getTime();
                    }
                }
                // Time per 1000 distance units: t=330, s=1000 gives 330; a remainder with t=100,
                // s=300 gives 333.
                paces.add((long) (1000 * t / s));
                rti.setPace(RunBizServices.getInstance().formatPace(s, t));
                // The heart-rate window runs from the previous boundary point's collect time to
                // endTimeStamp, inclusive at both ends.
                long formerKMStopTimeStamp = previousGp.getCollectTime().getTime();
                int avgHeartRate = 0;
                long heartRateSum = 0;
                int maxHeartRate = 0;
                int count = 0;
                // Samples before the window are skipped, and samples inside it are summed. The
                // first sample after the window saves its index and stops the scan, so the next
                // segment resumes there instead of at 0.
                for (int j = startIndex; j < listHeartRate.size(); j++) {
                    HeartRatePoint hrp = listHeartRate.get(j);
                    if (hrp.getCollectTime().getTime() >= formerKMStopTimeStamp) {
                        if (hrp.getCollectTime().getTime() >= formerKMStopTimeStamp && hrp.getCollectTime().getTime() <= endTimeStamp) {
                            heartRateSum += hrp.getHeartRateValue();
                            count++;
                            if (maxHeartRate < hrp.getHeartRateValue())
                                maxHeartRate = hrp.getHeartRateValue();
                        } else {
                            startIndex = j;
                            break;
                        }
                    }
                }
                // Integer division; a segment with no samples keeps average 0.
                if (count > 0)
                    avgHeartRate = (int) (heartRateSum / count);
                int aerobicEfficiency = 0;
                if (heartRateSum > 0 && avgHeartRate > 0)
                    aerobicEfficiency = (int) ((s * 100 / t) / ((double) avgHeartRate / 60));
                avgHeartRates.add(avgHeartRate);
                maxHeartRates.add(maxHeartRate);
                efficiencies.add(aerobicEfficiency);
                rti.setAvgHeartRate(String.valueOf(avgHeartRate));
                rti.setMaxHeartRate(String.valueOf(maxHeartRate));
                rti.setEfficiency(String.valueOf(aerobicEfficiency));
                detailItems.add(rti);
                previousGp = gp;
            }
        }
        /*
         * 找出最大（慢）配速,最小（快）配速
         */
        if (!paces.isEmpty()) {
        // Each column gets flag 2 on its maximum row, 1 on its minimum and 0 elsewhere. When both
        // indices are equal (one row, or all values equal), the flag 1 write comes second and
        // wins.
        findPaceExtremes(paces);
        ((ResultDetailItem) detailItems
                .get(maxPaceIndex)).setPaceFlag(2);
        ((ResultDetailItem) detailItems
                .get(minPaceIndex)).setPaceFlag(1);
        for (int k = 0; k < detailItems.size(); k++) {
            if ((k == maxPaceIndex) || (k == minPaceIndex)) {
                continue;
            } else {
                ((ResultDetailItem) detailItems
                        .get(k)).setPaceFlag(0);
            }
        }
        /*
         * 找出最大（高）平均心率,最小（低）平均心率，并设置标志
         */
        findHeartRateExtremes(avgHeartRates);
        ((ResultDetailItem) detailItems
                .get(maxHeartRateIndex)).setAvgHeartRateFlag(2);
        ((ResultDetailItem) detailItems
                .get(minHeartRateIndex)).setAvgHeartRateFlag(1);
        // Each findHeartRateExtremes call replaces the indices, so each column's flags are set
        // before the next call.
        for (int k = 0; k < detailItems.size(); k++) {
            if ((k == maxHeartRateIndex) || (k == minHeartRateIndex)) {
                continue;
            } else {
                ((ResultDetailItem) detailItems
                        .get(k)).setAvgHeartRateFlag(0);
            }
        }

        /*
         * 找出最大（高）最大心率,最小（低）最大心率，并设置标志
         */
        findHeartRateExtremes(maxHeartRates);
        ((ResultDetailItem) detailItems
                .get(maxHeartRateIndex)).setMaxHeartRateFlag(2);
        ((ResultDetailItem) detailItems
                .get(minHeartRateIndex)).setMaxHeartRateFlag(1);
        for (int k = 0; k < detailItems.size(); k++) {
            if ((k == maxHeartRateIndex) || (k == minHeartRateIndex)) {
                continue;
            } else {
                ((ResultDetailItem) detailItems
                        .get(k)).setMaxHeartRateFlag(0);
            }
        }
        /*
         * 找出最大（高）有氧效率,最小（低）有氧效率，并设置标志
         */
        findHeartRateExtremes(efficiencies);
        ((ResultDetailItem) detailItems
                .get(maxHeartRateIndex)).setEfficiencyFlag(2);
        ((ResultDetailItem) detailItems
                .get(minHeartRateIndex)).setEfficiencyFlag(1);
        for (int k = 0; k < detailItems.size(); k++) {
            if ((k == maxHeartRateIndex) || (k == minHeartRateIndex)) {
                continue;
            } else {
                ((ResultDetailItem) detailItems
                        .get(k)).setEfficiencyFlag(0);
            }
        }
        }

        /*
         * 配速列表运用listAdapter
         */
        ResultDetailAdapter raAdapter = new ResultDetailAdapter(this, detailItems);
        // The adapter is set even with an empty list, so the list view is always bound.
        resultListView.setAdapter(raAdapter);

        /*
         * 配速心率图表
         */
        if (listHeartRate.size() > 0) {
            // One entry per consecutive pair of samples, hence one fewer than the sample count.
            heartRateSeries = new double[listHeartRate.size() - 1];
            paceSeries = new double[listHeartRate.size() - 1];
            HeartRatePoint hrpStart = listHeartRate.get(0);
            long Pace = 0;
            for (int i = 0; i < listHeartRate.size() - 1; i++) {
                HeartRatePoint hrpEnd = listHeartRate.get(i + 1);
                heartRateSeries[i] = hrpEnd.getHeartRateValue();
                // Distance and millisecond time between the previous sample and this one.
                double ds = hrpEnd.getDistance() - hrpStart.getDistance();
                long dt = hrpEnd.getCollectTime().getTime() - hrpStart.getCollectTime().getTime();

                // If no distance was covered, Pace keeps the previous pair's value, or 0 before
                // any movement.
                if (ds > 0) {
                    // Example: dt=1800, ds=5 gives 1800*0.055555556/5 = 20, so Pace = 180; larger
                    // values mean less time per distance.
                    double speed = (dt * 0.055555556f) / ds;
                    Pace = 200 - (long) speed;
                }
                paceSeries[i] = Pace;
                hrpStart = hrpEnd;
            }

            // Half-width 7 means each smoothed point averages 15 samples; a series shorter than 35
            // is returned unsmoothed.
            int n = 7;
            double[] smoothedHeartRate = movingAverage(heartRateSeries, n);

            double[] smoothedPace = movingAverage(paceSeries, n);

            // Both series come from equal-length inputs, so one x axis of indices fits both.
            double[] xAxis = buildXAxis(smoothedHeartRate);
            LineChartView lineChartView = new LineChartView();
            View modelView = lineChartView.createChartView(this,
                    xAxis, smoothedHeartRate, smoothedPace);
            chartContainer.addView(modelView);
        }
    }

    /**
     * 分享功能
     */
    Bitmap shareBitmap;

    private void shareResult(String shareText) {

        // The SDK is initialised on each share before the helper is built and shown.
        ShareSDK.initSDK(this);
        ShareHelper shareHelper = new ShareHelper();
        shareHelper.initShare();
        shareHelper.setText(shareText);
        shareHelper.show(this);
    }

    String shareText = "";

    /**
     * Returns 0, 1, 2, … with one x value per input point; only the length of heartRate is used.
     */
    private double[] buildXAxis(double[] heartRate) {
        double[] fixedLength = new double[heartRate.length];
        for (int x = 0; x < heartRate.length; x++) {
            fixedLength[x] = x;
        }
        return fixedLength;
    }

    // 滑动平均：每个点取前后 alfa 个点求均值，数据不足时原样返回
    private double[] movingAverage(double[] input, int alfa) {
        // Too short to smooth (fewer than 5 × alfa points): the same array is returned, not a
        // copy.
        if (input.length < alfa * 5) {
            return input;
        }
        // With alfa=7, a 40-point input yields 25 outputs.
        double[] output = new double[input.length - alfa * 2 - 1];
        int k = 0;
        int count = input.length;
        for (int j = 0; j < count; j++) {
            // Centres run from alfa to count-2-alfa, so every window stays inside the array and
            // fills output exactly.
            if ((j < count - 1 - alfa) & (j > alfa - 1)) {
                double sum = input[j];
                for (int l = 1; l <= alfa; l++) {
                    sum += input[j - l] + input[j + l];
                }
                output[k] = sum / (alfa * 2 + 1);
                ++k;
            }
        }
        return output;
    }

    /*
     * 找出配速列表中的最快配速和最慢配速
     */
    public void findPaceExtremes(ArrayList<Long> list) {
        // Seeded with the first element; strict comparisons keep the earliest index when values
        // tie.
        long max = list.get(0);
        long min = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            if (min > list.get(i)) {
                min = list.get(i);
                minPaceIndex = i;
            }
            if (max < list.get(i)) {
                max = list.get(i);
                maxPaceIndex = i;
            }
        }
        Log.d("POSITION", "minPacePosition" + minPaceIndex);
        Log.d("POSITION", "maxPacePosition" + maxPaceIndex);
    }

    /*
     * 找出列表中的最大值和最小值所在位置
     */
    public void findHeartRateExtremes(ArrayList<Integer> list) {
        // Reset first so a previous call's positions never carry over to this list.
        maxHeartRateIndex = 0;
        minHeartRateIndex = 0;
        int max = list.get(0);
        int min = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            if (min > list.get(i)) {
                min = list.get(i);
                minHeartRateIndex = i;
            }

            if (max < list.get(i)) {
                max = list.get(i);
                maxHeartRateIndex = i;
            }
        }
        Log.d("POSITION", "minPosition" + minHeartRateIndex);
        Log.d("POSITION", "maxPosition" + maxHeartRateIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_maf_result_detail);
        initViews();
        Intent intent = getIntent();
        String runningId = intent.getStringExtra("runningId");
        // Without a runningId, the views keep their empty state.
        if (!StringUtils.isEmpty(runningId)) {
            Realm realm = Realm.getDefaultInstance();
            runRecord = RunBizServices
                    .getInstance().getRunRecord(realm, runningId);
            if (runRecord != null) {
                loadRunDetails(realm, runRecord);
            }
            // The Realm closes once loading ends; any exception from close is ignored.
            try {
                realm.close();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shareBitmap is handed to recycleBitmap when the screen is destroyed.
        recycleBitmap(shareBitmap);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press finishes this activity through ActivityStack and consumes the event;
        // other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            ActivityStack.getInstance().finishActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
