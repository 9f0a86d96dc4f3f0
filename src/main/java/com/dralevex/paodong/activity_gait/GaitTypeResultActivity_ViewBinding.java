/*
 * Binds the gait-type result screen's views to fields of the activity and sends taps on the back
 * bar and the once-again bar to its onClick. The constructor looks up each required view in
 * source, casting where the field needs a type, and keeps the two clickable views so unbind can
 * later detach their listeners. Unbind clears every field and listener and then nulls target, so
 * calling it a second time throws.
 */
package com.dralevex.paodong.activity_gait;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class GaitTypeResultActivity_ViewBinding<T extends GaitTypeResultActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener that was set on the back bar.
   */
  private View backView;

  private View onceAgainView;

  @UiThread
  public GaitTypeResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source; the string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.id_title_rl_back, "field 'idTitleRlBack' and method 'onClick'");
    target.idTitleRlBack = Utils.castView(view, R.id.id_title_rl_back, "field 'idTitleRlBack'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener filters out clicks that arrive in quick succession, so a fast
    // double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These text views get no click handler, so a lookup with a type check is all they need.
    target.idTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.id_title_tv_title, "field 'idTitleTvTitle'", TextView.class);
    target.idTypeResultTvHeel = Utils.findRequiredViewAsType(source, R.id.id_type_result_tv_heel, "field 'idTypeResultTvHeel'", TextView.class);
    target.idTypeResultTvWhole = Utils.findRequiredViewAsType(source, R.id.id_type_result_tv_whole, "field 'idTypeResultTvWhole'", TextView.class);
    target.idTypeResultTvFore = Utils.findRequiredViewAsType(source, R.id.id_type_result_tv_fore, "field 'idTypeResultTvFore'", TextView.class);
    target.idTypeResultTvType = Utils.findRequiredViewAsType(source, R.id.id_type_result_tv_type, "field 'idTypeResultTvType'", TextView.class);
    target.idTypeResultTvSug1 = Utils.findRequiredViewAsType(source, R.id.id_type_result_tv_sug_1, "field 'idTypeResultTvSug1'", TextView.class);
    target.idTypeResultTvSug2 = Utils.findRequiredViewAsType(source, R.id.id_type_result_tv_sug_2, "field 'idTypeResultTvSug2'", TextView.class);
    target.idTypeResultTvSug3 = Utils.findRequiredViewAsType(source, R.id.id_type_result_tv_sug_3, "field 'idTypeResultTvSug3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_time_result_once_again, "field 'idTimeResultOnceAgain' and method 'onClick'");
    target.idTimeResultOnceAgain = Utils.castView(view, R.id.id_time_result_once_again, "field 'idTimeResultOnceAgain'", RelativeLayout.class);
    onceAgainView = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idTitleRlBack = null;
    target.idTitleTvTitle = null;
    target.idTypeResultTvHeel = null;
    target.idTypeResultTvWhole = null;
    target.idTypeResultTvFore = null;
    target.idTypeResultTvType = null;
    target.idTypeResultTvSug1 = null;
    target.idTypeResultTvSug2 = null;
    target.idTypeResultTvSug3 = null;
    target.idTimeResultOnceAgain = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    backView.setOnClickListener(null);
    backView = null;
    onceAgainView.setOnClickListener(null);
    onceAgainView = null;

    this.target = null;
  }
}
