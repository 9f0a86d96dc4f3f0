/*
 * Shows one month's running report and compares it with the previous month. onCreate reads two
 * serialized Report extras ("curMonth" and "lastMonth") and, only when the current one is present,
 * calls showReportDetail. That method writes each metric into its TextView and, where both months
 * have a non-zero value, writes a signed difference coloured with increaseColor or decreaseColor.
 * It then wires the back button and a layout listener for the chart area. The hardware back key is
 * handled separately in onKeyDown through the shared ActivityStack.
 */
package com.dralevex.mobile;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevex.bizservices.RunBizServices;
import com.dralevex.entity.Report;
import com.dralevex.utils.ActivityStack;
import com.dralevex.utils.DateUtils;
import com.dralevex.utils.NumberUtils;

/**
 * Holds both reports as fields so that showReportDetail can read them after onCreate has taken
 * them from the intent.
 */
public class ReportDetailActivity extends BaseActivity {
    private RelativeLayout backButton;
    /**
     * Taken from the "curMonth" extra; showReportDetail dereferences it freely, so it must be
     * non-null whenever that method runs.
     */
    Report curReport;
    /**
     * Taken from the "lastMonth" extra and may be null; every difference branch checks it before
     * use.
     */
    private Report lastReport;
    /**
     * Assigned only near the end of showReportDetail, so it stays null when no current report was
     * passed.
     */
    RelativeLayout chartLayout;
    /**
     * Loaded at the start of showReportDetail, before any difference text is coloured with it.
     */
    private int decreaseColor;
    private int increaseColor;

