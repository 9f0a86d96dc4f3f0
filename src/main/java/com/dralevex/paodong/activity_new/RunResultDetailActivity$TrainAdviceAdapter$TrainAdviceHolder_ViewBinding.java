/*
 * Binds the five views of one training-advice list item to a TrainAdviceHolder and later releases
 * them. The constructor finds each view by id inside the item's root view and stores it in the
 * holder, and unbind nulls those fields again, so unbind must follow construction and may run only
 * once.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class RunResultDetailActivity$TrainAdviceAdapter$TrainAdviceHolder_ViewBinding<T extends RunResultDetailActivity.TrainAdviceAdapter.TrainAdviceHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RunResultDetailActivity$TrainAdviceAdapter$TrainAdviceHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name only feeds that error message.
    target.ivAdvice = Utils.findRequiredViewAsType(source, R.id.iv_advice, "field 'ivAdvice'", ImageView.class);
    target.ivDownLoad = Utils.findRequiredViewAsType(source, R.id.iv_down_load, "field 'ivDownLoad'", ImageView.class);
    target.tvDownLoad = Utils.findRequiredViewAsType(source, R.id.tv_down_load, "field 'tvDownLoad'", TextView.class);
    target.ivPlayVideo = Utils.findRequiredViewAsType(source, R.id.iv_play_video, "field 'ivPlayVideo'", ImageView.class);
    target.idProgress = Utils.findRequiredViewAsType(source, R.id.id_progress_gif_download, "field 'idProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAdvice = null;
    target.ivDownLoad = null;
    target.tvDownLoad = null;
    target.ivPlayVideo = null;
    target.idProgress = null;

    this.target = null;
  }
}
