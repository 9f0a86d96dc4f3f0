/*
 * Binds GaitHomeActivity's views after the layout is set. The constructor looks up each required
 * view in source, casts it and assigns the target field. For the seven clickable views it keeps
 * the view and attaches a debouncing listener that forwards to target.onClick, while the title
 * text is only assigned. unbind reverses this: it nulls all eight target fields, detaches the
 * listeners and drops the held views. A second unbind throws because target is cleared last.
 */
package com.dralevex.paodong.activity_gait;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class GaitHomeActivity_ViewBinding<T extends GaitHomeActivity> implements Unbinder {
  /**
   * Doubles as the bound flag: non-null from construction until unbind completes.
   */
  protected T target;

  /**
   * Held separately from the target fields so unbind can still detach listeners after those fields
   * are nulled.
   */
  private View viewTitleRlBack;

  private View viewHomeIvNoneTouchTime;

  private View viewHomeIvNoneSpm;

  private View viewHomeIvNoneFootInner;

  private View viewHomeIvNoneTouchType;

  private View viewHomeIvFootTypeTest;

  private View viewHomeTvHistory;

  @UiThread
  public GaitHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.id_title_rl_back, "field 'idTitleRlBack' and method 'onClick'");
    target.idTitleRlBack = Utils.castView(view, R.id.id_title_rl_back, "field 'idTitleRlBack'", RelativeLayout.class);
    viewTitleRlBack = view;
    // The debouncer ignores further clicks until its reset runs on the main thread, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title view gets no click listener, so it needs no held reference.
    target.idTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.id_title_tv_title, "field 'idTitleTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_home_iv_none_touch_time, "field 'idHomeIvNoneTouchTime' and method 'onClick'");
    target.idHomeIvNoneTouchTime = Utils.castView(view, R.id.id_home_iv_none_touch_time, "field 'idHomeIvNoneTouchTime'", ImageView.class);
    viewHomeIvNoneTouchTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_home_iv_none_spm, "field 'idHomeIvNoneSpm' and method 'onClick'");
    target.idHomeIvNoneSpm = Utils.castView(view, R.id.id_home_iv_none_spm, "field 'idHomeIvNoneSpm'", ImageView.class);
    viewHomeIvNoneSpm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_home_iv_none_foot_inner, "field 'idHomeIvNoneFootInner' and method 'onClick'");
    target.idHomeIvNoneFootInner = Utils.castView(view, R.id.id_home_iv_none_foot_inner, "field 'idHomeIvNoneFootInner'", ImageView.class);
    viewHomeIvNoneFootInner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_home_iv_none_touch_type, "field 'idHomeIvNoneTouchType' and method 'onClick'");
    target.idHomeIvNoneTouchType = Utils.castView(view, R.id.id_home_iv_none_touch_type, "field 'idHomeIvNoneTouchType'", ImageView.class);
    viewHomeIvNoneTouchType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view with id id_home_iv_foot_type_test is bound to the field idHomeIvFootTest.
    view = Utils.findRequiredView(source, R.id.id_home_iv_foot_type_test, "field 'idHomeIvFootTest' and method 'onClick'");
    target.idHomeIvFootTest = Utils.castView(view, R.id.id_home_iv_foot_type_test, "field 'idHomeIvFootTest'", ImageView.class);
    viewHomeIvFootTypeTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_home_tv_history, "field 'idHomeTvHistory' and method 'onClick'");
    target.idHomeTvHistory = Utils.castView(view, R.id.id_home_tv_history, "field 'idHomeTvHistory'", TextView.class);
    viewHomeTvHistory = view;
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
    // Guards against a double unbind, since the held views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idTitleRlBack = null;
    target.idTitleTvTitle = null;
    target.idHomeIvNoneTouchTime = null;
    target.idHomeIvNoneSpm = null;
    target.idHomeIvNoneFootInner = null;
    target.idHomeIvNoneTouchType = null;
    target.idHomeIvFootTest = null;
    target.idHomeTvHistory = null;

    // Listeners are removed before the references are dropped, so the views no longer point at the
    // target.
    viewTitleRlBack.setOnClickListener(null);
    viewTitleRlBack = null;
    viewHomeIvNoneTouchTime.setOnClickListener(null);
    viewHomeIvNoneTouchTime = null;
    viewHomeIvNoneSpm.setOnClickListener(null);
    viewHomeIvNoneSpm = null;
    viewHomeIvNoneFootInner.setOnClickListener(null);
    viewHomeIvNoneFootInner = null;
    viewHomeIvNoneTouchType.setOnClickListener(null);
    viewHomeIvNoneTouchType = null;
    viewHomeIvFootTypeTest.setOnClickListener(null);
    viewHomeIvFootTypeTest = null;
    viewHomeTvHistory.setOnClickListener(null);
    viewHomeTvHistory = null;

    this.target = null;
  }
}
