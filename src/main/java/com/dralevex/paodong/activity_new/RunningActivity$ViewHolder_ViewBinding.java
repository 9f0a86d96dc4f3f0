/*
 * Binds the three views of one RunningActivity.ViewHolder item into the holder's fields by
 * resource id, and unbind clears them again. No click listeners are attached, so the binding keeps
 * no view references of its own and relies on target alone to mark whether it is still bound.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class RunningActivity$ViewHolder_ViewBinding<T extends RunningActivity.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RunningActivity$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.idTvDes = Utils.findRequiredViewAsType(source, R.id.id_tv_des, "field 'idTvDes'", TextView.class);
        target.idIvShowViewIcon = Utils.findRequiredViewAsType(source, R.id.id_iv_show_view_icon, "field 'idIvShowViewIcon'", ImageView.class);
        target.idTvRightLine = Utils.findRequiredViewAsType(source, R.id.id_tv_right_line, "field 'idTvRightLine'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.idTvDes = null;
        target.idIvShowViewIcon = null;
        target.idTvRightLine = null;
        this.target = null;
    }
}
