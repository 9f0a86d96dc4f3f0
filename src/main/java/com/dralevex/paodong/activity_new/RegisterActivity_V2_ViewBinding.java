/*
 * Binds the registration screen's views from a root view into fields of the given activity, and
 * sends clicks on eleven of them to its onClick method. unbind clears both again. The bound views
 * include two input branches, each with edit texts and matching error text views, plus two view
 * flippers and several picker rows. Construction must follow inflation of a layout that holds
 * every id here. unbind may run only once, since the cleared target makes a second call throw.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.CountDownTv;
import com.dralevex.paodong.view.TvWithFont;

/**
 * T is bounded by RegisterActivity_V2. The activity fields written here need package-level or
 * wider access, because this class assigns them directly.
 */
public class RegisterActivity_V2_ViewBinding<T extends RegisterActivity_V2> implements Unbinder {
  /**
   * Set once in the constructor and nulled only in unbind, where null doubles as the
   * already-unbound marker.
   */
  protected T target;

  /**
   * This field and the ten View fields below match the eleven clickable views one to one. They let
   * unbind remove each listener without going through the activity's fields.
   */
  private View idTvBackView;

  private View idTvByPhoneView;

  private View idTvByEmailView;

  private View idTvSendCodeView;

  private View idTvCompleteView;

  private View idTvNextStepView;

  private View idLlTimePickerView;

  private View idHeightPickerView;

  private View idLlWeightPickerView;

  private View idLlSexPickerView;

  private View idTvEmailCompleteView;

