/*
 * Subclass of ShoeInfoActivity that fills its title string, binds its views and back click, and
 * provides an intent builder for launching it. onCreate makes its own OnViewChangedNotifier
 * current while init_ registers the listener and loads the title, restores the previous notifier
 * after the superclass onCreate, and then sets the layout. Each setContentView overload fires
 * onViewChanged, which finds the WebView and title text, attaches the back listener and calls
 * initViews2, so the page load starts only once the views exist. The builder launches from a
 * support fragment, a platform fragment or a context.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dralevex.mobile.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShoeInfoActivity_ extends ShoeInfoActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so the swap has to wrap init_;
        // restoring it afterwards leaves the earlier notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_) ;
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged, so initViews2 and the page load in initData2 happen
        // only after it.
        setContentView(R.layout.activity_shoe_info);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The title is read here, before any view is bound, so it is ready when initViews2 puts it
        // on brandText.
        title = getResources().getString(R.string.shoe_info);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView call notifies the listener, so a second call would bind the views
        // and load the page again.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, the first back press is sent to onBackPressed by hand; the key is
        // then always passed on to the superclass.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static ShoeInfoActivity_.ShoeInfoIntentBuilder intent(Context context) {
        return new ShoeInfoActivity_.ShoeInfoIntentBuilder(context);
    }

    public static ShoeInfoActivity_.ShoeInfoIntentBuilder intent(Fragment fragment) {
        return new ShoeInfoActivity_.ShoeInfoIntentBuilder(fragment);
    }

    public static ShoeInfoActivity_.ShoeInfoIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ShoeInfoActivity_.ShoeInfoIntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views must be bound before initViews2, which sets text on brandText and loads into
        // webView right away.
        webView = ((WebView) hasViews.findViewById(R.id.id_shoe_info_wv_information));
        brandText = ((TextView) hasViews.findViewById(R.id.id_include_brand_tv_brand));
        View backView = hasViews.findViewById(R.id.id_include_brand_share_back);
        // If the layout has no back view, no listener is set, and that button cannot close the
        // screen.
        if (backView!= null) {
            backView .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShoeInfoActivity_.this.restoreUserSession();
                }
            });
        }
        initViews2();
    }

    /**
     * Only the constructor the caller used sets a fragment field, and that field decides the
     * launch path in startForResult.
     */
    public static class ShoeInfoIntentBuilder extends ActivityIntentBuilder<ShoeInfoActivity_.ShoeInfoIntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public ShoeInfoIntentBuilder(Context context) {
            super(context, ShoeInfoActivity_.class);
        }

        public ShoeInfoIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ShoeInfoActivity_.class);
            this.fragment = fragment;
        }

        public ShoeInfoIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShoeInfoActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Support fragment first, then platform fragment with options, then an Activity
            // context; a non-Activity context cannot return a result, so it only starts the screen
            // and drops requestCode.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }
    }
}
