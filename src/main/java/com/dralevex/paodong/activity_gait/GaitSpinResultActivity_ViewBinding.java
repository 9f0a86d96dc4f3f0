/*
 * Butter Knife binding for GaitSpinResultActivity. The constructor finds six required views and
 * stores them in the target's fields. It attaches debouncing click listeners to the back and
 * retest views that forward to target.onClick. Those two views are kept in their own fields so
 * unbind can detach the listeners after it nulls the target's fields; a second unbind throws
 * IllegalStateException.
 */
package com.dralevex.paodong.activity_gait;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class GaitSpinResultActivity_ViewBinding<T extends GaitSpinResultActivity> implements Unbinder {
  protected T target;

  private View onceAgainView;

  private View titleBackView;

  @UiThread
  public GaitSpinResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, because the raw view is needed both for the field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.id_title_rl_back, "field 'idTitleRlBack' and method 'onClick'");
    target.idTitleRlBack = Utils.castView(view, R.id.id_title_rl_back, "field 'idTitleRlBack'", RelativeLayout.class);
    titleBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start two
    // retests or two pops.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onClick picks the action by the clicked view's id.
        target.onClick(clicked);
      }
    });
    target.idTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.id_title_tv_title, "field 'idTitleTvTitle'", TextView.class);
    target.idFsResultIvType = Utils.findRequiredViewAsType(source, R.id.id_fs_result_iv_type, "field 'idFsResultIvType'", ImageView.class);
    target.idFsResultTvType = Utils.findRequiredViewAsType(source, R.id.id_fs_result_tv_type, "field 'idFsResultTvType'", TextView.class);
    target.idFsrSuggestShoe = Utils.findRequiredViewAsType(source, R.id.id_fsr_suggest_shoe, "field 'idFsrSuggestShoe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_time_result_once_again, "field 'idTimeResultOnceAgain' and method 'onClick'");
    target.idTimeResultOnceAgain = Utils.castView(view, R.id.id_time_result_once_again, "field 'idTimeResultOnceAgain'", RelativeLayout.class);
    // Kept only so unbind can remove the listener after the target's fields are cleared.
    onceAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idTitleRlBack = null;
    target.idTitleTvTitle = null;
    target.idFsResultIvType = null;
    target.idFsResultTvType = null;
    target.idFsrSuggestShoe = null;
    target.idTimeResultOnceAgain = null;

    // Removing the listeners means the views no longer hold anonymous listeners that reference the
    // target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    onceAgainView.setOnClickListener(null);
    onceAgainView = null;

    this.target = null;
  }
}
