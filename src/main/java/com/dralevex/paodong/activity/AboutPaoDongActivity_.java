/*
 * Concrete activity class started by the intent builders here; it wires AboutPaoDongActivity's
 * layout and back click at runtime. During onCreate it makes its own OnViewChangedNotifier
 * current, registers itself, lets BaseActivity run, restores the earlier notifier and then sets
 * the layout. Every setContentView overload calls notifyViewChanged, which reaches onViewChanged,
 * where the back view gets its listener and initViews2 runs. The nested IntentBuilder builds an
 * Intent for this class from a context, platform fragment or support fragment and starts it
 * through whichever of them it holds.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dralevex.mobile.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutPaoDongActivity_ extends AboutPaoDongActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener is static, so this swap decides that the listener lands in
        // this instance's notifier rather than whichever one was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate so BaseActivity has restored the session and joined
        // ActivityStack before views are bound; this call is what fires onViewChanged.
        setContentView(R.layout.activity_about_pao_dong);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is installed lets findViewById in onViewChanged see the
        // new views; the other two overloads follow the same order.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static AboutPaoDongActivity_.IntentBuilder intent(Context context) {
        return new AboutPaoDongActivity_.IntentBuilder(context);
    }

    public static AboutPaoDongActivity_.IntentBuilder intent(android.app.Fragment fragment) {
        return new AboutPaoDongActivity_.IntentBuilder(fragment);
    }

    public static AboutPaoDongActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AboutPaoDongActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is the back key turned into onBackPressed here; the event
        // still falls through to the default handling afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)
            &&keyCode == KeyEvent.KEYCODE_BACK
            &&event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view = hasViews.findViewById(R.id.id_aboutpaodong_rl_back);
        // A back view missing from the layout is skipped rather than failing, and initViews2 still
        // runs.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AboutPaoDongActivity_.this.onBackClick();
                }
            }

            );
        }
        this.initViews2();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<AboutPaoDongActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, AboutPaoDongActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity from getActivity becomes the context, so the fragment
            // should be attached when the builder is made.
            super(fragment.getActivity(), AboutPaoDongActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AboutPaoDongActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Picks the launcher in a fixed order: support fragment, then platform fragment, then
            // an Activity context; the support path passes no options.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped and the intent is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
