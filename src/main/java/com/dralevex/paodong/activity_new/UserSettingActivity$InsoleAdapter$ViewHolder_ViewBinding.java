/*
 * Binds the two text views of an insole list row into a view holder and later releases them. The
 * constructor looks each view up by id inside the row view and stores it in the holder's fields.
 * unbind nulls those fields and the held target, so it may run only once per construction.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class UserSettingActivity$InsoleAdapter$ViewHolder_ViewBinding<T extends UserSettingActivity.InsoleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserSettingActivity$InsoleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.idTvInosleName = Utils.findRequiredViewAsType(source, R.id.id_tv_inosle_name, "field 'idTvInosleName'", TextView.class);
    target.idTvConnectState = Utils.findRequiredViewAsType(source, R.id.id_tv_connect_state, "field 'idTvConnectState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T localViewHolder = this.target;
    // A second unbind finds the target already null and throws instead of silently passing.
    if(localViewHolder == null)
      throw new IllegalStateException("Bindings already cleared.");
    localViewHolder.idTvInosleName = null;
    localViewHolder.idTvConnectState = null;
    this.target = null;
  }
}
