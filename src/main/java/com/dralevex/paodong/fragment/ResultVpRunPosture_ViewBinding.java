/*
 * Binds the GIF ImageView and the three TextViews of a ResultVpRunPosture from its root view, and
 * nulls them again in unbind(). The constructor must run first, and unbind() succeeds only once.
 */
package com.dralevex.paodong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class ResultVpRunPosture_ViewBinding<T extends ResultVpRunPosture> implements Unbinder {
  protected T target;

  @UiThread
  public ResultVpRunPosture_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view that is not of the given class, makes ButterKnife throw with the
    // quoted field name.
    target.idIvGif = Utils.findRequiredViewAsType(source, R.id.id_iv_gif, "field 'idIvGif'", ImageView.class);
    target.idTvYours = Utils.findRequiredViewAsType(source, R.id.id_tv_yours, "field 'idTvYours'", TextView.class);
    target.idTvStands = Utils.findRequiredViewAsType(source, R.id.id_tv_stands, "field 'idTvStands'", TextView.class);
    target.idTvYoursInCorrect = Utils.findRequiredViewAsType(source, R.id.id_tv_yours_in_correct, "field 'idTvYoursInCorrect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idIvGif = null;
    target.idTvYours = null;
    target.idTvStands = null;
    target.idTvYoursInCorrect = null;

    this.target = null;
  }
}
