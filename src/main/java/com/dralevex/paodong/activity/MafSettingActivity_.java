/*
 * Extends MafSettingActivity with the view binding and click wiring that AndroidAnnotations
 * expects. onCreate makes this instance's view-change notifier current while the parent creates,
 * then sets the settings layout, and every setContentView overload fires that notifier so
 * onViewChanged can look up the views. onViewChanged fills the parent's text and layout fields by
 * id and routes the back row and four option rows to onOptionClick. It then calls initData2, so
 * the parent's data setup runs only after its fields are bound. The nested builder creates intents
 * that open this subclass from a context or from either fragment type.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevex.mobile.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MafSettingActivity_ extends MafSettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: it collects listeners registered while it is the current notifier and
     * calls them on each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier first means the registration in init_, and any made
        // during the parent's onCreate, attach to this instance. The previous notifier is put back
        // right after, so later activities are not tied to this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate returns, and this triggers
        // onViewChanged, so the parent's view fields stay null throughout its own onCreate.
        setContentView(R.layout.activity_maf_setting);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the superclass call means findViewById in onViewChanged sees the new
        // hierarchy; each overload does the same, so the fields are rebound on every content
        // change.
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
     * Callers get a builder that targets this subclass, which must be the class started for the
     * binding above to run.
     */
    public static MafSettingActivity_.MafSettingIntentBuilder_ intent(Context context) {
        return new MafSettingActivity_.MafSettingIntentBuilder_(context);
    }

    public static MafSettingActivity_.MafSettingIntentBuilder_ intent(android.app.Fragment fragment) {
        return new MafSettingActivity_.MafSettingIntentBuilder_(fragment);
    }

    public static MafSettingActivity_.MafSettingIntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new MafSettingActivity_.MafSettingIntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not turn a first back press into onBackPressed, so
        // it is done here; the key still goes on to the parent handler. On newer levels only the
        // parent handler runs.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is absent from the layout, and a cast fails if a view
        // with that id has another type.
        reduceFiveText = ((TextView) hasViews.findViewById(R.id.id_maf_setting_tv_maf_reduce_five));
        addFiveValueText = ((TextView) hasViews.findViewById(R.id.id_maf_setting_tv_mafValue_add_five));
        maxBmpText = ((TextView) hasViews.findViewById(R.id.id_tv_maf_max_bmp));
        minValueText = ((TextView) hasViews.findViewById(R.id.id_maf_setting_tv_maf_min_value));
        maxValueText = ((TextView) hasViews.findViewById(R.id.id_maf_setting_tv_maf_max_value));
        freeSetLayout = ((RelativeLayout) hasViews.findViewById(R.id.id_maf_setting_rl_maf_free_set));
        rangeBarLayout = ((RelativeLayout) hasViews.findViewById(R.id.id_maf_setting_rl_rb_maf));
        freeSetText = ((TextView) hasViews.findViewById(R.id.id_maf_setting_tv_maf_free_set));
        minBmpText = ((TextView) hasViews.findViewById(R.id.id_tv_maf_min_bmp));
        reduceFiveValueText = ((TextView) hasViews.findViewById(R.id.id_maf_setting_tv_mafValue_reduce_five));
        reduceTenText = ((TextView) hasViews.findViewById(R.id.id_maf_setting_tv_maf_reduce_ten));
        reduceTenValueText = ((TextView) hasViews.findViewById(R.id.id_maf_setting_tv_mafValue_reduce_ten));
        reduceTenLayout = ((RelativeLayout) hasViews.findViewById(R.id.id_maf_setting_rl_maf_reduce_ten));
        reduceFiveLayout = ((RelativeLayout) hasViews.findViewById(R.id.id_maf_setting_rl_maf_reduce_five));
        addFiveText = ((TextView) hasViews.findViewById(R.id.id_maf_setting_tv_maf_add_five));
        addFiveLayout = ((RelativeLayout) hasViews.findViewById(R.id.id_maf_setting_rl_maf_add_five));
        freeSetValueText = ((TextView) hasViews.findViewById(R.id.id_maf_setting_tv_mafValue_free_set));
        // The back row has no field, so it is looked up locally; it and the option layouts get a
        // listener only when found.
        View view_id_maf_setting_rl_back = hasViews.findViewById(R.id.id_maf_setting_rl_back);
        if (view_id_maf_setting_rl_back != null) {
            view_id_maf_setting_rl_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MafSettingActivity_.this.onOptionClick(view);
                }
            }
            );
        }
        if (reduceTenLayout!= null) {
            reduceTenLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MafSettingActivity_.this.onOptionClick(view);
                }
            }
            );
        }
        if (reduceFiveLayout!= null) {
            reduceFiveLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MafSettingActivity_.this.onOptionClick(view);
                }
            }
            );
        }
        if (addFiveLayout!= null) {
            addFiveLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MafSettingActivity_.this.onOptionClick(view);
                }
            }
            );
        }
        if (freeSetLayout!= null) {
            freeSetLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MafSettingActivity_.this.onOptionClick(view);
                }
            }
            );
        }
        // Called last, so the parent's data setup can rely on every field above being assigned.
        initData2();
    }

    /**
     * Keeps an optional fragment so a result goes back to the fragment that asked rather than to
     * its host activity.
     */
    public static class MafSettingIntentBuilder_
        extends ActivityIntentBuilder<MafSettingActivity_.MafSettingIntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public MafSettingIntentBuilder_(Context context) {
            super(context, MafSettingActivity_.class);
        }

        public MafSettingIntentBuilder_(android.app.Fragment fragment) {
            // The context is the fragment's host activity as it is at construction time.
            super(fragment.getActivity(), MafSettingActivity_.class);
            fragment_ = fragment;
        }

        public MafSettingIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MafSettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in a fixed order: support fragment, platform fragment, an Activity
         * context, and finally a plain start. In that last case the context is not an Activity, so
         * no result can come back and requestCode goes unused. The support fragment call passes no
         * options bundle.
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
