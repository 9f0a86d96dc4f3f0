/*
 * Binds MilestoneActivity to its layout and resources. init_ registers for view changes and reads
 * the title string while this instance's notifier is current, and onCreate then sets the milestone
 * layout, which fires onViewChanged. onViewChanged assigns the share row, grid and title fields,
 * sends back and share clicks to onMilestoneClick, and then runs initData2 followed by initViews2.
 * The nested builder opens this subclass from a context or either kind of fragment.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevex.mobile.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MilestoneActivity_
    extends MilestoneActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only during init_ and the parent onCreate; after
        // that the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_milestone);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Filled before the layout exists, so the title is ready when initViews2 sets the text
        // view.
        topTitle = getResources().getString(R.string.milestone_top_title);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the hierarchy is set, so findViewById in onViewChanged sees the new views;
        // each overload repeats this.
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
     * Callers must start this subclass, as only it wires the views, clicks and title.
     */
    public static MilestoneActivity_.MilestoneIntentBuilder_ intent(Context context) {
        return new MilestoneActivity_.MilestoneIntentBuilder_(context);
    }

    public static MilestoneActivity_.MilestoneIntentBuilder_ intent(android.app.Fragment fragment) {
        return new MilestoneActivity_.MilestoneIntentBuilder_(fragment);
    }

    public static MilestoneActivity_.MilestoneIntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new MilestoneActivity_.MilestoneIntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 a first back press is turned into onBackPressed here, before the
        // parent's handler runs.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is missing; the share row is both a field and a click
        // target.
        shareButton = ((RelativeLayout) hasViews.findViewById(R.id.id_include_rl_btn_share));
        gridView = ((GridView) hasViews.findViewById(R.id.id_milestone_gv));
        titleView = ((TextView) hasViews.findViewById(R.id.id_include_tv_top_title));
        View view_id_include_rl_date_share_back = hasViews.findViewById(R.id.id_include_rl_date_share_back);
        if (view_id_include_rl_date_share_back != null) {
            view_id_include_rl_date_share_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MilestoneActivity_.this.onMilestoneClick(view);
                }
            }
            );
        }
        // The share listener is attached before initData2, which then sets clickability from the
        // loaded milestones; that later call decides whether a tap reaches the handler.
        if (shareButton!= null) {
            shareButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MilestoneActivity_.this.onMilestoneClick(view);
                }
            }
            );
        }
        // Data is loaded before the title is set; the two steps do not depend on each other, but
        // both need the fields above.
        initData2();
        initViews2();
    }

    /**
     * Holds an optional fragment so a result returns to that fragment rather than to its host.
     */
    public static class MilestoneIntentBuilder_
        extends ActivityIntentBuilder<MilestoneActivity_.MilestoneIntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public MilestoneIntentBuilder_(Context context) {
            super(context, MilestoneActivity_.class);
        }

        public MilestoneIntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MilestoneActivity_.class);
            fragment_ = fragment;
        }

        public MilestoneIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MilestoneActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch order is support fragment, platform fragment, Activity context, and last a plain
         * start for a non-Activity context, which cannot receive a result.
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
