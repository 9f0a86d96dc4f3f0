/*
 * Subclass of SnsLoginActivity that sets up its layout and wires its views. onCreate makes this
 * instance's notifier current, registers the activity with it, runs the parent onCreate, restores
 * the earlier notifier and then sets the layout. The setContentView override fires the notifier.
 * onViewChanged fills nameEditText, routes clicks on the OK button and the bind tip to
 * onButtonClick, and calls initViews2 to prefill the name. The static intent methods return a
 * builder that launches this class from a Context or either kind of Fragment.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dralevex.mobile.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SnsLoginActivity_
    extends SnsLoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; holds the listener registered in init_ and is fired by each
     * setContentView override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The earlier notifier is kept so it can be put back once super.onCreate returns, leaving
        // other instances' registrations separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so views are bound only once the parent has finished
        // creating.
        setContentView(R.layout.activity_sns_login);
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

    public static SnsLoginActivity_ .SnsLoginIntentBuilder_ intent(Context context) {
        return new SnsLoginActivity_ .SnsLoginIntentBuilder_(context);
    }

    public static SnsLoginActivity_ .SnsLoginIntentBuilder_ intent(android.app.Fragment fragment) {
        return new SnsLoginActivity_ .SnsLoginIntentBuilder_(fragment);
    }

    public static SnsLoginActivity_ .SnsLoginIntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SnsLoginActivity_ .SnsLoginIntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 Back was not passed to onBackPressed, so the first press is forwarded
        // here. Repeats are skipped, and every event still goes to the parent.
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
        nameEditText = ((EditText) hasViews.findViewById(R.id.id_sns_login_et_name));
        {
            // Both controls call the same onButtonClick, which tells them apart by id; a missing
            // control simply gets no listener.
            View view = hasViews.findViewById(R.id.id_sns_login_rl_btn_ok);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SnsLoginActivity_ .this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.id_sns_login_tv_tip_bind);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SnsLoginActivity_ .this.onButtonClick(view);
                    }

                }
                );
            }
        }
        // Called only after nameEditText is assigned, since initViews2 writes into it.
        initViews2();
    }

    public static class SnsLoginIntentBuilder_
        extends ActivityIntentBuilder<SnsLoginActivity_ .SnsLoginIntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public SnsLoginIntentBuilder_(Context context) {
            super(context, SnsLoginActivity_ .class);
        }

        public SnsLoginIntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // at this point.
            super(fragment.getActivity(), SnsLoginActivity_ .class);
            fragment_ = fragment;
        }

        public SnsLoginIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SnsLoginActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order is support fragment, platform fragment, then context. The support call carries
            // no options bundle. A context that is not an Activity gets a plain startActivity with
            // requestCode dropped.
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
