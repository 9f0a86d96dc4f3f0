/*
 * Links a DeviceAdapter row holder to its two TextViews and its Button by id, and nulls them on
 * unbind. ButterKnife.bind in the holder constructor reaches this class by its name. After unbind
 * the target is gone, so a second unbind throws.
 */
package com.dralevex.paodong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class DeviceAdapter$ViewHolder_ViewBinding<T extends DeviceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.idTvDeviceRssi = Utils.findRequiredViewAsType(source, R.id.id_tv_device_rssi, "field 'idTvDeviceRssi'", TextView.class);
    target.idTvDeviceName = Utils.findRequiredViewAsType(source, R.id.id_tv_device_name, "field 'idTvDeviceName'", TextView.class);
    // The lookup throws, naming the field, if id_bt_connect is missing from list_view_item_devices
    // or is not a Button.
    target.idBtConnect = Utils.findRequiredViewAsType(source, R.id.id_bt_connect, "field 'idBtConnect'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idTvDeviceRssi = null;
    target.idTvDeviceName = null;
    target.idBtConnect = null;

    this.target = null;
  }
}
