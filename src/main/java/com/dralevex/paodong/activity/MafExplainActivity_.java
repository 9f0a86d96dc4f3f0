/*
 * Wraps MafExplainActivity so that its ViewPager, indicator and back-click handler are bound from
 * the layout, and it adds an intent builder. During onCreate this instance's notifier is swapped
 * in so that init_ registers the activity, and each setContentView overload then fires
 * onViewChanged. That callback assigns the view fields, wires the back control to onBackClick and
 * calls initViews2. Since the layout is set only after super.onCreate returns, initViews2 runs
 * with its views in place.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.ViewPagerIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MafExplainActivity_
    extends MafExplainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is the current notifier; it is fired after each
     * setContentView.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap wraps init_ and super.onCreate so their registrations go to this notifier; the
        // previous one is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged through the override below, which then runs
        // initViews2.
        setContentView(R.layout.activity_maf_explain);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The views must exist before the notify, or the lookups in onViewChanged return null.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The builders start this wrapper class, so the injected bindings are present in the started
     * activity.
     */
    public static MafExplainActivity_.MafExplainIntentBuilder intent(Context context) {
        return new MafExplainActivity_.MafExplainIntentBuilder(context);
    }

    public static MafExplainActivity_.MafExplainIntentBuilder intent(android.app.Fragment fragment) {
        return new MafExplainActivity_.MafExplainIntentBuilder(fragment);
    }

    public static MafExplainActivity_.MafExplainIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new MafExplainActivity_.MafExplainIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the first back press calls onBackPressed; after that the call still goes to
        // super, which in this class is MafExplainActivity's own back handling.
        if (SdkVersionHelper.getSdkInt()< 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews2 uses viewPager and indicator without null checks, so the layout must contain
        // both ids.
        viewPager = ((ViewPager) hasViews.findViewById(R.id.id_maf_explain_vp_maf));
        indicator = ((ViewPagerIndicator) hasViews.findViewById(R.id.id_maf_explain_indicator));
        View view_id_maf_explain_rl_back = hasViews.findViewById(R.id.id_maf_explain_rl_back);
        // A listener is attached only if the back view was found.
        if (view_id_maf_explain_rl_back!= null) {
            view_id_maf_explain_rl_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The clicked view is passed through, so onBackClick's switch on its id
                    // matches the back control.
                    MafExplainActivity_.this.onBackClick(view);
                }

            });
        }
        // Runs after the bindings above.
        initViews2();
    }

    /**
     * Remembers which kind of fragment, if any, built it, so startForResult returns the result to
     * that caller.
     */
    public static class MafExplainIntentBuilder
        extends ActivityIntentBuilder<MafExplainActivity_.MafExplainIntentBuilder>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public MafExplainIntentBuilder(Context context) {
            super(context, MafExplainActivity_.class);
        }

        public MafExplainIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), MafExplainActivity_.class);
            fragment_ = fragment;
        }

        public MafExplainIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MafExplainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of preference is support fragment, then platform fragment, then context. A
            // context that is not an Activity gets a plain startActivity, so no result comes back
            // in that case.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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
