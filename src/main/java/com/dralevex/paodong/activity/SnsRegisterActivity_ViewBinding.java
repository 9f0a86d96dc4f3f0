/*
 * Binds the views of a SnsRegisterActivity to its fields and click handling, and undoes that on
 * unbind. The constructor looks up each view by id, casting it where a field is set. It gives six
 * views a debouncing listener that forwards to target.onClick. The clickable views are kept in
 * private fields so unbind can remove their listeners. unbind clears every field and the target,
 * and may be called only once.
 */
package com.dralevex.paodong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;
import com.weigan.loopview.LoopView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SnsRegisterActivity_ViewBinding<T extends SnsRegisterActivity> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener from this view; the same holds for the other five
   * view fields.
   */
  private View viewAvatar;

  private View viewBirthday;

  private View viewHeight;

  private View viewWeight;

  private View viewBack;

  private View viewFinish;

  @UiThread
  public SnsRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed forms throw if the id is missing from source; the quoted text
    // names the field for that error message.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.id_sns_reg_et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_iv_reg_ico_camera, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = Utils.castView(view, R.id.id_iv_reg_ico_camera, "field 'mIvAvatar'", CircleImageView.class);
    this.viewAvatar = view;
    // DebouncingOnClickListener drops further clicks until its reset runs on the main thread, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wv1 = Utils.findRequiredViewAsType(source, R.id.reg_wv1, "field 'wv1'", LoopView.class);
    target.wv2 = Utils.findRequiredViewAsType(source, R.id.reg_wv2, "field 'wv2'", LoopView.class);
    target.wv3 = Utils.findRequiredViewAsType(source, R.id.reg_wv3, "field 'wv3'", LoopView.class);
    target.rbSex = Utils.findRequiredViewAsType(source, R.id.reg_rb_sex, "field 'rbSex'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.reg_btn_birthday, "field 'btnBirthdary' and method 'onClick'");
    target.btnBirthdary = Utils.castView(view, R.id.reg_btn_birthday, "field 'btnBirthdary'", Button.class);
    this.viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_btn_height, "field 'btnHeight' and method 'onClick'");
    target.btnHeight = Utils.castView(view, R.id.reg_btn_height, "field 'btnHeight'", Button.class);
    this.viewHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_btn_weight, "field 'btnWeight' and method 'onClick'");
    target.btnWeight = Utils.castView(view, R.id.reg_btn_weight, "field 'btnWeight'", Button.class);
    this.viewWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and finish controls have no field on the target; only their listener is set.
    view = Utils.findRequiredView(source, R.id.id_sns_reg_rl_back, "method 'onClick'");
    this.viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_tv_finish, "method 'onClick'");
    this.viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise find the view fields already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtName = null;
    target.mIvAvatar = null;
    target.wv1 = null;
    target.wv2 = null;
    target.wv3 = null;
    target.rbSex = null;
    target.btnBirthdary = null;
    target.btnHeight = null;
    target.btnWeight = null;

    // Removing the listeners stops these views from holding the target through their anonymous
    // listener classes.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewHeight.setOnClickListener(null);
    viewHeight = null;
    viewWeight.setOnClickListener(null);
    viewWeight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;

    this.target = null;
  }
}
