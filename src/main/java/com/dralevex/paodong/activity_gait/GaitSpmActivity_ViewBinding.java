/*
 * Binds the six views of GaitSpmActivity in the constructor by finding each required id in the
 * source view and casting it to the field's type; unbind sets the same fields to null and releases
 * the target.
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

public class GaitSpmActivity_ViewBinding<T extends GaitSpmActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GaitSpmActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type, naming the quoted
    // field in the error.
    target.idTitleRlBack = Utils.findRequiredViewAsType(source, R.id.id_title_rl_back, "field 'idTitleRlBack'", RelativeLayout.class);
    target.idTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.id_title_tv_title, "field 'idTitleTvTitle'", TextView.class);
    target.idSpmTvSpm = Utils.findRequiredViewAsType(source, R.id.id_spm_tv_spm, "field 'idSpmTvSpm'", TextView.class);
    target.idSpmTvUsingTime = Utils.findRequiredViewAsType(source, R.id.id_spm_tv_using_time, "field 'idSpmTvUsingTime'", TextView.class);
    target.idSpmTvStepCount = Utils.findRequiredViewAsType(source, R.id.id_spm_tv_step_count, "field 'idSpmTvStepCount'", TextView.class);
    target.idTouchTimePause = Utils.findRequiredViewAsType(source, R.id.id_touch_time_pause, "field 'idTouchTimePause'", MiSportButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idTitleRlBack = null;
    target.idTitleTvTitle = null;
    target.idSpmTvSpm = null;
    target.idSpmTvUsingTime = null;
    target.idSpmTvStepCount = null;
    target.idTouchTimePause = null;

    this.target = null;
  }
}