  /**
   * Lookups run in declaration order. A failure throws partway through, leaving earlier fields
   * assigned and earlier listeners attached.
   */
  @UiThread
  public RegisterActivity_V2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view is fetched as a plain View first, so one object serves as the cast field,
    // the private field kept for unbind and the listener owner. The description names both the
    // field and the method, so an error for a missing id says what needed it.
    view = Utils.findRequiredView(source, R.id.id_tv_back, "field 'idTvBack' and method 'onClick'");
    target.idTvBack = Utils.castView(view, R.id.id_tv_back, "field 'idTvBack'", TextView.class);
    idTvBackView = view;
    // All eleven listeners forward to the same onClick, which has to branch on the clicked view.
    // The debouncing base class drops a click that arrives while an earlier debounced click is
    // still pending on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        }
      });
    // Views without a listener go through findRequiredViewAsType, which does the lookup and the
    // type check in one call and throws if either fails.
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_by_phone, "field 'idTvByPhone' and method 'onClick'");
    target.idTvByPhone = Utils.castView(view, R.id.id_tv_by_phone, "field 'idTvByPhone'", TextView.class);
    idTvByPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.id_tv_by_email, "field 'idTvByEmail' and method 'onClick'");
    target.idTvByEmail = Utils.castView(view, R.id.id_tv_by_email, "field 'idTvByEmail'", TextView.class);
    idTvByEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        }
      });
    target.idLlRegisterType = Utils.findRequiredViewAsType(source, R.id.id_ll_register_type, "field 'idLlRegisterType'", LinearLayout.class);
    target.idEtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.id_et_register_phone, "field 'idEtRegisterPhone'", EditText.class);
    target.idEtRegisterCode = Utils.findRequiredViewAsType(source, R.id.id_et_register_code, "field 'idEtRegisterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_send_code, "field 'idTvSendCode' and method 'onClick'");
    // Cast to CountDownTv rather than TextView, so the layout must use that custom view at this id
    // or the cast throws.
    target.idTvSendCode = Utils.castView(view, R.id.id_tv_send_code, "field 'idTvSendCode'", CountDownTv.class);
    idTvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        }
      });
    target.idTvErrCodeErr = Utils.findRequiredViewAsType(source, R.id.id_tv_err_code_err, "field 'idTvErrCodeErr'", TextView.class);
    target.idEtRegisterPhonePwd = Utils.findRequiredViewAsType(source, R.id.id_et_register_phone_pwd, "field 'idEtRegisterPhonePwd'", EditText.class);
    target.idTvErrPwd = Utils.findRequiredViewAsType(source, R.id.id_tv_err_pwd, "field 'idTvErrPwd'", TextView.class);
    target.idEtRegisterPhoneConfirmPwd = Utils.findRequiredViewAsType(source, R.id.id_et_register_phone_confirm_pwd, "field 'idEtRegisterPhoneConfirmPwd'", EditText.class);
    target.idTvErrPwdConfirm = Utils.findRequiredViewAsType(source, R.id.id_tv_err_pwd_confirm, "field 'idTvErrPwdConfirm'", TextView.class);
    // idTvComplete and idTvEmailComplete get separate listeners but reach the same onClick, so
    // only the view passed in tells them apart.
    view = Utils.findRequiredView(source, R.id.id_tv_complete, "field 'idTvComplete' and method 'onClick'");
    target.idTvComplete = Utils.castView(view, R.id.id_tv_complete, "field 'idTvComplete'", TextView.class);
    idTvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        }
      });
    target.idRlPhoneType = Utils.findRequiredViewAsType(source, R.id.id_rl_phone_type, "field 'idRlPhoneType'", RelativeLayout.class);
    target.idEtRegisterEmail = Utils.findRequiredViewAsType(source, R.id.id_et_register_email, "field 'idEtRegisterEmail'", EditText.class);
    target.idEtRegisterEmailPwd = Utils.findRequiredViewAsType(source, R.id.id_et_register_email_pwd, "field 'idEtRegisterEmailPwd'", EditText.class);
    target.idTvErrEmailPwdErr = Utils.findRequiredViewAsType(source, R.id.id_tv_err_email_pwd_err, "field 'idTvErrEmailPwdErr'", TextView.class);
    target.idEtRegisterEmailConfirmPwd = Utils.findRequiredViewAsType(source, R.id.id_et_register_email_confirm_pwd, "field 'idEtRegisterEmailConfirmPwd'", EditText.class);
    target.idTvErrEmailPwdConfirm = Utils.findRequiredViewAsType(source, R.id.id_tv_err_email_pwd_confirm, "field 'idTvErrEmailPwdConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_next_step, "field 'idTvNextStep' and method 'onClick'");
    target.idTvNextStep = Utils.castView(view, R.id.id_tv_next_step, "field 'idTvNextStep'", TextView.class);
    idTvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        }
      });
    target.idRlEmailType = Utils.findRequiredViewAsType(source, R.id.id_rl_email_type, "field 'idRlEmailType'", RelativeLayout.class);
    // Two separate ViewFlipper fields are bound here, and this binding never sets which child
    // either one shows.
    target.idVfRegisterMain = Utils.findRequiredViewAsType(source, R.id.id_vf_register_main, "field 'idVfRegisterMain'", ViewFlipper.class);
    target.idVfMain = Utils.findRequiredViewAsType(source, R.id.id_vf_main, "field 'idVfMain'", ViewFlipper.class);
    // Bound as a plain View with no cast, so any view type at these two ids is accepted.
    target.idVPhone = Utils.findRequiredView(source, R.id.id_v_phone, "field 'idVPhone'");
    target.idVEmail = Utils.findRequiredView(source, R.id.id_v_email, "field 'idVEmail'");
    view = Utils.findRequiredView(source, R.id.id_ll_time_picker, "field 'idLlTimePicker' and method 'onClick'");
    target.idLlTimePicker = Utils.castView(view, R.id.id_ll_time_picker, "field 'idLlTimePicker'", LinearLayout.class);
    idLlTimePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.id_height_picker, "field 'idHeightPicker' and method 'onClick'");
    target.idHeightPicker = Utils.castView(view, R.id.id_height_picker, "field 'idHeightPicker'", LinearLayout.class);
    idHeightPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.id_ll_weight_picker, "field 'idLlWeightPicker' and method 'onClick'");
    target.idLlWeightPicker = Utils.castView(view, R.id.id_ll_weight_picker, "field 'idLlWeightPicker'", LinearLayout.class);
    idLlWeightPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        }
      });
    // These four display views must be TvWithFont instances in the layout, or the type check
    // throws.
    target.idTvBirthday = Utils.findRequiredViewAsType(source, R.id.id_tv_birthday, "field 'idTvBirthday'", TvWithFont.class);
    target.idTvHeight = Utils.findRequiredViewAsType(source, R.id.id_tv_height, "field 'idTvHeight'", TvWithFont.class);
    target.idTvWeight = Utils.findRequiredViewAsType(source, R.id.id_tv_weight, "field 'idTvWeight'", TvWithFont.class);
    target.idTvSex = Utils.findRequiredViewAsType(source, R.id.id_tv_sex, "field 'idTvSex'", TvWithFont.class);
    view = Utils.findRequiredView(source, R.id.id_ll_sex_picker, "field 'idLlSexPicker' and method 'onClick'");
    target.idLlSexPicker = Utils.castView(view, R.id.id_ll_sex_picker, "field 'idLlSexPicker'", LinearLayout.class);
    idLlSexPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        }
      });
    target.idEtRegisterName = Utils.findRequiredViewAsType(source, R.id.id_et_register_name, "field 'idEtRegisterName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_email_complete, "field 'idTvEmailComplete' and method 'onClick'");
    target.idTvEmailComplete = Utils.castView(view, R.id.id_tv_email_complete, "field 'idTvEmailComplete'", TextView.class);
    idTvEmailCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        }
      });
    // The last two lookups run after all eleven listeners are attached, so a missing id here still
    // leaves those listeners in place when the constructor throws.
    target.idIvNameIsUseble = Utils.findRequiredViewAsType(source, R.id.id_iv_name_is_useble, "field 'idIvNameIsUseble'", ImageView.class);
    target.idErrRegisterName = Utils.findRequiredViewAsType(source, R.id.id_err_register_name, "field 'idErrRegisterName'", TextView.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first because this.target is nulled last. A second call sees null and
    // throws instead of touching views again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 38 fields set by the constructor are cleared here, so the activity stops referencing the
    // released layout.
    target.idTvBack = null;
    target.idTvTitle = null;
    target.idTvByPhone = null;
    target.idTvByEmail = null;
    target.idLlRegisterType = null;
    target.idEtRegisterPhone = null;
    target.idEtRegisterCode = null;
    target.idTvSendCode = null;
    target.idTvErrCodeErr = null;
    target.idEtRegisterPhonePwd = null;
    target.idTvErrPwd = null;
    target.idEtRegisterPhoneConfirmPwd = null;
    target.idTvErrPwdConfirm = null;
    target.idTvComplete = null;
    target.idRlPhoneType = null;
    target.idEtRegisterEmail = null;
    target.idEtRegisterEmailPwd = null;
    target.idTvErrEmailPwdErr = null;
    target.idEtRegisterEmailConfirmPwd = null;
    target.idTvErrEmailPwdConfirm = null;
    target.idTvNextStep = null;
    target.idRlEmailType = null;
    target.idVfRegisterMain = null;
    target.idVfMain = null;
    target.idVPhone = null;
    target.idVEmail = null;
    target.idLlTimePicker = null;
    target.idHeightPicker = null;
    target.idLlWeightPicker = null;
    target.idTvBirthday = null;
    target.idTvHeight = null;
    target.idTvWeight = null;
    target.idTvSex = null;
    target.idLlSexPicker = null;
    target.idEtRegisterName = null;
    target.idTvEmailComplete = null;
    target.idIvNameIsUseble = null;
    target.idErrRegisterName = null;

    // Each clickable view drops its listener, because the anonymous listener captures target and
    // would keep the activity reachable through the view.
    idTvBackView.setOnClickListener(null);
    idTvBackView = null;
    idTvByPhoneView.setOnClickListener(null);
    idTvByPhoneView = null;
    idTvByEmailView.setOnClickListener(null);
    idTvByEmailView = null;
    idTvSendCodeView.setOnClickListener(null);
    idTvSendCodeView = null;
    idTvCompleteView.setOnClickListener(null);
    idTvCompleteView = null;
    idTvNextStepView.setOnClickListener(null);
    idTvNextStepView = null;
    idLlTimePickerView.setOnClickListener(null);
    idLlTimePickerView = null;
    idHeightPickerView.setOnClickListener(null);
    idHeightPickerView = null;
    idLlWeightPickerView.setOnClickListener(null);
    idLlWeightPickerView = null;
    idLlSexPickerView.setOnClickListener(null);
    idLlSexPickerView = null;
    idTvEmailCompleteView.setOnClickListener(null);
    idTvEmailCompleteView = null;

    // Cleared only after every view is released, which also arms the guard against a repeat call.
    this.target = null;
  }
}
