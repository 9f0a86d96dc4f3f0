/*
 * Carries out the annotations on BindByPhoneActivity. It fills the @StringRes fields from
 * resources before super.onCreate. Once a content view is set, it binds the @ViewById fields and
 * the @Click handler. It also provides intent builders that start this subclass. onCreate installs
 * this instance's OnViewChangedNotifier around init_ and super.onCreate, so the listener
 * registered in init_ attaches to it, and then restores the previous notifier. Every
 * setContentView overload fires that notifier, which calls onViewChanged to look up the views and
 * attach the click listeners.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.CountDownTv;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindByPhoneActivity_
    extends BindByPhoneActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current, so this one
        // must be installed before init_ runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields stay null until this call triggers onViewChanged through the overridden
        // setContentView.
        setContentView(R.layout.activity_bind_by_phone);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The strings are resolved here, so they are set before super.onCreate runs.
        Resources resources_ = this.getResources();
        phoneEmptyMessage = resources_.getString(R.string.login_phone_tip_empty);
        phoneErrorMessage = resources_.getString(R.string.login_phone_tip_error);
        codeErrorMessage = resources_.getString(R.string.login_code_error);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the layout is inflated so that findViewById in
        // onViewChanged can find the views.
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

    public static BindByPhoneActivity_.IntentBuilder_ intent(Context context) {
        return new BindByPhoneActivity_.IntentBuilder_(context);
    }

    public static BindByPhoneActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new BindByPhoneActivity_.IntentBuilder_(fragment);
    }

    public static BindByPhoneActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BindByPhoneActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first press of the back key (repeat count 0) is routed to
        // onBackPressed by hand, and the event still goes on to super.onKeyDown.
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
        // findViewById can return null, and the result is stored as is, so a layout without these
        // ids leaves the fields null.
        phoneEditText = ((EditText) hasViews.findViewById(R.id.id_bind_phone_et_phone));
        codeEditText = ((EditText) hasViews.findViewById(R.id.id_bind_phone_et_code));
        sendCodeText = ((CountDownTv) hasViews.findViewById(R.id.id_bind_phone_tv_send_code));
        {
            View view = hasViews.findViewById(R.id.id_bind_phone_rl_back);
            // A missing view just gets no listener, without an error.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // All three listeners send the click to the same onViewClicked, which
                        // tells them apart by view id.
                        BindByPhoneActivity_.this.onViewClicked(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.id_bind_phone_tv_send_code);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BindByPhoneActivity_.this.onViewClicked(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.id_bind_phone_rl_bind);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BindByPhoneActivity_.this.onViewClicked(view);
                    }

                }
                );
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BindByPhoneActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BindByPhoneActivity_.class);
        }

        /**
         * The fragment's activity is the context, and the fragment is kept so that startForResult
         * delivers the result to the fragment.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), BindByPhoneActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BindByPhoneActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The support fragment wins first, then the platform fragment, then an Activity context. A
         * plain Context falls back to startActivity with no request code, so no result comes back
         * in that case.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support fragment call passes no lastOptions, unlike the other branches.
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
