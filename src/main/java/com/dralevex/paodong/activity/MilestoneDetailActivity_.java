/*
 * Subclass of MilestoneDetailActivity that does the wiring its annotations declare. It loads the
 * title string, finds each annotated view by id, attaches onClick3 to the back and share buttons,
 * and then calls initViews2. onCreate makes its own notifier current while init_ registers the
 * activity, restores the previous notifier, and then sets the layout, whose setContentView fires
 * onViewChanged. The nested builder starts this activity from a context or from either kind of
 * fragment.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dralevex.paodong.view.ListViewForScrollView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MilestoneDetailActivity_
    extends MilestoneDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it holds this activity as a listener and is told of every
     * content change.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in first makes init_'s static registration land on this instance's
        // notifier rather than on whichever one is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // The previous notifier is restored right after super.onCreate, so the swap only covers
        // init_ and the base class's creation.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so views and listeners are bound, and
        // initViews2 runs, at the end of onCreate.
        setContentView(com.dralevex.mobile.R.layout.activity_milestone_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // Loaded before super.onCreate so the string is ready when initData2 later writes the
        // title.
        topTitleText = resources_.getString(com.dralevex.mobile.R.string.milestone_top_title);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, so the views are rebound whichever form
        // of setContentView is used.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each factory returns a builder whose intent targets this subclass.
     */
    public static MilestoneDetailActivity_ .IntentBuilder_ intent(Context context) {
        return new MilestoneDetailActivity_ .IntentBuilder_(context);
    }

    public static MilestoneDetailActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new MilestoneDetailActivity_ .IntentBuilder_(fragment);
    }

    public static MilestoneDetailActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MilestoneDetailActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, key code 4 (the back key) with no repeat calls onBackPressed. On
        // newer levels this is left to the framework, and the event is passed to super in every
        // case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == 4) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields take whatever each lookup returns; the listeners below are attached only when
        // their view exists.
        scrollViewShare = ((ScrollView) hasViews.findViewById(com.dralevex.mobile.R.id.id_milestone_detail_scrollView_share));
        createTime = ((TextView) hasViews.findViewById(com.dralevex.mobile.R.id.id_milestone_detail_create_tv_time));
        icon = ((ImageView) hasViews.findViewById(com.dralevex.mobile.R.id.id_milestone_detail_iv_ic));
        topTitle = ((TextView) hasViews.findViewById(com.dralevex.mobile.R.id.id_include_tv_top_title));
        createDate = ((TextView) hasViews.findViewById(com.dralevex.mobile.R.id.id_tv_milestone_detail_create_date));
        listView = ((ListViewForScrollView) hasViews.findViewById(com.dralevex.mobile.R.id.id_milestone_detail_lv_list));
        desc = ((TextView) hasViews.findViewById(com.dralevex.mobile.R.id.id_milestone_detail_tv_des));
        value = ((TextView) hasViews.findViewById(com.dralevex.mobile.R.id.id_milestone_detail_tv_value));
        View backView = hasViews.findViewById(com.dralevex.mobile.R.id.id_include_rl_date_share_back);
        if (backView != null) {
            backView .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Both buttons go to onClick3, which tells them apart by view id.
                    MilestoneDetailActivity_ .this.onClick3(view);
                }

            });
        }
        View shareView = hasViews.findViewById(com.dralevex.mobile.R.id.id_include_rl_btn_share);
        if (shareView != null) {
            shareView .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MilestoneDetailActivity_ .this.onClick3(view);
                }

            });
        }
        // Runs last so that initViews2, and the loading it starts, see every bound field.
        initViews2();
    }

    /**
     * Builds the launch intent and, when a result is wanted, forwards the start to the fragment it
     * was created from, so the result comes back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MilestoneDetailActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MilestoneDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context; the fragment itself is kept for
            // startForResult.
            super(fragment.getActivity(), MilestoneDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MilestoneDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, then an Activity
            // context; only these three routes can deliver a result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A plain context cannot receive results, so the request code is dropped
                        // and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
