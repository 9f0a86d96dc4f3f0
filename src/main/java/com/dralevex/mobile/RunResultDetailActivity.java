/*
 * Shows per-kilometre splits and a smoothed pace chart for the run named by the "runningId" extra,
 * plus a comment box whose text can be shared. onCreate reads the RunRecord and, while the Realm
 * instance is still open, loadSplits walks the run's GPS points. Each kilometre-mark point, plus
 * the last point, becomes a PaceEntry; their seconds-per-km values go to findExtremes, which picks
 * the slowest and fastest splits for colouring. The same points then give a per-point pace series,
 * which movingAverage smooths before ChartBuilder draws it.
 */
package com.dralevex.mobile;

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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.dralevex.adapter.PaceDetailAdapter;
import com.dralevex.bizservices.RunBizServices;
import com.dralevex.chart.ChartBuilder;
import com.dralevex.database.model.GpsPoint;
import com.dralevex.database.model.RunRecord;
import com.dralevex.entity.PaceEntry;
import com.dralevex.onekeyshare.ShareHelper;
import com.dralevex.utils.ActivityStack;
import com.dralevex.utils.StringUtils;
import com.dralevex.view.ListViewForScrollView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RunResultDetailActivity extends LoginFilterActivity implements PlatformActionListener {

  RelativeLayout sharePart;
  private RelativeLayout backLayout;
  private RelativeLayout shareLayout;
  private LinearLayout chartContainer;
  private TextView titleText;
  private double[] indexValues, paceValues;
  /**
   * Positions in detailItems of the largest and smallest seconds-per-km values; both start at 0,
   * and findExtremes moves them only on a strict improvement.
   */
  private int maxPaceIndex, minPaceIndex;
  private List detailItems;
  private ListViewForScrollView detailList;
  /**
   * Seconds per kilometre for each split, kept in the same order as detailItems.
   */
  private ArrayList timeList;
  private EditText commentEdit;
  String comment = "";
  Bitmap bitmap;
  private RunRecord runRecord;

  @Override protected void onCreate(Bundle saveInstanceState) {
    super.onCreate(saveInstanceState);
    setContentView(R.layout.activity_run_result_detail);
    initViews();
    String runningId = getIntent().getStringExtra("runningId");
    if (!StringUtils.isEmpty(runningId)) {
      Realm realm = Realm.getDefaultInstance();
      // The record and its splits are read before the instance closes; a failure to close is
      // ignored.
      runRecord = RunBizServices.getInstance().findRecordByRunningId(realm, runningId);
      if (runRecord != null) {
        loadSplits(realm, runRecord);
      }
      try {
        realm.close();
      } catch (Exception e) {

      }
    }
  }

  private void initViews() {
    detailItems = new ArrayList();
    timeList = new ArrayList();
    backLayout = (RelativeLayout) findViewById(R.id.id_relayout_date_share_back);
    backLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        ActivityStack.getInstance().remove(RunResultDetailActivity.this);
      }
    });
    chartContainer = (LinearLayout) findViewById(R.id.id_chart_container);
    detailList = (ListViewForScrollView) findViewById(R.id.id_lv_result_detail);
    titleText = (TextView) findViewById(R.id.id_tv_result_time);
    titleText.setText("我的数据");
    commentEdit = (EditText) findViewById(R.id.id_et_result_detail_comments);
    shareLayout = (RelativeLayout) findViewById(R.id.id_relayout_btn_share);
    sharePart = (RelativeLayout) findViewById(R.id.id_relayout_result_detail_share_part);
    final ScrollView scrollView = (ScrollView) findViewById(R.id.id_scrollView_result_detail);
    // Shares the comment box text, not the split data.
    shareLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        share(commentEdit.getText().toString());
      }
    });
  }

  /**
   * Walks the points in order; lastKiloPoint starts at the first point and afterwards holds the
   * point where the previous split ended.
   */
  private void loadSplits(Realm realm, RunRecord runRecord) {
    PaceEntry entry;
    List locationPoints = RunBizServices.getInstance().findGpsPoints(realm, runRecord.getRunningId());
    int kiloCount = 0;
    GpsPoint lastKiloPoint = null;
    for (int index = 0; index < locationPoints.size(); index++) {
      GpsPoint point = (GpsPoint) locationPoints.get(index);
      if (lastKiloPoint == null) {
        lastKiloPoint = point;
      }
      if (point.getIsKmMark() == 1 || index == locationPoints.size() - 1) {
        entry = new PaceEntry();
        long time;
        // The first split takes the cumulative running time, and later splits subtract the
        // previous mark, so marks at 300 and 610 give 300 and 310.
        if (kiloCount == 0) {
          time = point.getRunningTime();
        } else {
          time = point.getRunningTime() - lastKiloPoint.getRunningTime();
        }
        double distance;
        // The last point goes to the else branch even when it is also a km mark, so it never
        // counts as a full kilometre.
        if (index != locationPoints.size() - 1) {
          kiloCount++;
          distance = 1 * 1000;
          // A full-kilometre entry shows the cumulative time at its mark, not the split time.
          entry.setTime(RunBizServices.getInstance().formatDuration(point.getRunningTime()));
          entry.setLabel(String.valueOf(kiloCount));
        } else {
          // With no marks, the whole run is one entry using the total distance and total time.
          if (kiloCount == 0) {
            distance = runRecord.getDistance();
            time = runRecord.getTotalTime();
            entry.setTime(RunBizServices.getInstance().formatDuration(runRecord.getTotalTime()));
            entry.setLabel(RunBizServices.getInstance().formatKm(distance));
          } else {
            // The remainder after the full kilometres: 5234 m with 5 marks gives 234 m, timed from
            // the fifth mark, while the time shown is the run's total time.
            distance = runRecord.getDistance() - kiloCount * 1000;
            time = point.getRunningTime() - lastKiloPoint.getRunningTime();
            entry.setTime(RunBizServices.getInstance().formatDuration(runRecord.getTotalTime()));
            entry.setLabel(RunBizServices.getInstance().formatKm(distance));
          }
        }

        entry.setPace(RunBizServices.getInstance().formatPace(distance, time));
        // Time is scaled to 1000 m, so 70 over 234 m gives 299 after truncation.
        timeList.add((long) ((time * 1000) / distance));
        detailItems.add(entry);
        lastKiloPoint = point;
      }
    }
    // No points means no splits, no colours and no chart.
    if (timeList.isEmpty()) {
      return;
    }
    findExtremes(timeList);
    Log.d("get", "maxPosition" + maxPaceIndex);
    Log.d("get", "minPosition" + minPaceIndex);
    ((PaceEntry) detailItems.get(maxPaceIndex)).setColor(2);
    ((PaceEntry) detailItems.get(minPaceIndex)).setColor(1);
    for (int i = 0; i < detailItems.size(); i++) {
      if (i != maxPaceIndex && i != minPaceIndex) {
        ((PaceEntry) detailItems.get(i)).setColor(0);
      }
    }
    Log.d("Color", "MAXcolor" + ((PaceEntry) detailItems.get(maxPaceIndex)).getColor());
    Log.d("Color", "MINcolor" + ((PaceEntry) detailItems.get(minPaceIndex)).getColor());
    //生成分段数据列表
    detailList.setAdapter(new PaceDetailAdapter(this, detailItems));

    if (locationPoints.size() > 0) {
      indexValues = new double[locationPoints.size()];
      paceValues = new double[locationPoints.size()];
      double distance;
      long ellapsed;
      double speedKm;
      GpsPoint gpsPoint;
      long pace = 0;
      GpsPoint lastPoint = null;
      for (int i = 0; i < locationPoints.size(); i++) {
        gpsPoint = (GpsPoint) locationPoints.get(i);
        indexValues[i] = i;
        distance = gpsPoint.getDistance();
        // The first point's elapsed time is its own running time; later points use the gap from
        // the previous point.
        if (lastPoint == null) {
          ellapsed = gpsPoint.getRunningTime();
        } else {
          ellapsed = gpsPoint.getRunningTime() - lastPoint.getRunningTime();
        }
        // A point with zero distance repeats the previous pace, which is 0 before any point has
        // distance.
        if (distance > 0) {
          // For example, elapsed 3 over distance 10 gives 3 × 0.0555… × 1000 / 10 ≈ 16.7,
          // truncated to 16, so pace is 184; a shorter time per distance gives a larger value.
          speedKm = ellapsed * 0.055555556F * 1000.0F / distance;
          pace = 200 - (long) speedKm;
        }
        paceValues[i] = pace;
        lastPoint = gpsPoint;
      }
      // With a window of 7, a series shorter than 35 values is charted unsmoothed.
      double[] smoothedValues = movingAverage(paceValues, 7);

      // The x values are renumbered 0 to n-1 for the smoothed series, because smoothing shortens
      // it.
      chartContainer.addView(new ChartBuilder().build(this, buildIndexes(smoothedValues), null, smoothedValues));
    }
  }

  private double[] buildIndexes(double[] paceValues) {
    double[] result = new double[paceValues.length];
    int index = 0;
    while (index < paceValues.length) {
      result[index] = index++;
    }
    return result;
  }

  private double[] movingAverage(double[] paceValues, int window) {
    // windowCenter is the divisor, 15 for a window of 7.
    int windowCenter = window * 2 + 1;
    if (paceValues.length < window * 5) {
      return paceValues;
    }
    // The edges are dropped: for 40 values, positions 7 through 31 are averaged, giving 25
    // results, which is 40 minus 15.
    double[] result = new double[paceValues.length - window * 2 - 1];
    int destIndex = 0;
    int count = paceValues.length;
    for (int i = 0; i < count; i++) {
      if (i < count - 1 - window & i > window - 1) {
        double sum = paceValues[i];
        int offset = 1;
        // Adds the centre value plus offsets 1 to window-1 on each side, which is 13 values for a
        // window of 7, before dividing by windowCenter.
        while (offset < window) {
          sum += paceValues[i - offset] + paceValues[i + offset];
          offset++;
        }
        result[destIndex] = sum / windowCenter;
        destIndex++;
      }
    }
    return result;
  }

  /**
   * 找到最大值和最小值的位置
   */
  public void findExtremes(ArrayList timeList) {
    // Both extremes start at the first element, and strict comparisons keep the earliest index on
    // ties; the list must not be empty, which loadSplits checks first.
    long maxPace = (Long) timeList.get(0);
    long minPace = (Long) timeList.get(0);
    for (int i = 0; i < timeList.size(); i++) {
      if (minPace > (Long) timeList.get(i)) {
        minPace = (Long) timeList.get(i);
        minPaceIndex = i;
        Log.d("GET", minPaceIndex + "");
      }
      if (maxPace < (Long) timeList.get(i)) {
        maxPace = (Long) timeList.get(i);
        maxPaceIndex = i;
        Log.d("GET", maxPaceIndex + "");
      }
    }
    Log.d("POSITION", "minPacePosition" + minPaceIndex);
    Log.d("POSITION", "maxPacePosition" + maxPaceIndex);
  }

  private void share(String text) {
    ShareSDK.initSDK(this);
    ShareHelper helper = new ShareHelper();
    helper.init();
    helper.setText(text);
    helper.setCallback(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    recycleBitmap(bitmap);
  }

  @Override public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

  }

  @Override public void onError(Platform platform, int i, Throwable throwable) {

  }

  @Override public void onCancel(Platform platform, int i) {

  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key removes the activity through ActivityStack, just like the back button, and the
    // event is consumed.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      ActivityStack.getInstance().remove(this);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
