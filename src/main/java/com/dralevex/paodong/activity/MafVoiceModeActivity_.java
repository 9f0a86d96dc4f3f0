/*
 * Binds MafVoiceModeActivity to its layout. onCreate makes this instance's notifier current while
 * the parent creates, restores the old one, and then sets the voice mode layout, whose
 * setContentView call fires onViewChanged. onViewChanged assigns the three icon fields and
 * attaches onModeClick to each of the four rows that exist. Only then does it call initData2, so
 * the icons can be set from the stored mode. The nested builder creates intents aimed at this
 * subclass and starts them from a context or either kind of fragment.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dralevex.mobile.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MafVoiceModeActivity_
    extends MafVoiceModeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects listeners while it is the current notifier and calls them whenever the content view
     * is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_, and any made during the parent onCreate, go to this instance's
        // notifier; the earlier notifier is restored afterwards so it is not left pointing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last is what triggers onViewChanged, so the icon fields are null
        // until the parent onCreate has returned.
        setContentView(R.layout.activity_maf_voice_mode);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity for onViewChanged; this has to happen while this instance's
        // notifier is the current one.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires after the hierarchy is in place, so the lookups in onViewChanged find
        // the new views.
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

    /**
     * Callers start this subclass rather than the parent, since only this class binds views and
     * clicks.
     */
    public static MafVoiceModeActivity_.MafVoiceModeIntentBuilder_ intent(Context context) {
        return new MafVoiceModeActivity_.MafVoiceModeIntentBuilder_(context);
    }

    public static MafVoiceModeActivity_.MafVoiceModeIntentBuilder_ intent(android.app.Fragment fragment) {
        return new MafVoiceModeActivity_.MafVoiceModeIntentBuilder_(fragment);
    }

    public static MafVoiceModeActivity_.MafVoiceModeIntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new MafVoiceModeActivity_.MafVoiceModeIntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 a first back press is passed to onBackPressed here; the event then
        // reaches the parent handler, which pops the screen and consumes it.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when an id is not in the layout; the icons are cast to ImageView,
        // so a different view type under the same id fails here.
        mafNoneIcon = ((ImageView) hasViews.findViewById(R.id.id_mafvoicemode_iv_maf_none));
        mafNormalIcon = ((ImageView) hasViews.findViewById(R.id.id_mafvoicemode_iv_maf_normal));
        mafStrictIcon = ((ImageView) hasViews.findViewById(R.id.id_mafvoicemode_iv_maf_strict));
        View view_id_mafvoicemode_rl_maf_none = hasViews.findViewById(R.id.id_mafvoicemode_rl_maf_none);
        // The rows have no fields, so each is found by id and given a listener only if present;
        // all four forward to onModeClick, which sorts them by id.
        if (view_id_mafvoicemode_rl_maf_none != null) {
            view_id_mafvoicemode_rl_maf_none.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MafVoiceModeActivity_.this.onModeClick(view);
                }
            }
            );
        }
        View view_id_mafvoicemode_rl_normal = hasViews.findViewById(R.id.id_mafvoicemode_rl_normal);
        if (view_id_mafvoicemode_rl_normal != null) {
            view_id_mafvoicemode_rl_normal.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MafVoiceModeActivity_.this.onModeClick(view);
                }
            }
            );
        }
        View view_id_mafvoicemode_rl_maf_strict = hasViews.findViewById(R.id.id_mafvoicemode_rl_maf_strict);
        if (view_id_mafvoicemode_rl_maf_strict != null) {
            view_id_mafvoicemode_rl_maf_strict.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MafVoiceModeActivity_.this.onModeClick(view);
                }
            }
            );
        }
        View view_id_mafvoicemode_rl_back = hasViews.findViewById(R.id.id_mafvoicemode_rl_back);
        if (view_id_mafvoicemode_rl_back != null) {
            view_id_mafvoicemode_rl_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MafVoiceModeActivity_.this.onModeClick(view);
                }
            }
            );
        }
        // Runs after the icons are assigned, since initData2 goes on to set their visibility.
        initData2();
    }

    /**
     * Keeps the optional fragment so a result is delivered to that fragment rather than to its
     * host activity.
     */
    public static class MafVoiceModeIntentBuilder_
        extends ActivityIntentBuilder<MafVoiceModeActivity_.MafVoiceModeIntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public MafVoiceModeIntentBuilder_(Context context) {
            super(context, MafVoiceModeActivity_.class);
        }

        public MafVoiceModeIntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's host activity as the context, as it is at construction.
            super(fragment.getActivity(), MafVoiceModeActivity_.class);
            fragment_ = fragment;
        }

        public MafVoiceModeIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MafVoiceModeActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context. A
         * non-Activity context gets a plain start with no result, and requestCode goes unused in
         * that case.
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
