/*
 * Binds the GIF ImageView and the type TextView of a ResultVpSpin from its root view, and nulls
 * both again in unbind(). unbind() succeeds only once.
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

public class ResultVpSpin_ViewBinding<T extends ResultVpSpin> implements Unbinder {
  protected T target;

  @UiThread
  public ResultVpSpin_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required. A missing id or a wrong view class makes ButterKnife throw.
    target.idIvGif = Utils.findRequiredViewAsType(source, R.id.id_iv_gif, "field 'idIvGif'", ImageView.class);
    target.idTvType = Utils.findRequiredViewAsType(source, R.id.id_tv_type, "field 'idTvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target is nulled last, a repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idIvGif = null;
    target.idTvType = null;

    this.target = null;
  }
}
