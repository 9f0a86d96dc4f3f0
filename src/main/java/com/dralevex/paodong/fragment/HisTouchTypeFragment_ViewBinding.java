/*
 * Binds HisTouchTypeFragment's list field to its layout view and clears it on unbind; the
 * constructor runs once per created view, and unbind may only be called once afterwards.
 */
package com.dralevex.paodong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dralevex.mobile.R;

public class HisTouchTypeFragment_ViewBinding<T extends HisTouchTypeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HisTouchTypeFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Throws, naming the field, if the layout lacks this id or holds a different view type
        // there.
        target.idLvTouchTime = Utils.findRequiredViewAsType(source, R.id.id_lv_touch_time, "field 'idLvTouchTime'", SwipeMenuListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T t = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of passing
        // silently.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.idLvTouchTime = null;
            this.target = null;
        }
    }
}
