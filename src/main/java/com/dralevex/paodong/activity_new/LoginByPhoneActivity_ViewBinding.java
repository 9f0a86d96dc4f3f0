/*
 * Binds LoginByPhoneActivity's views in ButterKnife style. The constructor finds each required
 * view in source, casts it and writes it into the target's fields. Back, find-password and login
 * get debouncing click listeners that forward to target.onClick. Those three views are kept so
 * that unbind can remove their listeners, null the target's fields and mark the binding cleared.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class LoginByPhoneActivity_ViewBinding<T extends LoginByPhoneActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that state makes any later unbind throw.
   */
  protected T target;

  /**
   * These three are kept only so unbind can detach the click listeners.
   */
  private View viewIdTvBack;

  private View viewIdTvLogin;

  private View viewIdTvFindPwd;

  @UiThread
  public LoginByPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.id_tv_back, "field 'idTvBack' and method 'onClick'");
    target.idTvBack = Utils.castView(view, R.id.id_tv_back, "field 'idTvBack'", TextView.class);
    viewIdTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idIvWellevo = Utils.findRequiredViewAsType(source, R.id.id_iv_wellevo, "field 'idIvWellevo'", ImageView.class);
    target.idEtLoginName = Utils.findRequiredViewAsType(source, R.id.id_et_login_name, "field 'idEtLoginName'", EditText.class);
    target.idEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.id_et_login_pwd, "field 'idEtLoginPwd'", EditText.class);
    target.idLlLogin = Utils.findRequiredViewAsType(source, R.id.id_ll_login, "field 'idLlLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_find_pwd, "field 'idTvFindPwd' and method 'onClick'");
    target.idTvFindPwd = Utils.castView(view, R.id.id_tv_find_pwd, "field 'idTvFindPwd'", TextView.class);
    viewIdTvFindPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The login view has no field in the activity, so it is only looked up and stored here for its
    // listener.
    view = Utils.findRequiredView(source, R.id.id_tv_login, "method 'onClick'");
    viewIdTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idTvBack = null;
    target.idTvTitle = null;
    target.idIvWellevo = null;
    target.idEtLoginName = null;
    target.idEtLoginPwd = null;
    target.idLlLogin = null;
    target.idTvFindPwd = null;

    // The anonymous listeners capture target, so they are removed so these views no longer reach
    // the activity.
    viewIdTvBack.setOnClickListener(null);
    viewIdTvBack = null;
    viewIdTvFindPwd.setOnClickListener(null);
    viewIdTvFindPwd = null;
    viewIdTvLogin.setOnClickListener(null);
    viewIdTvLogin = null;

    this.target = null;
  }
}