    // Fills in this month's values and, where last month has a value too, the difference to it.
    private void showReportDetail() {
        // The colours must be read before the metric blocks below, because every difference branch
        // applies one of them. Text for the three duration rows is seconds divided by 3600 with
        // one decimal, e.g. 5400 s gives "1.5h".
        this.increaseColor = getResources().getColor(R.color.text_red);
        this.decreaseColor = getResources().getColor(R.color.text_green);
        ((TextView) findViewById(R.id.id_tv_top_title)).setText(DateUtils.format(this.curReport.getDate(), "yyyy年MM月"));
        ((TextView) findViewById(R.id.id_tv_report_detail_dis)).setText(RunBizServices.getInstance().formatDistance(this.curReport.getDistance()));
        ((TextView) findViewById(R.id.id_tv_report_detail_total_dis)).setText(RunBizServices.getInstance().formatDistance(this.curReport.getTotalDistance()));
        ((TextView) findViewById(R.id.id_tv_report_detail_avg_pace)).setText(this.curReport.getAvgPace());
        ((TextView) findViewById(R.id.id_tv_report_detail_morning_val)).setText(NumberUtils.format(this.curReport.getMorningDuration() / 3600.0d, 1) + "h");
        ((TextView) findViewById(R.id.id_tv_report_detail_afternoon_val)).setText(NumberUtils.format(this.curReport.getAfternoonDuration() / 3600.0d, 1) + "h");
        ((TextView) findViewById(R.id.id_tv_report_detail_evening_val)).setText(NumberUtils.format(this.curReport.getEveningDuration() / 3600.0d, 1) + "h");
        // A value of 0 counts as "no data": the whole block is skipped, and both the value and
        // difference views keep whatever the layout set. The same rule holds for every metric
        // below.
        if (this.curReport.getAvgHeartRate() != 0) {
            ((TextView) findViewById(R.id.id_tv_report_detail_avg_heartrate)).setText(String.valueOf(this.curReport.getAvgHeartRate()));
            // Increase branch. It needs a previous report with a non-zero value that is strictly
            // lower. For example, 150 now and 142 last month gives diff 8, shown as "+8" in
            // increaseColor.
            if (this.lastReport != null && this.lastReport.getAvgHeartRate() != 0 && this.curReport.getAvgHeartRate() > this.lastReport.getAvgHeartRate()) {
                // The subtraction is ordered larger minus smaller, so diff is always positive and
                // the sign comes from the literal prefix.
                int diff = this.curReport.getAvgHeartRate() - this.lastReport.getAvgHeartRate();
                ((TextView) findViewById(R.id.id_tv_report_detail_avg_heartrate_diff)).setText("+" + diff);
                ((TextView) findViewById(R.id.id_tv_report_detail_avg_heartrate_diff)).setTextColor(this.increaseColor);
            } else if (!(this.lastReport == null || this.lastReport.getAvgHeartRate() == 0 || this.curReport.getAvgHeartRate() >= this.lastReport.getAvgHeartRate())) {
                // The negated condition is equivalent to: previous report present, previous value
                // non-zero, and current value strictly lower. For example, 138 now and 145 before
                // shows "-7" in decreaseColor. Equal values match neither branch, so no difference
                // is written.
                int diff = this.lastReport.getAvgHeartRate() - this.curReport.getAvgHeartRate();
                ((TextView) findViewById(R.id.id_tv_report_detail_avg_heartrate_diff)).setText("-" + diff);
                ((TextView) findViewById(R.id.id_tv_report_detail_avg_heartrate_diff)).setTextColor(this.decreaseColor);
            }
        }
        // Pace values are compared as raw numbers. A larger stored value gets "+" and
        // increaseColor whatever that means for speed.
        if (0 != this.curReport.getMafPace()) {
            ((TextView) findViewById(R.id.id_tv_report_detail_maf_pace)).setText(RunBizServices.getInstance().formatPace(this.curReport.getMafPace()));
            // Declared once outside both branches because each branch assigns it; it is long to
            // match the pace values subtracted into it.
            long diff;
            // Same three-part check as the heart-rate block, applied to MAF pace.
            if (this.lastReport != null && 0 != this.lastReport.getMafPace() && this.curReport.getMafPace() > this.lastReport.getMafPace()) {
                // The difference is passed through formatPace, the same formatter used for the
                // absolute value, so it is shown in pace units rather than as a bare number.
                diff = this.curReport.getMafPace() - this.lastReport.getMafPace();
                ((TextView) findViewById(R.id.id_tv_report_detail_maf_pace_diff)).setText("+" + RunBizServices.getInstance().formatPace(diff));
                ((TextView) findViewById(R.id.id_tv_report_detail_maf_pace_diff)).setTextColor(this.increaseColor);
            } else if (!(this.lastReport == null || 0 == this.lastReport.getMafPace() || this.curReport.getMafPace() >= this.lastReport.getMafPace())) {
                // Reached only when the previous MAF pace is non-zero and larger than the current
                // one.
                diff = this.lastReport.getMafPace() - this.curReport.getMafPace();
                ((TextView) findViewById(R.id.id_tv_report_detail_maf_pace_diff)).setText("-" + RunBizServices.getInstance().formatPace(diff));
                ((TextView) findViewById(R.id.id_tv_report_detail_maf_pace_diff)).setTextColor(this.decreaseColor);
            }
        }
        // Same pattern as heart rate: plain integer text, with the difference shown as "+n" or
        // "-n".
        if (this.curReport.getAvgDpb() != 0) {
            ((TextView) findViewById(R.id.id_tv_report_detail_avg_dpb)).setText(String.valueOf(this.curReport.getAvgDpb()));
            if (this.lastReport != null && this.lastReport.getAvgDpb() != 0 && this.curReport.getAvgDpb() > this.lastReport.getAvgDpb()) {
                int diff = this.curReport.getAvgDpb() - this.lastReport.getAvgDpb();
                ((TextView) findViewById(R.id.id_tv_report_detail_avg_dpb_diff)).setText("+" + diff);
                ((TextView) findViewById(R.id.id_tv_report_detail_avg_dpb_diff)).setTextColor(this.increaseColor);
            } else if (!(this.lastReport == null || this.lastReport.getAvgDpb() == 0 || this.curReport.getAvgDpb() >= this.lastReport.getAvgDpb())) {
                int diff = this.lastReport.getAvgDpb() - this.curReport.getAvgDpb();
                ((TextView) findViewById(R.id.id_tv_report_detail_avg_dpb_diff)).setText("-" + diff);
                ((TextView) findViewById(R.id.id_tv_report_detail_avg_dpb_diff)).setTextColor(this.decreaseColor);
            }
        }
        // Best pace follows the MAF pace pattern, with each difference declared locally in its
        // branch.
        if (0 != this.curReport.getBestPace()) {
            ((TextView) findViewById(R.id.id_tv_report_detail_best_pace)).setText(RunBizServices.getInstance().formatPace(this.curReport.getBestPace()));
            if (this.lastReport != null && 0 != this.lastReport.getBestPace() && this.curReport.getBestPace() > this.lastReport.getBestPace()) {
                long diff = this.curReport.getBestPace() - this.lastReport.getBestPace();
                ((TextView) findViewById(R.id.id_tv_report_detail_best_pace_diff)).setText("+" + RunBizServices.getInstance().formatPace(diff));
                ((TextView) findViewById(R.id.id_tv_report_detail_best_pace_diff)).setTextColor(this.increaseColor);
            } else if (!(this.lastReport == null || 0 == this.lastReport.getBestPace() || this.curReport.getBestPace() >= this.lastReport.getBestPace())) {
                long diff = this.lastReport.getBestPace() - this.curReport.getBestPace();
                ((TextView) findViewById(R.id.id_tv_report_detail_best_pace_diff)).setText("-" + RunBizServices.getInstance().formatPace(diff));
                ((TextView) findViewById(R.id.id_tv_report_detail_best_pace_diff)).setTextColor(this.decreaseColor);
            }
        }
        // Exact comparison with 0.0 decides whether a best distance exists. Only a stored value of
        // exactly zero skips the block.
        if (0.0d != this.curReport.getBestDistance()) {
            ((TextView) findViewById(R.id.id_tv_report_detail_best_dis)).setText(RunBizServices.getInstance().formatDistance(this.curReport.getBestDistance()));
            if (this.lastReport != null && 0.0d != this.lastReport.getBestDistance() && this.curReport.getBestDistance() > this.lastReport.getBestDistance()) {
                // A double difference goes through formatDistance, like the absolute distances at
                // the top of the method.
                double diff = this.curReport.getBestDistance() - this.lastReport.getBestDistance();
                ((TextView) findViewById(R.id.id_tv_report_detail_best_dis_diff)).setText("+" + RunBizServices.getInstance().formatDistance(diff));
                ((TextView) findViewById(R.id.id_tv_report_detail_best_dis_diff)).setTextColor(this.increaseColor);
            } else if (!(this.lastReport == null || 0.0d == this.lastReport.getBestDistance() || this.curReport.getBestDistance() >= this.lastReport.getBestDistance())) {
                double diff = this.lastReport.getBestDistance() - this.curReport.getBestDistance();
                ((TextView) findViewById(R.id.id_tv_report_detail_best_dis_diff)).setText("-" + RunBizServices.getInstance().formatDistance(diff));
                ((TextView) findViewById(R.id.id_tv_report_detail_best_dis_diff)).setTextColor(this.decreaseColor);
            }
        }
        // The best 3k value is formatted with formatPace, both for the value and for its
        // difference.
        if (0 != this.curReport.getBest3k()) {
            ((TextView) findViewById(R.id.id_tv_report_detail_best_3k)).setText(RunBizServices.getInstance().formatPace(this.curReport.getBest3k()));
            if (this.lastReport != null && 0 != this.lastReport.getBest3k() && this.curReport.getBest3k() > this.lastReport.getBest3k()) {
                long diff = this.curReport.getBest3k() - this.lastReport.getBest3k();
                ((TextView) findViewById(R.id.id_tv_report_detail_best_3k_diff)).setText("+" + RunBizServices.getInstance().formatPace(diff));
                ((TextView) findViewById(R.id.id_tv_report_detail_best_3k_diff)).setTextColor(this.increaseColor);
            } else if (!(this.lastReport == null || 0 == this.lastReport.getBest3k() || this.curReport.getBest3k() >= this.lastReport.getBest3k())) {
                long diff = this.lastReport.getBest3k() - this.curReport.getBest3k();
                ((TextView) findViewById(R.id.id_tv_report_detail_best_3k_diff)).setText("-" + RunBizServices.getInstance().formatPace(diff));
                ((TextView) findViewById(R.id.id_tv_report_detail_best_3k_diff)).setTextColor(this.decreaseColor);
            }
        }
        // The percentage is appended with "%" directly, so 62 now and 57 before shows "62%" and
        // "+5%".
        if (0 != this.curReport.getBestMafPercent()) {
            ((TextView) findViewById(R.id.id_tv_report_detail_bestMafPercent)).setText(this.curReport.getBestMafPercent() + "%");
            if (this.lastReport != null && 0 != this.lastReport.getBestMafPercent() && this.curReport.getBestMafPercent() > this.lastReport.getBestMafPercent()) {
                long diff = this.curReport.getBestMafPercent() - this.lastReport.getBestMafPercent();
                ((TextView) findViewById(R.id.id_tv_report_detail_bestMafPercent_diff)).setText("+" + diff + "%");
                ((TextView) findViewById(R.id.id_tv_report_detail_bestMafPercent_diff)).setTextColor(this.increaseColor);
            } else if (!(this.lastReport == null || 0 == this.lastReport.getBestMafPercent() || this.curReport.getBestMafPercent() >= this.lastReport.getBestMafPercent())) {
                long diff = this.lastReport.getBestMafPercent() - this.curReport.getBestMafPercent();
                ((TextView) findViewById(R.id.id_tv_report_detail_bestMafPercent_diff)).setText("-" + diff + "%");
                ((TextView) findViewById(R.id.id_tv_report_detail_bestMafPercent_diff)).setTextColor(this.decreaseColor);
            }
        }
        // Best MAF time and its difference are formatted with formatTime instead of formatPace.
        if (0 != this.curReport.getBestMafTime()) {
            ((TextView) findViewById(R.id.id_tv_report_detail_bestMafTime)).setText(RunBizServices.getInstance().formatTime(this.curReport.getBestMafTime()));
            if (this.lastReport != null && 0 != this.lastReport.getBestMafTime() && this.curReport.getBestMafTime() > this.lastReport.getBestMafTime()) {
                long diff = this.curReport.getBestMafTime() - this.lastReport.getBestMafTime();
                ((TextView) findViewById(R.id.id_tv_report_detail_bestMafTime_diff)).setText("+" + RunBizServices.getInstance().formatTime(diff));
                ((TextView) findViewById(R.id.id_tv_report_detail_bestMafTime_diff)).setTextColor(this.increaseColor);
            } else if (!(this.lastReport == null || 0 == this.lastReport.getBestMafTime() || this.curReport.getBestMafTime() >= this.lastReport.getBestMafTime())) {
                long diff = this.lastReport.getBestMafTime() - this.curReport.getBestMafTime();
                ((TextView) findViewById(R.id.id_tv_report_detail_bestMafTime_diff)).setText("-" + RunBizServices.getInstance().formatTime(diff));
                ((TextView) findViewById(R.id.id_tv_report_detail_bestMafTime_diff)).setTextColor(this.decreaseColor);
            }
        }
        // Best MAF pace uses the same raw-number comparison as the other pace fields.
        if (0 != this.curReport.getBestMafPace()) {
            ((TextView) findViewById(R.id.id_tv_report_detail_bestMafPace)).setText(RunBizServices.getInstance().formatPace(this.curReport.getBestMafPace()));
            if (this.lastReport != null && 0 != this.lastReport.getBestMafPace() && this.curReport.getBestMafPace() > this.lastReport.getBestMafPace()) {
                long diff = this.curReport.getBestMafPace() - this.lastReport.getBestMafPace();
                ((TextView) findViewById(R.id.id_tv_report_detail_bestMafPace_diff)).setText("+" + RunBizServices.getInstance().formatPace(diff));
                ((TextView) findViewById(R.id.id_tv_report_detail_bestMafPace_diff)).setTextColor(this.increaseColor);
            } else if (!(this.lastReport == null || 0 == this.lastReport.getBestMafPace() || this.curReport.getBestMafPace() >= this.lastReport.getBestMafPace())) {
                long diff = this.lastReport.getBestMafPace() - this.curReport.getBestMafPace();
                ((TextView) findViewById(R.id.id_tv_report_detail_bestMafPace_diff)).setText("-" + RunBizServices.getInstance().formatPace(diff));
                ((TextView) findViewById(R.id.id_tv_report_detail_bestMafPace_diff)).setTextColor(this.decreaseColor);
            }
        }
        // Unlike the other distances, this value and its difference are written as plain
        // String.valueOf text, without formatDistance.
        if (this.curReport.getBestMafDistance() != 0) {
            ((TextView) findViewById(R.id.id_tv_report_detail_bestMafDis)).setText(String.valueOf(this.curReport.getBestMafDistance()));
            if (this.lastReport != null && this.lastReport.getBestMafDistance() != 0 && this.curReport.getBestMafDistance() > this.lastReport.getBestMafDistance()) {
                int diff = this.curReport.getBestMafDistance() - this.lastReport.getBestMafDistance();
                ((TextView) findViewById(R.id.id_tv_report_detail_bestMafDis_diff)).setText("+" + String.valueOf(diff));
                ((TextView) findViewById(R.id.id_tv_report_detail_bestMafDis_diff)).setTextColor(this.increaseColor);
            } else if (!(this.lastReport == null || this.lastReport.getBestMafDistance() == 0 || this.curReport.getBestMafDistance() >= this.lastReport.getBestMafDistance())) {
                int diff = this.lastReport.getBestMafDistance() - this.curReport.getBestMafDistance();
                ((TextView) findViewById(R.id.id_tv_report_detail_bestMafDis_diff)).setText("-" + String.valueOf(diff));
                ((TextView) findViewById(R.id.id_tv_report_detail_bestMafDis_diff)).setTextColor(this.decreaseColor);
            }
        }
        // Because this runs only inside showReportDetail, the on-screen back button gets a
        // listener only when a current report was passed. The hardware back key still goes through
        // onKeyDown.
        this.backButton = (RelativeLayout) findViewById(R.id.id_relayout_btn_back);
        this.backButton.setOnClickListener(new BackButtonListener(this));
        // chartLayout is assigned before the layout listener is registered below.
        this.chartLayout = (RelativeLayout) findViewById(R.id.id_view_report_detail_chart);
        // The listener is attached through the back button's ViewTreeObserver, which serves the
        // whole view tree including chartLayout. It is therefore called on the window's layout
        // passes, once views have been measured.
        this.backButton.getViewTreeObserver().addOnGlobalLayoutListener(new ChartLayoutListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before showReportDetail runs, since every findViewById call there
        // depends on it.
        setContentView(R.layout.activity_report_detail);
        // getSerializableExtra returns null when the extra is absent, and the cast assumes the
        // sender stored a Report under this key.
        this.curReport = (Report) getIntent().getSerializableExtra("curMonth");
        // A missing previous month is allowed; it only suppresses the difference views.
        this.lastReport = (Report) getIntent().getSerializableExtra("lastMonth");
        // Without a current report the screen shows the inflated layout unchanged, with no values,
        // chart listener or back-button listener.
        if (this.curReport != null) {
            showReportDetail();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key pressed
        if (keyCode != 4 || event.getAction() != 0) {
            // Other keys, and the back key's release, fall through to the default handling.
            return super.onKeyDown(keyCode, event);
        }
        // Closing goes through the ActivityStack singleton instead of the default back handling.
        ActivityStack.getInstance().finishActivity(this);
        // Returning true marks the event as handled, so the base class does not also process the
        // back press.
        return true;
    }
}
