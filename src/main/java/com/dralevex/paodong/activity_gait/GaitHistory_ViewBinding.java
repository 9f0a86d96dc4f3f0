/*
 * Connects GaitHistory's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id inside source and stores it in the target's field. It gives
 * the back row and the four tab rows a debouncing listener that forwards to target.onClick, where
 * the view id selects the action. unbind reverses this: it nulls the target's view fields,
 * detaches the listeners and drops the target, and it can run only once.
 */
package com.dralevex.paodong.activity_gait;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class GaitHistory_ViewBinding<T extends GaitHistory> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses its null state to detect a second call.
   */
  protected T target;

  /**
   * The five clickable views are kept here only so unbind can remove their listeners; the four tab
   * rows have no field on the target.
   */
  private View viewTitleRlBack;

  private View viewRlTouchTime;

  private View viewRlStepRate;

  private View viewRlFootInner;

  private View viewRlTouchType;

  @UiThread
  public GaitHistory_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the given field and method description, if the id is absent
    // from the layout, so every id here must exist in the inflated view tree.
    view = Utils.findRequiredView(source, R.id.id_title_rl_back, "field 'idTitleRlBack' and method 'onClick'");
    target.idTitleRlBack = Utils.castView(view, R.id.id_title_rl_back, "field 'idTitleRlBack'", RelativeLayout.class);
    viewTitleRlBack = view;
    // DebouncingOnClickListener drops a second click delivered before the main thread has finished
    // with the first, so a fast double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType also checks the view's class and throws if it is not the requested
    // type.
    target.idTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.id_title_tv_title, "field 'idTitleTvTitle'", TextView.class);
    target.idVTouchTime = Utils.findRequiredView(source, R.id.id_v_touch_time, "field 'idVTouchTime'");
    target.idVStepRate = Utils.findRequiredView(source, R.id.id_v_step_rate, "field 'idVStepRate'");
    target.idVFootInner = Utils.findRequiredView(source, R.id.id_v_foot_inner, "field 'idVFootInner'");
    target.idVTouchType = Utils.findRequiredView(source, R.id.id_v_touch_type, "field 'idVTouchType'");
    target.idLlHistoryItem = Utils.findRequiredViewAsType(source, R.id.id_ll_history_item, "field 'idLlHistoryItem'", LinearLayout.class);
    target.idFragmentContiner = Utils.findRequiredViewAsType(source, R.id.id_fragment_continer, "field 'idFragmentContiner'", FrameLayout.class);
    target.idTvTouchTime = Utils.findRequiredViewAsType(source, R.id.id_tv_touch_time, "field 'idTvTouchTime'", TextView.class);
    target.idTvStepRate = Utils.findRequiredViewAsType(source, R.id.id_tv_step_rate, "field 'idTvStepRate'", TextView.class);
    target.idTvFootInner = Utils.findRequiredViewAsType(source, R.id.id_tv_foot_inner, "field 'idTvFootInner'", TextView.class);
    target.idTvTouchType = Utils.findRequiredViewAsType(source, R.id.id_tv_touch_type, "field 'idTvTouchType'", TextView.class);
    // The tab rows are looked up only for their click listeners; GaitHistory.onClick tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.id_rl_touch_time, "method 'onClick'");
    viewRlTouchTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_step_rate, "method 'onClick'");
    viewRlStepRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_foot_inner, "method 'onClick'");
    viewRlFootInner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_touch_type, "method 'onClick'");
    viewRlTouchType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than failing later on the already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idTitleRlBack = null;
    target.idTitleTvTitle = null;
    target.idVTouchTime = null;
    target.idVStepRate = null;
    target.idVFootInner = null;
    target.idVTouchType = null;
    target.idLlHistoryItem = null;
    target.idFragmentContiner = null;
    target.idTvTouchTime = null;
    target.idTvStepRate = null;
    target.idTvFootInner = null;
    target.idTvTouchType = null;

    // Removing the listeners breaks the link from these views back to the activity through
    // target.onClick.
    viewTitleRlBack.setOnClickListener(null);
    viewTitleRlBack = null;
    viewRlTouchTime.setOnClickListener(null);
    viewRlTouchTime = null;
    viewRlStepRate.setOnClickListener(null);
    viewRlStepRate = null;
    viewRlFootInner.setOnClickListener(null);
    viewRlFootInner = null;
    viewRlTouchType.setOnClickListener(null);
    viewRlTouchType = null;

    this.target = null;
  }
}
