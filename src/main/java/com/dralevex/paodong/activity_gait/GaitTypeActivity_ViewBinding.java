/*
 * Connects a GaitTypeActivity to its views. The constructor looks up each annotated view in the
 * given root by id and assigns it to the matching field. unbind clears those fields and the stored
 * target, so the activity no longer holds the views.
 */
package com.dralevex.paodong.activity_gait;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.MiSportButton;

public class GaitTypeActivity_ViewBinding<T extends GaitTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GaitTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a field description, so the error for a missing or mistyped view can name
    // the field.
    target.idTitleRlBack = Utils.findRequiredViewAsType(source, R.id.id_title_rl_back, "field 'idTitleRlBack'", RelativeLayout.class);
    target.idTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.id_title_tv_title, "field 'idTitleTvTitle'", TextView.class);
    target.idTypeIvType = Utils.findRequiredViewAsType(source, R.id.id_type_iv_type, "field 'idTypeIvType'", ImageView.class);
    target.idTypeUsingTime = Utils.findRequiredViewAsType(source, R.id.id_type_using_time, "field 'idTypeUsingTime'", TextView.class);
    target.idTouchTimeTvStepCount = Utils.findRequiredViewAsType(source, R.id.id_touch_time_tv_step_count, "field 'idTouchTimeTvStepCount'", TextView.class);
    target.idTouchTimePause = Utils.findRequiredViewAsType(source, R.id.id_touch_time_pause, "field 'idTouchTimePause'", MiSportButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idTitleRlBack = null;
    target.idTitleTvTitle = null;
    target.idTypeIvType = null;
    target.idTypeUsingTime = null;
    target.idTouchTimeTvStepCount = null;
    target.idTouchTimePause = null;

    this.target = null;
  }
}
