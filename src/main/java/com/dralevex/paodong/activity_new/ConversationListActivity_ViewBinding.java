/*
 * Binds ConversationListActivity's title, add button, id input and input panel, and sends taps on
 * add, back, cancel and ok to its click method. Each clickable view is kept in a field so unbind
 * can detach its listener. Unbind then clears the target's fields and nulls target, so a second
 * call throws.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ConversationListActivity_ViewBinding<T extends ConversationListActivity>
        implements Unbinder {

    /**
     * The activity being bound; set to null once unbinding is done.
     */
    protected T target;

    private View addView;

    private View backView;

    private View cancelView;

    private View okView;

    @UiThread
    public ConversationListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // tv_title is resolved from the chat library's R, which matches the BindView on tvTitle;
        // every other id comes from the app's R.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        View view;
        // tv_add is both a field and a click source, so it is looked up, cast to TextView and
        // given a listener.
        view = Utils.findRequiredView(source, com.dralevex.mobile.R.id.tv_add, "field 'tvAdd' and method 'click'");
        target.tvAdd = Utils.castView(view, com.dralevex.mobile.R.id.tv_add, "field 'tvAdd'",
                TextView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.idEtRenameInsole = Utils.findRequiredViewAsType(source,
                com.dralevex.mobile.R.id.id_et_rename_insole, "field 'idEtRenameInsole'", EditText.class);
        target.idRlRenameInsole = Utils.findRequiredViewAsType(source,
                com.dralevex.mobile.R.id.id_rl_rename_insole, "field 'idRlRenameInsole'", RelativeLayout.class);
        // Back, cancel and ok have only the click method and no field in the activity, so they are
        // looked up without a cast.
        view = Utils.findRequiredView(source, com.dralevex.mobile.R.id.tv_back, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, com.dralevex.mobile.R.id.tv_cancel, "method 'click'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, com.dralevex.mobile.R.id.tv_ok, "method 'click'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvAdd = null;
        target.idEtRenameInsole = null;
        target.idRlRenameInsole = null;

        // The listeners capture target, so they are detached before the references are dropped.
        addView.setOnClickListener(null);
        addView = null;
        backView.setOnClickListener(null);
        backView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;

        this.target = null;
    }
}
