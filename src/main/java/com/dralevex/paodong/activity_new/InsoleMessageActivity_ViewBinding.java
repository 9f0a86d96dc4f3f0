/*
 * Connects the views of an InsoleMessageActivity layout to that activity's fields by resource id,
 * and sends clicks on the back, rename, cancel and OK views to the activity's onclick method. The
 * constructor must run first, with a source view that holds every listed id. unbind then clears
 * each field and listener it set, and it can run only once.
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

public class InsoleMessageActivity_ViewBinding<T extends InsoleMessageActivity> implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value afterwards is what marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * The four clickable views are kept here so that unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View backView;

  private View renameView;

  private View cancelView;

  private View okView;

  @UiThread
  public InsoleMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws an IllegalStateException that quotes this description when the
    // id is missing from source, so a layout change fails here rather than later.
    view = Utils.findRequiredView(source, R.id.id_insole_message_tv_back, "field 'idInsoleMessageTvBack' and method 'onclick'");
    target.idInsoleMessageTvBack = Utils.castView(view, R.id.id_insole_message_tv_back, "field 'idInsoleMessageTvBack'", TextView.class);
    backView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive while a previous click is still
    // pending, so onclick runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Views with no click handling are looked up and cast in one call, and no reference to them is
    // kept in this class.
    target.idTvInsoleNameTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_insole_name_title, "field 'idTvInsoleNameTitle'", TextView.class);
    target.idTvInsoleName = Utils.findRequiredViewAsType(source, R.id.id_tv_insole_name, "field 'idTvInsoleName'", TextView.class);
    // The rename view goes through the same find, cast, keep and listen steps as the back view,
    // and it also ends up in the shared onclick.
    view = Utils.findRequiredView(source, R.id.id_tv_rename_insole, "field 'idTvRenameInsole' and method 'onclick'");
    target.idTvRenameInsole = Utils.castView(view, R.id.id_tv_rename_insole, "field 'idTvRenameInsole'", TextView.class);
    renameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.idTvStepCount = Utils.findRequiredViewAsType(source, R.id.id_tv_step_count, "field 'idTvStepCount'", TextView.class);
    target.idTvUseTime = Utils.findRequiredViewAsType(source, R.id.id_tv_use_time, "field 'idTvUseTime'", TextView.class);
    target.idTvInsoleVersion = Utils.findRequiredViewAsType(source, R.id.id_tv_insole_version, "field 'idTvInsoleVersion'", TextView.class);
    target.idTvInsolePn = Utils.findRequiredViewAsType(source, R.id.id_tv_insole_pn, "field 'idTvInsolePn'", TextView.class);
    target.idEtRenameInsole = Utils.findRequiredViewAsType(source, R.id.id_et_rename_insole, "field 'idEtRenameInsole'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_rl_cancle, "field 'idRlCancle' and method 'onclick'");
    target.idRlCancle = Utils.castView(view, R.id.id_rl_cancle, "field 'idRlCancle'", RelativeLayout.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_ok, "field 'idRlOk' and method 'onclick'");
    target.idRlOk = Utils.castView(view, R.id.id_rl_ok, "field 'idRlOk'", RelativeLayout.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.idRlRenameInsole = Utils.findRequiredViewAsType(source, R.id.id_rl_rename_insole, "field 'idRlRenameInsole'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idInsoleMessageTvBack = null;
    target.idTvInsoleNameTitle = null;
    target.idTvInsoleName = null;
    target.idTvRenameInsole = null;
    target.idTvStepCount = null;
    target.idTvUseTime = null;
    target.idTvInsoleVersion = null;
    target.idTvInsolePn = null;
    target.idEtRenameInsole = null;
    target.idRlCancle = null;
    target.idRlOk = null;
    target.idRlRenameInsole = null;

    // Each listener captures target, so removing them stops the views from keeping the activity
    // reachable.
    backView.setOnClickListener(null);
    backView = null;
    renameView.setOnClickListener(null);
    renameView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;

    // Clearing target last makes any later unbind call fail at the null check.
    this.target = null;
  }
}
