/*
 * Subclass of ShoeRecordActivity that sets up its screen and wires its views. onCreate makes this
 * instance's notifier current, registers the activity with it, runs the parent onCreate, restores
 * the earlier notifier and only then sets the layout. Each setContentView override fires the
 * notifier. onViewChanged then fills recordWebView and brandText, hooks the back control to
 * onBackClick, and calls initData2 followed by initViews2. The static intent methods return a
 * builder that launches this class from a Context, a platform Fragment or a support Fragment.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dralevex.mobile.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShoeRecordActivity_
    extends ShoeRecordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. init_ registers the activity here, and every setContentView
     * override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current, so it can be put back after
        // super.onCreate. That keeps registrations made by other instances out of this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the parent's onCreate runs before any view
        // field is filled.
        setContentView(R.layout.activity_shoe_record);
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
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShoeRecordActivity_ .ShoeRecordIntentBuilder_ intent(Context context) {
        return new ShoeRecordActivity_ .ShoeRecordIntentBuilder_(context);
    }

    public static ShoeRecordActivity_ .ShoeRecordIntentBuilder_ intent(android.app.Fragment fragment) {
        return new ShoeRecordActivity_ .ShoeRecordIntentBuilder_(fragment);
    }

    public static ShoeRecordActivity_ .ShoeRecordIntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ShoeRecordActivity_ .ShoeRecordIntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform did not route the Back key to onBackPressed, so the
        // first press (repeat count 0) is forwarded here by hand. Held-key repeats are ignored,
        // and the event still reaches the parent handler.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recordWebView = ((WebView) hasViews.findViewById(R.id.id_shoe_record_wv_shoe_record));
        brandText = ((TextView) hasViews.findViewById(R.id.id_include_brand_tv_brand));
        {
            // The back control may be absent from the layout; the null check skips the listener
            // instead of throwing.
            View view = hasViews.findViewById(R.id.id_include_brand_share_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShoeRecordActivity_ .this.onBackClick(view);
                    }

                }
                );
            }
        }
        // Both hooks run only after the view fields above are assigned, the data hook before the
        // views hook.
        initData2();
        initViews2();
    }

    public static class ShoeRecordIntentBuilder_
        extends ActivityIntentBuilder<ShoeRecordActivity_ .ShoeRecordIntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public ShoeRecordIntentBuilder_(Context context) {
            super(context, ShoeRecordActivity_ .class);
        }

        public ShoeRecordIntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity becomes the intent's context, so the fragment has to be
            // attached when the builder is made.
            super(fragment.getActivity(), ShoeRecordActivity_ .class);
            fragment_ = fragment;
        }

        public ShoeRecordIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShoeRecordActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then the context. The
            // support path passes no options bundle. A context that is not an Activity cannot
            // receive a result, so it gets a plain startActivity and requestCode is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
