/*
 * Subclass of PhotoViewPagerActivity that does the view wiring its annotations declare. It finds
 * the pager and the share layout, routes pager clicks to onClick4, and then calls onViewsReady and
 * initViews. onCreate makes its own notifier current while init_ registers the activity, restores
 * the previous notifier, and sets the layout, which fires onViewChanged through setContentView. A
 * nested builder starts this activity from a context or from either kind of fragment.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoViewPagerActivity_
    extends PhotoViewPagerActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; setContentView uses it to call onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_'s static registration attach to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored after super.onCreate; the layout is then set with the swap already undone.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.dralevex.mobile.R.layout.activity_photo_view_pager);
    }

    private void init_(Bundle savedInstanceState) {
        // Only registration is needed here, since this screen declares no resource fields.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every form of setContentView rebinds the fields to the new content.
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
    public static PhotoViewPagerActivity_ .IntentBuilder_ intent(Context context) {
        return new PhotoViewPagerActivity_ .IntentBuilder_(context);
    }

    public static PhotoViewPagerActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new PhotoViewPagerActivity_ .IntentBuilder_(fragment);
    }

    public static PhotoViewPagerActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PhotoViewPagerActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, key code 4 (back) with no repeat calls onBackPressed, which here also pops
        // the app's activity stack; the event still goes to super.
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
        // Fields take whatever the lookup returns; the click listener is attached only when the
        // pager exists.
        shareLayout = ((RelativeLayout) hasViews.findViewById(com.dralevex.mobile.R.id.id_photo_view_rl_share));
        viewPager = ((ViewPager) hasViews.findViewById(com.dralevex.mobile.R.id.view_pager));
        if (viewPager != null) {
            viewPager .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PhotoViewPagerActivity_ .this.onClick4(view);
                }

            });
        }
        // onViewsReady runs before initViews, and both run after the fields above are set;
        // initViews needs viewPager to be non-null.
        onViewsReady();
        initViews();
    }

    /**
     * Intent builder whose startForResult sends the start through the creating fragment when there
     * is one, so results return there.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PhotoViewPagerActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PhotoViewPagerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, and the fragment is kept for
            // startForResult.
            super(fragment.getActivity(), PhotoViewPagerActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PhotoViewPagerActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Priority is support fragment, then framework fragment, then Activity context, and
            // last a plain start with no result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // Without an activity there is nowhere to return a result, so the request
                        // code is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
