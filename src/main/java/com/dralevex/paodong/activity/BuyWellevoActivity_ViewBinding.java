/*
 * Wires the views of a BuyWellevoActivity into its fields and its click handler, and later undoes
 * that wiring. The constructor finds the title text, the web view and the back layout in the given
 * root view and stores them on the target. unbind clears those same fields and detaches the click
 * listener, and it may run only once per binding.
 */
package com.dralevex.paodong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class BuyWellevoActivity_ViewBinding<T extends BuyWellevoActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public BuyWellevoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.id_include_brand_tv_brand, "field 'mTvTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_wv_buy_wellevo, "field 'mWebView'", WebView.class);
        // The back layout is fetched once as a plain View, so that one reference serves as the
        // field value, the click source and the handle kept in backView for unbind.
        view = Utils.findRequiredView(source, R.id.id_include_brand_share_back, "field 'mRlBack' and method 'onclick'");
        target.mRlBack = Utils.castView(view, R.id.id_include_brand_share_back, "field 'mRlBack'", RelativeLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mWebView = null;
        target.mRlBack = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
