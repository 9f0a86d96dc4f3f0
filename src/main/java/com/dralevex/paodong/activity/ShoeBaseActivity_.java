/*
 * Subclass of ShoeBaseActivity that binds its annotated views and clicks and provides an intent
 * builder for starting it. onCreate makes its own OnViewChangedNotifier current while the listener
 * registers, restores the previous notifier, and then sets the layout. Each setContentView
 * overload fires onViewChanged, which finds the list, attaches click listeners to the three
 * buttons and calls initViews2. The static intent methods wrap a Context or either kind of
 * Fragment in ShoeBaseIntentBuilder, and its startForResult chooses how to launch.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dralevex.mobile.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShoeBaseActivity_ extends ShoeBaseActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init_; this notifier, not the one that was current before,
     * is told when the content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this swap must come before init_
        // and the restore after it; otherwise the activity would register with another notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so views are bound and initViews2 runs only
        // after this call.
        setContentView(R.layout.activity_shoe_base);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so each setContentView call binds the views again and calls
        // initViews2 again.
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
        // Below API level 5, the first back press is sent to onBackPressed by hand; in every case
        // the key then goes on to ShoeBaseActivity.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static ShoeBaseActivity_.ShoeBaseIntentBuilder intent(Context context) {
        return new ShoeBaseActivity_.ShoeBaseIntentBuilder(context);
    }

    public static ShoeBaseActivity_.ShoeBaseIntentBuilder intent(Fragment fragment) {
        return new ShoeBaseActivity_.ShoeBaseIntentBuilder(fragment);
    }

    public static ShoeBaseActivity_.ShoeBaseIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ShoeBaseActivity_.ShoeBaseIntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list must be bound before initViews2 runs, because initViews2 uses shoeListView at
        // once.
        shoeListView = ((SwipeMenuListView) hasViews.findViewById(R.id.id_shoebase_sl_shoe_list));
        View backView = hasViews.findViewById(R.id.id_include_rl_share_back);
        // If a view is not in the layout, it is skipped and gets no listener.
        if (backView!= null) {
            backView .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShoeBaseActivity_.this.onButtonClick(view);
                }
            });
        }
        View shareView = hasViews.findViewById(R.id.id_include_rl_btn_share);
        if (shareView!= null) {
            shareView .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShoeBaseActivity_.this.onButtonClick(view);
                }
            });
        }
        View addShoeView = hasViews.findViewById(R.id.id_shoebase_rl_add_shoe);
        if (addShoeView!= null) {
            addShoeView .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShoeBaseActivity_.this.onButtonClick(view);
                }
            });
        }
        // Called last so that every field and click listener above is in place when initViews2
        // uses them.
        initViews2();
    }

    /**
     * Only the constructor the caller used sets a fragment field, and startForResult checks those
     * fields in order.
     */
    public static class ShoeBaseIntentBuilder extends ActivityIntentBuilder<ShoeBaseActivity_.ShoeBaseIntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public ShoeBaseIntentBuilder(Context context) {
            super(context, ShoeBaseActivity_.class);
        }

        public ShoeBaseIntentBuilder(Fragment fragment) {
            // A platform Fragment gives its host activity as the context, and the fragment is kept
            // so that results return to it.
            super(fragment.getActivity(), ShoeBaseActivity_.class);
            this.fragment = fragment;
        }

        public ShoeBaseIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShoeBaseActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order is support fragment without options, then platform fragment, then an
            // Activity context; a plain Context cannot get a result, so it only starts the
            // activity and the request code is dropped.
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
