/*
 * Connects the email and password fields and the five text buttons of a LoginActivity_V2 layout to
 * that activity's fields, and sends their clicks to its onClick method. The Facebook login view is
 * only given a click listener and is not stored in the activity. The constructor must run first,
 * with a source view that holds every listed id. unbind clears what the constructor set, and it
 * can run only once.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class LoginActivity_V2_ViewBinding<T extends LoginActivity_V2> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * One entry per clickable view, kept only so that unbind can remove its listener.
   */
  private View signInView;

  private View registerView;

  private View findPwdView;

  private View noAccountView;

  private View haveAccountView;

  /**
   * The only clickable view with no matching activity field. Its description names just the
   * method.
   */
  private View facebookLoginView;

  @UiThread
  public LoginActivity_V2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The two edit fields get no listener, so they need no entry in this class.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.login_et_email, "field 'etEmail'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'etPwd'", EditText.class);
    // Utils.findRequiredView throws an IllegalStateException quoting this description when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.id_iv_login, "field 'tvSignIn' and method 'onClick'");
    target.tvSignIn = Utils.castView(view, R.id.id_iv_login, "field 'tvSignIn'", TextView.class);
    signInView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive while one is still pending, so a
    // double tap triggers a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.id_iv_register, "field 'tvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_find_pwd, "field 'idTvFindPwd' and method 'onClick'");
    target.idTvFindPwd = Utils.castView(view, R.id.id_tv_find_pwd, "field 'idTvFindPwd'", TextView.class);
    findPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_no_account, "field 'tvNoAccount' and method 'onClick'");
    target.tvNoAccount = Utils.castView(view, R.id.login_tv_no_account, "field 'tvNoAccount'", TextView.class);
    noAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_have_account, "field 'tvHaveAccount' and method 'onClick'");
    target.tvHaveAccount = Utils.castView(view, R.id.login_tv_have_account, "field 'tvHaveAccount'", TextView.class);
    haveAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click is bound here. The view is never cast or assigned to the activity.
    view = Utils.findRequiredView(source, R.id.id_tv_login_by_facebook, "method 'onClick'");
    facebookLoginView = view;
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
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etEmail = null;
    target.etPwd = null;
    target.tvSignIn = null;
    target.tvRegister = null;
    target.idTvFindPwd = null;
    target.tvNoAccount = null;
    target.tvHaveAccount = null;

    // Each listener captures target, so removing them stops the views from keeping the activity
    // reachable.
    signInView.setOnClickListener(null);
    signInView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    findPwdView.setOnClickListener(null);
    findPwdView = null;
    noAccountView.setOnClickListener(null);
    noAccountView = null;
    haveAccountView.setOnClickListener(null);
    haveAccountView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;

    // Cleared last, so a later unbind fails at the null check.
    this.target = null;
  }
}
