/*
 * Connects RunInsoleLockScreen's @BindView fields to the views under a given root and clears them
 * again. The constructor looks up each id in source and assigns it to the matching field of
 * target. unbind sets all those fields and the held target to null, which is what the activity's
 * null checks rely on after onDestroy.
 */
package com.dralevex.paodong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevex.paodong.view.TvWithFont;

public class RunInsoleLockScreen_ViewBinding<T extends RunInsoleLockScreen> implements Unbinder {
  /**
   * Holds the activity until unbind; once it is null, the bindings count as cleared.
   */
  protected T target;

  /**
   * Each lookup throws, naming the field from the quoted text, when the id is missing from source
   * or the view has a different class, so the layout must contain all sixteen ids.
   */
  @UiThread
  public RunInsoleLockScreen_ViewBinding(T target, View source)
  {
    // The target is stored before the lookups so that unbind later clears the same object it
    // filled.
    this.target = target;
    target.idIncludeScreenBgLock = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_include_screen_bg_lock, "field 'idIncludeScreenBgLock'", ImageView.class);
    target.idScreenRlLock = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_screen_rl_lock, "field 'idScreenRlLock'", RelativeLayout.class);
    target.idTvType1StepRate = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_tv_type1_step_rate, "field 'idTvType1StepRate'", TvWithFont.class);
    target.idTvType1Distance = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_tv_type1_distance, "field 'idTvType1Distance'", TvWithFont.class);
    target.idTvType1Pace = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_tv_type1_pace, "field 'idTvType1Pace'", TvWithFont.class);
    target.idTvType1HourWithMin = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_tv_type1_hour_with_min, "field 'idTvType1HourWithMin'", TvWithFont.class);
    target.idTvType1Secend = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_tv_type1_secend, "field 'idTvType1Secend'", TvWithFont.class);
    target.idRlRunType1 = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_rl_run_type1, "field 'idRlRunType1'", RelativeLayout.class);
    target.idTvType2Hr = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_tv_type2_hr, "field 'idTvType2Hr'", TvWithFont.class);
    target.idTvType2StepRate = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_tv_type2_step_rate, "field 'idTvType2StepRate'", TvWithFont.class);
    target.idTvType2Distance = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_tv_type2_distance, "field 'idTvType2Distance'", TvWithFont.class);
    target.idTvType2Pace = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_tv_type2_pace, "field 'idTvType2Pace'", TvWithFont.class);
    target.idTvType2HourWithMin = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_tv_type2_hour_with_min, "field 'idTvType2HourWithMin'", TvWithFont.class);
    target.idTvType2Secend = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_tv_type2_secend, "field 'idTvType2Secend'", TvWithFont.class);
    target.idRlRunType2 = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_rl_run_type2, "field 'idRlRunType2'", RelativeLayout.class);
    target.idIvInvisible = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_iv_invisible, "field 'idIvInvisible'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second call finds target null and throws IllegalStateException, so each binding can be
    // released only once.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.idIncludeScreenBgLock = null;
    target.idScreenRlLock = null;
    target.idTvType1StepRate = null;
    target.idTvType1Distance = null;
    target.idTvType1Pace = null;
    target.idTvType1HourWithMin = null;
    target.idTvType1Secend = null;
    target.idRlRunType1 = null;
    target.idTvType2Hr = null;
    target.idTvType2StepRate = null;
    target.idTvType2Distance = null;
    target.idTvType2Pace = null;
    target.idTvType2HourWithMin = null;
    target.idTvType2Secend = null;
    target.idRlRunType2 = null;
    target.idIvInvisible = null;
    // Dropping the reference means this binding no longer keeps the activity reachable.
    this.target = null;
  }

}
