/*
 * Finds the eleven views InsoleInformation needs in a root view, stores them in the activity's
 * fields, and wires back, modify-name and delete to the activity's OnClick through debouncing
 * listeners. A missing id or incompatible view type makes the constructor fail with a message
 * naming the field. unbind reverses this once: it nulls the fields, detaches the three listeners
 * and clears target, and a second call throws IllegalStateException.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class InsoleInformation_ViewBinding<T extends InsoleInformation> implements Unbinder {
  protected T target;

  /**
   * Holders for the three clickable views. They keep the views reachable after the activity's
   * fields are nulled, so unbind can still remove the listeners.
   */
  private View viewIdTvBack;

  private View viewIdTvModifyName;

  private View viewIdRlDeleteInsole;

  @UiThread
  public InsoleInformation_ViewBinding(final T target, View source) {
    // Stored so unbind can clear the activity's fields; it becomes null after unbinding.
    this.target = target;

    View view;
    // Clickable views are found untyped first so the same reference can be cast for the field,
    // kept in its holder and given a listener; the description names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.id_tv_back, "field 'idTvBack' and method 'OnClick'");
    target.idTvBack = Utils.castView(view, R.id.id_tv_back, "field 'idTvBack'", TextView.class);
    viewIdTvBack = view;
    // The debouncing listener lets only one click through until the main thread has released the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same OnClick, which tells them apart by view id.
        target.OnClick(v);
      }
    });
    // Plain field bindings combine lookup and type check in one call and get no listener.
    target.idTvInsoleName = Utils.findRequiredViewAsType(source, R.id.id_tv_insole_name, "field 'idTvInsoleName'", TextView.class);
    target.idEtInsoleName = Utils.findRequiredViewAsType(source, R.id.id_et_insole_name, "field 'idEtInsoleName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_modify_name, "field 'idTvModifyName' and method 'OnClick'");
    target.idTvModifyName = Utils.castView(view, R.id.id_tv_modify_name, "field 'idTvModifyName'", TextView.class);
    viewIdTvModifyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.idTvConnectTime = Utils.findRequiredViewAsType(source, R.id.id_tv_connect_time, "field 'idTvConnectTime'", TextView.class);
    target.idTvConnectTimeValue = Utils.findRequiredViewAsType(source, R.id.id_tv_connect_time_value, "field 'idTvConnectTimeValue'", TextView.class);
    target.idTvAllSteps = Utils.findRequiredViewAsType(source, R.id.id_tv_all_steps, "field 'idTvAllSteps'", TextView.class);
    target.idTvUsedTime = Utils.findRequiredViewAsType(source, R.id.id_tv_used_time, "field 'idTvUsedTime'", TextView.class);
    target.idTvVersionValue = Utils.findRequiredViewAsType(source, R.id.id_tv_version_value, "field 'idTvVersionValue'", TextView.class);
    target.idTvBatteryValue = Utils.findRequiredViewAsType(source, R.id.id_tv_battery_value, "field 'idTvBatteryValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_delete_insole, "field 'idRlDeleteInsole' and method 'OnClick'");
    target.idRlDeleteInsole = Utils.castView(view, R.id.id_rl_delete_insole, "field 'idRlDeleteInsole'", RelativeLayout.class);
    viewIdRlDeleteInsole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy of target, so the guard and the field clearing use the same reference.
    T target = this.target;
    // Guards a second call; without it the listener removal below would hit null holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idTvBack = null;
    target.idTvInsoleName = null;
    target.idEtInsoleName = null;
    target.idTvModifyName = null;
    target.idTvConnectTime = null;
    target.idTvConnectTimeValue = null;
    target.idTvAllSteps = null;
    target.idTvUsedTime = null;
    target.idTvVersionValue = null;
    target.idTvBatteryValue = null;
    target.idRlDeleteInsole = null;

    // Runs after the fields are nulled; this works because the private holders still reference the
    // views.
    viewIdTvBack.setOnClickListener(null);
    viewIdTvBack = null;
    viewIdTvModifyName.setOnClickListener(null);
    viewIdTvModifyName = null;
    viewIdRlDeleteInsole.setOnClickListener(null);
    viewIdRlDeleteInsole = null;

    // Setting target to null is the state that the guard at the top checks.
    this.target = null;
  }
}
