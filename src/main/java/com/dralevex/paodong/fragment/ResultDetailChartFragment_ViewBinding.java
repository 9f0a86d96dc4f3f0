/*
 * Binds the chart-result layout's views into the fields of a ResultDetailChartFragment and later
 * releases them. The constructor looks up each view id under the given root view and writes the
 * result straight into the fragment's package-visible fields. unbind() clears the same fields and
 * drops the reference to the fragment. The constructor must run before unbind(), and unbind()
 * succeeds only once. The views form four groups of time, pace and distance displays, some with
 * step rate or heart rate, each with its LinearLayout, followed by a divider, a chart container
 * and a cover.
 */
package com.dralevex.paodong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.ThreeLineTextView_complete;
import com.dralevex.paodong.view.TwoLineTextView;

public class ResultDetailChartFragment_ViewBinding<T extends ResultDetailChartFragment> implements Unbinder {
  /**
   * The fragment whose fields were filled. It becomes null at the end of unbind(), which is how a
   * repeated unbind() call is detected.
   */
  protected T target;

  @UiThread
  public ResultDetailChartFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. If the id is absent under source, or the view found is not of the
    // given class, ButterKnife throws an exception whose message includes the quoted field
    // description, so this list and the layout must change together.
    target.idTtvType1UsingTime = Utils.findRequiredViewAsType(source, R.id.id_ttv_type1_using_time, "field 'idTtvType1UsingTime'", TwoLineTextView.class);
    target.idTtvType1Pace = Utils.findRequiredViewAsType(source, R.id.id_ttv_type1_pace, "field 'idTtvType1Pace'", ThreeLineTextView_complete.class);
    target.idTtvType1Dis = Utils.findRequiredViewAsType(source, R.id.id_ttv_type1_dis, "field 'idTtvType1Dis'", ThreeLineTextView_complete.class);
    target.idLlChartItemsType1 = Utils.findRequiredViewAsType(source, R.id.id_ll_chart_items_type1, "field 'idLlChartItemsType1'", LinearLayout.class);
    target.idTtvType2UsingTime = Utils.findRequiredViewAsType(source, R.id.id_ttv_type2_using_time, "field 'idTtvType2UsingTime'", TwoLineTextView.class);
    target.idTtvType2Pace = Utils.findRequiredViewAsType(source, R.id.id_ttv_type2_pace, "field 'idTtvType2Pace'", ThreeLineTextView_complete.class);
    target.idTtvType2Dis = Utils.findRequiredViewAsType(source, R.id.id_ttv_type2_dis, "field 'idTtvType2Dis'", ThreeLineTextView_complete.class);
    target.idTtvType2StepRate = Utils.findRequiredViewAsType(source, R.id.id_ttv_type2_step_rate, "field 'idTtvType2StepRate'", ThreeLineTextView_complete.class);
    target.idLlChartItemsType2 = Utils.findRequiredViewAsType(source, R.id.id_ll_chart_items_type2, "field 'idLlChartItemsType2'", LinearLayout.class);
    target.idTtvType3UsingTime = Utils.findRequiredViewAsType(source, R.id.id_ttv_type3_using_time, "field 'idTtvType3UsingTime'", TwoLineTextView.class);
    target.idTtvType3Pace = Utils.findRequiredViewAsType(source, R.id.id_ttv_type3_pace, "field 'idTtvType3Pace'", ThreeLineTextView_complete.class);
    target.idTtvType3Dis = Utils.findRequiredViewAsType(source, R.id.id_ttv_type3_dis, "field 'idTtvType3Dis'", ThreeLineTextView_complete.class);
    target.idTtvType3Hr = Utils.findRequiredViewAsType(source, R.id.id_ttv_type3_hr, "field 'idTtvType3Hr'", ThreeLineTextView_complete.class);
    target.idLlChartItemsType3 = Utils.findRequiredViewAsType(source, R.id.id_ll_chart_items_type3, "field 'idLlChartItemsType3'", LinearLayout.class);
    target.idTtvType4UsingTime = Utils.findRequiredViewAsType(source, R.id.id_ttv_type4_using_time, "field 'idTtvType4UsingTime'", TwoLineTextView.class);
    target.idTtvType4Pace = Utils.findRequiredViewAsType(source, R.id.id_ttv_type4_pace, "field 'idTtvType4Pace'", ThreeLineTextView_complete.class);
    target.idTtvType4Dis = Utils.findRequiredViewAsType(source, R.id.id_ttv_type4_dis, "field 'idTtvType4Dis'", ThreeLineTextView_complete.class);
    target.idTtvType4Hr = Utils.findRequiredViewAsType(source, R.id.id_ttv_type4_hr, "field 'idTtvType4Hr'", ThreeLineTextView_complete.class);
    target.idTtvType4StepRate = Utils.findRequiredViewAsType(source, R.id.id_ttv_type4_step_rate, "field 'idTtvType4StepRate'", ThreeLineTextView_complete.class);
    target.idLlChartItemsType4 = Utils.findRequiredViewAsType(source, R.id.id_ll_chart_items_type4, "field 'idLlChartItemsType4'", LinearLayout.class);
    // Only a plain View is wanted for this field, so this lookup applies no class check or cast.
    target.idVBlackLine = Utils.findRequiredView(source, R.id.id_v_black_line, "field 'idVBlackLine'");
    target.idRlChartContainer = Utils.findRequiredViewAsType(source, R.id.id_rl_chart_container, "field 'idRlChartContainer'", RelativeLayout.class);
    // The cover is bound as a RelativeLayout, like the chart container, so changing either view's
    // class in the layout makes its lookup throw.
    target.idVCover = Utils.findRequiredViewAsType(source, R.id.id_v_cover, "field 'idVCover'", RelativeLayout.class);
  }

  /**
   * Any subclass that overrides unbind() must call super, or these fields and the target reference
   * are not cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled only at the end of this method, so a second call after a completed
    // unbind() throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field means the fragment no longer holds any of these views once its view
    // hierarchy is gone. Any code that reads these fields after unbind() sees null.
    target.idTtvType1UsingTime = null;
    target.idTtvType1Pace = null;
    target.idTtvType1Dis = null;
    target.idLlChartItemsType1 = null;
    target.idTtvType2UsingTime = null;
    target.idTtvType2Pace = null;
    target.idTtvType2Dis = null;
    target.idTtvType2StepRate = null;
    target.idLlChartItemsType2 = null;
    target.idTtvType3UsingTime = null;
    target.idTtvType3Pace = null;
    target.idTtvType3Dis = null;
    target.idTtvType3Hr = null;
    target.idLlChartItemsType3 = null;
    target.idTtvType4UsingTime = null;
    target.idTtvType4Pace = null;
    target.idTtvType4Dis = null;
    target.idTtvType4Hr = null;
    target.idTtvType4StepRate = null;
    target.idLlChartItemsType4 = null;
    target.idVBlackLine = null;
    target.idRlChartContainer = null;
    target.idVCover = null;

    this.target = null;
  }
}
