/*
 * Assigns the six views GaitTimeActivity uses to the activity's fields by id, casting each to its
 * declared type, and fails with a message naming the field when one is missing. It attaches no
 * listeners. unbind() nulls those fields, which the activity's UI-thread callbacks test before
 * touching views, and clears the target, so a second call throws IllegalStateException.
 */
package com.dralevex.paodong.activity_gait;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.MiSportButton;

public class GaitTimeActivity_ViewBinding<T extends GaitTimeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GaitTimeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.idTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.id_title_tv_title, "field 'idTitleTvTitle'", TextView.class);
    target.idTouchTimeTvSpm = Utils.findRequiredViewAsType(source, R.id.id_touch_time_tv_spm, "field 'idTouchTimeTvSpm'", TextView.class);
    target.idTouchTimeTvUsingTime = Utils.findRequiredViewAsType(source, R.id.id_touch_time_tv_using_time, "field 'idTouchTimeTvUsingTime'", TextView.class);
    target.idTouchTimeTvStepCount = Utils.findRequiredViewAsType(source, R.id.id_touch_time_tv_step_count, "field 'idTouchTimeTvStepCount'", TextView.class);
    target.idTouchTimePause = Utils.findRequiredViewAsType(source, R.id.id_touch_time_pause, "field 'idTouchTimePause'", MiSportButton.class);
    // The back layout is bound only as a field; the activity hides it rather than listening to it.
    target.idTitleRlBack = Utils.findRequiredViewAsType(source, R.id.id_title_rl_back, "field 'idTitleRlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind() is allowed per binding; the activity calls it first in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idTitleTvTitle = null;
    target.idTouchTimeTvSpm = null;
    target.idTouchTimeTvUsingTime = null;
    target.idTouchTimeTvStepCount = null;
    target.idTouchTimePause = null;
    target.idTitleRlBack = null;

    this.target = null;
  }
}
