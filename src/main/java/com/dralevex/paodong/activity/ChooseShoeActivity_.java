/*
 * Wraps the activity so that its views and click handlers are bound from the layout instead of
 * being looked up by hand, and it supplies an intent builder for starting the activity. During
 * onCreate the class-wide notifier is swapped for this instance's notifier, so that init_
 * registers this object as the listener. Each setContentView overload then fires onViewChanged.
 * That callback finds the brand title and the shoe grid, attaches the back-button and grid-item
 * listeners, and then calls initViews2. The layout is inflated only after super.onCreate returns,
 * so onViewChanged, and with it initViews2, runs after the base class has finished creating.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dralevex.mobile.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseShoeActivity_
    extends ChooseShoeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while this notifier is the current one, and is fired after
     * every setContentView call.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap both init_ and super.onCreate so their registrations land here;
        // restoring the previous notifier afterwards keeps later registrations in other objects
        // out of this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the fields bound in onViewChanged are still null while
        // the base class creates.
        setContentView(R.layout.activity_shoe_choose_shoe);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is set lets findViewById in onViewChanged find the
        // inflated views.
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
     * Each overload gives a builder that targets this wrapper class, not the plain
     * ChooseShoeActivity.
     */
    public static ChooseShoeActivity_.ChooseShoeIntentBuilder intent(Context context) {
        return new ChooseShoeActivity_.ChooseShoeIntentBuilder(context);
    }

    public static ChooseShoeActivity_.ChooseShoeIntentBuilder intent(android.app.Fragment fragment) {
        return new ChooseShoeActivity_.ChooseShoeIntentBuilder(fragment);
    }

    public static ChooseShoeActivity_.ChooseShoeIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new ChooseShoeActivity_.ChooseShoeIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is the first back press, with repeat count 0, turned into
        // onBackPressed; the key is still passed on to super in every case.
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
        // The lookups may return null if the layout lacks an id, which is why the listeners below
        // are attached only to views that were found.
        brandTitle = ((TextView) hasViews.findViewById(R.id.id_include_brand_tv_brand));
        shoeGrid = ((GridView) hasViews.findViewById(R.id.id_chooseshoe_gv_shoe_style));
        View view_id_include_brand_share_back = hasViews.findViewById(R.id.id_include_brand_share_back);
        if (view_id_include_brand_share_back!= null) {
            view_id_include_brand_share_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The back control in the included brand header runs restoreUserSession.
                    ChooseShoeActivity_.this.restoreUserSession();
                }

            });
        }
        if (shoeGrid!= null) {
            shoeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the grid position is passed on; the view and row id are dropped.
                    ChooseShoeActivity_.this.openShoeInfo(position);
                }

            });
        }
        // Runs last, after every field and listener above is in place.
        initViews2();
    }

    /**
     * Remembers the fragment it was created from, so a result is sent back to that fragment rather
     * than to its host activity.
     */
    public static class ChooseShoeIntentBuilder
        extends ActivityIntentBuilder<ChooseShoeActivity_.ChooseShoeIntentBuilder>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public ChooseShoeIntentBuilder(Context context) {
            super(context, ChooseShoeActivity_.class);
        }

        public ChooseShoeIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), ChooseShoeActivity_.class);
            fragment_ = fragment;
        }

        public ChooseShoeIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChooseShoeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Checked in order: support fragment, then platform fragment, then context. The
            // support-fragment path does not pass lastOptions. A context that is not an Activity
            // can't receive a result, so it is started with a plain startActivity.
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
