/*
 * Subclass of DralevexLockScreen that supplies the annotation wiring, and the class that intents
 * should target. onCreate makes its own notifier current, registers itself, runs the parent's
 * onCreate (window flags and service binding), restores the previous notifier, then sets the
 * layout. Each setContentView override fires the notifier, which calls onViewChanged to assign the
 * view fields and then run initData2. IntentBuilder_ builds intents for this subclass from a
 * context or from either fragment type.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.TvWithFont;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DralevexLockScreen_
    extends DralevexLockScreen
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. The registration in init_ lands
        // on onViewChangedNotifier_ because it is current during init_, and the old one is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate has added the window flags. Its
        // notification then fills the fields through onViewChanged.
        setContentView(R.layout.activity_screen_off_maf_run);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DralevexLockScreen_.IntentBuilder_ intent(Context context) {
        return new DralevexLockScreen_.IntentBuilder_(context);
    }

    public static DralevexLockScreen_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new DralevexLockScreen_.IntentBuilder_(fragment);
    }

    public static DralevexLockScreen_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new DralevexLockScreen_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 is a first back press turned into onBackPressed; in every case
        // super.onKeyDown runs, and it returns false for back.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in the new content view. initData2 runs only after all of them
        // are assigned.
        mRlLock = ((RelativeLayout) hasViews.findViewById(R.id.id_screen_rl_lock));
        mTvPace = ((TvWithFont) hasViews.findViewById(R.id.id_screen_pace));
        mTvDis = ((TvWithFont) hasViews.findViewById(R.id.id_screen_dis));
        mTvTimeA = ((TvWithFont) hasViews.findViewById(R.id.id_screen_time_a));
        mTvTimeB = ((TvWithFont) hasViews.findViewById(R.id.id_screen_time_b));
        mTvHr = ((TvWithFont) hasViews.findViewById(R.id.id_screen_hr));
        mTvMafZone = ((TvWithFont) hasViews.findViewById(R.id.id_screen_maf_zone));
        mIvLock = ((ImageView) hasViews.findViewById(R.id.id_include_screen_bg_lock));
        mIvInvisible = ((ImageView) hasViews.findViewById(R.id.id_iv_invisible));
        initData2();
    }

    /**
     * Carries the intent plus the optional fragment it was created from, so results can be routed
     * back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DralevexLockScreen_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DralevexLockScreen_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), DralevexLockScreen_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DralevexLockScreen_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment first, then the framework fragment, then an Activity context.
         * With a non-Activity context it uses plain startActivity and drops the request code.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        activity.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
