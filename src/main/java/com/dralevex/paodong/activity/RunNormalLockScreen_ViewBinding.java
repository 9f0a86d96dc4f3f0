/*
 * Connects the eight @BindView fields of RunNormalLockScreen to views under a given root and later
 * clears them. unbind sets every field and the held target to null, and calling it a second time
 * throws IllegalStateException.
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

public class RunNormalLockScreen_ViewBinding<T extends RunNormalLockScreen> implements Unbinder {
  protected T target;

  @UiThread
  public RunNormalLockScreen_ViewBinding(T target, View source)
  {
    // Each lookup below throws, with the quoted field name in its message, when the id is absent
    // from source or the view has another class.
    this.target = target;
    target.mRlBg = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_screen_rl_bg, "field 'mRlBg'", RelativeLayout.class);
    target.mRlLock = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_screen_rl_lock, "field 'mRlLock'", RelativeLayout.class);
    target.mTvPace = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_screen_pace, "field 'mTvPace'", TvWithFont.class);
    target.mTvDis = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_screen_dis, "field 'mTvDis'", TvWithFont.class);
    target.mTvTimeA = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_screen_time_a, "field 'mTvTimeA'", TvWithFont.class);
    target.mTvTimeB = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_screen_time_b, "field 'mTvTimeB'", TvWithFont.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_include_screen_bg_lock, "field 'mIvLock'", ImageView.class);
    target.mIvInvisible = Utils.findRequiredViewAsType(source, com.dralevex.mobile.R.id.id_iv_invisible, "field 'mIvInvisible'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.mRlBg = null;
    target.mRlLock = null;
    target.mTvPace = null;
    target.mTvDis = null;
    target.mTvTimeA = null;
    target.mTvTimeB = null;
    target.mIvLock = null;
    target.mIvInvisible = null;
    // Clearing the target releases the activity and makes any later unbind call fail.
    this.target = null;
  }

}
