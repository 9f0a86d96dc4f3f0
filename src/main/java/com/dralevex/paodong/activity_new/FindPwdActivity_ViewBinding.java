/*
 * Binds FindPwdActivity's back view, title and email field, and sends taps on back and reset to
 * its onClick. The two clickable views are kept so unbind can detach their listeners before
 * clearing the fields and target; calling unbind a second time throws.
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

public class FindPwdActivity_ViewBinding<T extends FindPwdActivity> implements Unbinder {
    protected T target;

    private View viewBack;

    private View viewReset;

    @UiThread
    public FindPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Back is both a field and a click source, so it is looked up, cast to TextView and given
        // a listener.
        view = Utils.findRequiredView(source, R.id.id_tv_back, "field 'idTvBack' and method 'onClick'");
        target.idTvBack = Utils.castView(view, R.id.id_tv_back, "field 'idTvBack'", TextView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.fp_et_email, "field 'etEmail'", EditText.class);
        // Reset has only the click method and no field in the activity, so it is not cast.
        view = Utils.findRequiredView(source, R.id.fp_tv_reset, "method 'onClick'");
        viewReset = view;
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

        target.idTvBack = null;
        target.idTvTitle = null;
        target.etEmail = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewReset.setOnClickListener(null);
        viewReset = null;

        this.target = null;
    }
}
