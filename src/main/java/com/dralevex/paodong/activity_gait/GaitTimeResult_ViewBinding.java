/*
 * Connects GaitTimeResult's annotated fields and click handler to the views of its inflated
 * layout. The constructor looks up each id in source, casts it to the field's type and assigns it;
 * a missing id or a wrong type throws with a message naming the field. The back and repeat views
 * get click listeners that forward to target.onClick. Their references are kept so unbind can
 * detach those listeners later. unbind nulls every field and listener and clears target, so a
 * second call throws.
 */
package com.dralevex.paodong.activity_gait;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.BezierLineChart;

public class GaitTimeResult_ViewBinding<T extends GaitTimeResult> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * backView and onceAgainView are kept only so that unbind can remove their click listeners.
   */
  private View backView;

  private View onceAgainView;

  @UiThread
  public GaitTimeResult_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Utils uses the message text when the view is missing, naming both the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.id_title_rl_back, "field 'idTitleRlBack' and method 'onClick'");
    target.idTitleRlBack = Utils.castView(view, R.id.id_title_rl_back, "field 'idTitleRlBack'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once. The view passed on lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain views are found and cast in one step. The target fields must be non-private so they
    // can be assigned directly.
    target.idTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.id_title_tv_title, "field 'idTitleTvTitle'", TextView.class);
    target.idTtrTvTouchTime = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_touch_time, "field 'idTtrTvTouchTime'", TextView.class);
    target.idTtrTvUsingTime = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_using_time, "field 'idTtrTvUsingTime'", TextView.class);
    target.idTtrTvChartY4 = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_chart_y_4, "field 'idTtrTvChartY4'", TextView.class);
    target.idTtrTvChartY3 = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_chart_y_3, "field 'idTtrTvChartY3'", TextView.class);
    target.idTtrTvChartY2 = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_chart_y_2, "field 'idTtrTvChartY2'", TextView.class);
    target.idTtrTvChartY1 = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_chart_y_1, "field 'idTtrTvChartY1'", TextView.class);
    target.idTtrMvChart = Utils.findRequiredViewAsType(source, R.id.id_ttr_mv_chart, "field 'idTtrMvChart'", BezierLineChart.class);
    target.idTtrTvChartX1 = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_chart_x_1, "field 'idTtrTvChartX1'", TextView.class);
    target.idTtrTvChartX2 = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_chart_x_2, "field 'idTtrTvChartX2'", TextView.class);
    target.idTtrTvChartX3 = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_chart_x_3, "field 'idTtrTvChartX3'", TextView.class);
    target.idTtrTvChartX4 = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_chart_x_4, "field 'idTtrTvChartX4'", TextView.class);
    target.idTtrTvAvgGct = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_avg_gct, "field 'idTtrTvAvgGct'", TextView.class);
    target.idTtrTvAvgJuadge = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_avg_juadge, "field 'idTtrTvAvgJuadge'", TextView.class);
    target.idTtrTvAvgJuadge2 = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_avg_juadge_2, "field 'idTtrTvAvgJuadge2'", TextView.class);
    target.idTtrTvAvgJuadge3 = Utils.findRequiredViewAsType(source, R.id.id_ttr_tv_avg_juadge_3, "field 'idTtrTvAvgJuadge3'", TextView.class);
    target.idTypeResultTvSug1 = Utils.findRequiredViewAsType(source, R.id.id_type_result_tv_sug_1, "field 'idTypeResultTvSug1'", TextView.class);
    target.idTypeResultTvSug2 = Utils.findRequiredViewAsType(source, R.id.id_type_result_tv_sug_2, "field 'idTypeResultTvSug2'", TextView.class);
    // Same pattern as the back view: both clickable ids route into the single onClick switch.
    view = Utils.findRequiredView(source, R.id.id_time_result_once_again, "field 'idTimeResultOnceAgain' and method 'onClick'");
    target.idTimeResultOnceAgain = Utils.castView(view, R.id.id_time_result_once_again, "field 'idTimeResultOnceAgain'", RelativeLayout.class);
    onceAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idLlTrainSuggest = Utils.findRequiredViewAsType(source, R.id.id_ll_train_suggest, "field 'idLlTrainSuggest'", LinearLayout.class);
    target.idTitleRlShare = Utils.findRequiredViewAsType(source, R.id.id_title_rl_share, "field 'idTitleRlShare'", RelativeLayout.class);
  }

  /**
   * GaitTimeResult calls this from onDestroy. Because of CallSuper, any subclass that overrides it
   * must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the activity's views be collected even if the activity
    // object stays reachable.
    target.idTitleRlBack = null;
    target.idTitleTvTitle = null;
    target.idTtrTvTouchTime = null;
    target.idTtrTvUsingTime = null;
    target.idTtrTvChartY4 = null;
    target.idTtrTvChartY3 = null;
    target.idTtrTvChartY2 = null;
    target.idTtrTvChartY1 = null;
    target.idTtrMvChart = null;
    target.idTtrTvChartX1 = null;
    target.idTtrTvChartX2 = null;
    target.idTtrTvChartX3 = null;
    target.idTtrTvChartX4 = null;
    target.idTtrTvAvgGct = null;
    target.idTtrTvAvgJuadge = null;
    target.idTtrTvAvgJuadge2 = null;
    target.idTtrTvAvgJuadge3 = null;
    target.idTypeResultTvSug1 = null;
    target.idTypeResultTvSug2 = null;
    target.idTimeResultOnceAgain = null;
    target.idLlTrainSuggest = null;
    target.idTitleRlShare = null;

    // The listeners are removed as well, because they capture target and would otherwise keep the
    // activity reachable from its views.
    backView.setOnClickListener(null);
    backView = null;
    onceAgainView.setOnClickListener(null);
    onceAgainView = null;

    this.target = null;
  }
}
