/*
 * Binds the six views of one insole list row to the holder's fields by id, and clears them again
 * on unbind. findRequiredViewAsType throws if a view is missing or has another type. The quoted
 * field name is given in the error message.
 */
package com.dralevex.paodong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class InsoleAdapter_new$ViewHolder_ViewBinding<T extends InsoleAdapter_new.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InsoleAdapter_new$ViewHolder_ViewBinding(T target, View source) {
    // target is kept so unbind can clear the same holder later.
    this.target = target;

    target.idTvDeviceRssi = Utils.findRequiredViewAsType(source, R.id.id_tv_insole_rssi, "field 'idTvDeviceRssi'", TextView.class);
    target.idTvDeviceName = Utils.findRequiredViewAsType(source, R.id.id_tv_insole_name, "field 'idTvDeviceName'", TextView.class);
    target.idIvDeviceRiss = Utils.findRequiredViewAsType(source, R.id.id_iv_insole_rssi, "field 'idIvDeviceRiss'", ImageView.class);
    target.idIvAnimSearchInsole = Utils.findRequiredViewAsType(source, R.id.id_iv_anim_search_insole, "field 'idIvAnimSearchInsole'", ImageView.class);
    target.idRlConnectInsole = Utils.findRequiredViewAsType(source, R.id.id_rl_connect_insole, "field 'idRlConnectInsole'", RelativeLayout.class);
    target.idRlInsoleConnect = Utils.findRequiredViewAsType(source, R.id.id_rl_connect_insoe, "field 'idRlInsoleConnect'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idTvDeviceRssi = null;
    target.idTvDeviceName = null;
    target.idIvDeviceRiss = null;
    target.idIvAnimSearchInsole = null;
    target.idRlConnectInsole = null;
    target.idRlInsoleConnect = null;

    // Clearing target marks the binding as released.
    this.target = null;
  }
}
