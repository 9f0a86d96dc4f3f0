/*
 * Butter Knife binding for GaitSpinActivity. The constructor looks up four required views in the
 * source and stores them, cast to their types, in the target's fields. unbind nulls those fields
 * and the target, so a second call throws IllegalStateException.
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
import com.dralevex.paodong.view.StepCountDownProgressBar;

public class GaitSpinActivity_ViewBinding<T extends GaitSpinActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GaitSpinActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error thrown when the view is missing or has the wrong
    // type.
    target.idTitleRlBack = Utils.findRequiredViewAsType(source, R.id.id_title_rl_back, "field 'idTitleRlBack'", RelativeLayout.class);
    target.idTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.id_title_tv_title, "field 'idTitleTvTitle'", TextView.class);
    target.idFootSpinCountBar = Utils.findRequiredViewAsType(source, R.id.id_foot_spin_count_bar, "field 'idFootSpinCountBar'", StepCountDownProgressBar.class);
    target.idFootSpinPause = Utils.findRequiredViewAsType(source, R.id.id_foot_spin_pause, "field 'idFootSpinPause'", MiSportButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which makes repeated unbinding fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idTitleRlBack = null;
    target.idTitleTvTitle = null;
    target.idFootSpinCountBar = null;
    target.idFootSpinPause = null;

    this.target = null;
  }
}
