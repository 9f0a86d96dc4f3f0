/*
 * Looks up the views of a GaitSpmResult layout by id and assigns them to the target's fields,
 * casting each to its declared type. A missing required view raises an error naming the field. The
 * back layout and the once-again layout also get click listeners that forward to target.onClick,
 * so that one method must tell the two apart by the clicked view. unbind() reverses all of this:
 * it nulls every bound field, detaches both listeners and drops the target, and a second call
 * throws.
 */
package com.dralevex.paodong.activity_gait;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.BezierLineChart;

/**
 * Generic over T so the binding also serves subclasses of GaitSpmResult; target stays non-null
 * from construction until unbind().
 */
public class GaitSpmResult_ViewBinding<T extends GaitSpmResult> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener set on this view; the matching field on
   * the target is nulled separately.
   */
  private View onceAgainView;

  private View backView;

  @UiThread
  public GaitSpmResult_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView puts the plain View into the local, which is reused for the listener below,
    // while castView checks that it is a RelativeLayout before storing it; the quoted text only
    // feeds the error message.
    target.idTitleRlBack = Utils.castView(view = Utils.findRequiredView(source, R.id.id_title_rl_back, "field 'idTitleRlBack' and method 'onClick'"), R.id.id_title_rl_back, "field 'idTitleRlBack'", RelativeLayout.class);
    backView = view;
    // The debouncing listener ignores clicks that follow the first in quick succession, so a
    // double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.idTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.id_title_tv_title, "field 'idTitleTvTitle'", TextView.class);
    target.idSpmResultTvAvgSpm = Utils.findRequiredViewAsType(source, R.id.id_spm_result_tv_avg_spm, "field 'idSpmResultTvAvgSpm'", TextView.class);
    target.idSpmResultTvUsingTime = Utils.findRequiredViewAsType(source, R.id.id_spm_result_tv_using_time, "field 'idSpmResultTvUsingTime'", TextView.class);
    target.idSpmResultTvChartY4 = Utils.findRequiredViewAsType(source, R.id.id_spm_result_tv_chart_y_4, "field 'idSpmResultTvChartY4'", TextView.class);
    target.idSpmResultTvChartY3 = Utils.findRequiredViewAsType(source, R.id.id_spm_result_tv_chart_y_3, "field 'idSpmResultTvChartY3'", TextView.class);
    target.idSpmResultTvChartY2 = Utils.findRequiredViewAsType(source, R.id.id_spm_result_tv_chart_y_2, "field 'idSpmResultTvChartY2'", TextView.class);
    target.idSpmResultTvChartY1 = Utils.findRequiredViewAsType(source, R.id.id_spm_result_tv_chart_y_1, "field 'idSpmResultTvChartY1'", TextView.class);
    target.idTtrMvChart = Utils.findRequiredViewAsType(source, R.id.id_ttr_mv_chart, "field 'idTtrMvChart'", BezierLineChart.class);
    target.idSpmResultTvChartX1 = Utils.findRequiredViewAsType(source, R.id.id_spm_result_tv_chart_x_1, "field 'idSpmResultTvChartX1'", TextView.class);
    target.idSpmResultTvChartX2 = Utils.findRequiredViewAsType(source, R.id.id_spm_result_tv_chart_x_2, "field 'idSpmResultTvChartX2'", TextView.class);
    target.idSpmResultTvChartX3 = Utils.findRequiredViewAsType(source, R.id.id_spm_result_tv_chart_x_3, "field 'idSpmResultTvChartX3'", TextView.class);
    target.idSpmResultTvChartX4 = Utils.findRequiredViewAsType(source, R.id.id_spm_result_tv_chart_x_4, "field 'idSpmResultTvChartX4'", TextView.class);
    target.idTtrTvAvgGct = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_avg_gct, "field 'idTtrTvAvgGct'", TextView.class);
    target.idTtrTvAvgJuadge = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_avg_juadge, "field 'idTtrTvAvgJuadge'", TextView.class);
    target.idTtrTvAvgJuadge2 = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_avg_juadge_2, "field 'idTtrTvAvgJuadge2'", TextView.class);
    target.idTtrTvAvgJuadge3 = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_avg_juadge_3, "field 'idTtrTvAvgJuadge3'", TextView.class);
    // Same pattern as the back view: the plain view is kept in onceAgainView for unbind(), and the
    // same onClick receives its clicks.
    target.idTimeResultOnceAgain = Utils.castView(view = Utils.findRequiredView(source, R.id.id_time_result_once_again, "field 'idTimeResultOnceAgain' and method 'onClick'"), R.id.id_time_result_once_again, "field 'idTimeResultOnceAgain'", RelativeLayout.class);
    onceAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The share layout is bound as a field only; no listener is attached to it here.
    target.idTitleRlShare = Utils.findRequiredViewAsType(source, R.id.id_title_rl_share, "field 'idTitleRlShare'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checking a local copy makes a second unbind() fail with IllegalStateException instead of
    // writing nulls into a target that was already released.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idTitleRlBack = null;
    target.idTitleTvTitle = null;
    target.idSpmResultTvAvgSpm = null;
    target.idSpmResultTvUsingTime = null;
    target.idSpmResultTvChartY4 = null;
    target.idSpmResultTvChartY3 = null;
    target.idSpmResultTvChartY2 = null;
    target.idSpmResultTvChartY1 = null;
    target.idTtrMvChart = null;
    target.idSpmResultTvChartX1 = null;
    target.idSpmResultTvChartX2 = null;
    target.idSpmResultTvChartX3 = null;
    target.idSpmResultTvChartX4 = null;
    target.idTtrTvAvgGct = null;
    target.idTtrTvAvgJuadge = null;
    target.idTtrTvAvgJuadge2 = null;
    target.idTtrTvAvgJuadge3 = null;
    target.idTimeResultOnceAgain = null;
    target.idTitleRlShare = null;

    // Listeners are removed before the views are dropped because each anonymous listener holds the
    // target, which would stay reachable through the views otherwise.
    backView.setOnClickListener(null);
    backView = null;
    onceAgainView.setOnClickListener(null);
    onceAgainView = null;

    this.target = null;
  }
}
