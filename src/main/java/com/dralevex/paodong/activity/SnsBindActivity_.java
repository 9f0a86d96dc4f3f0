/*
 * Subclass of SnsBindActivity that loads its strings and binds its views. onCreate makes this
 * instance's notifier current, and init_ registers the activity with it and reads the four message
 * strings from resources. Then the parent onCreate runs, the earlier notifier is restored and the
 * layout is set. The setContentView overrides fire the notifier, so onViewChanged fills the
 * password and email fields and routes clicks on the bind control to restoreUserSession. The
 * static intent methods return a builder that launches this class from a Context or either kind of
 * Fragment.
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
import android.widget.TextView;

import com.dralevex.mobile.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SnsBindActivity_
    extends SnsBindActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it holds the registration made in init_ and is fired by
     * each setContentView override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be restored once super.onCreate returns,
        // keeping other instances' registrations separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the parent onCreate, is what triggers onViewChanged.
        setContentView(R.layout.activity_sns_bind);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Strings are read before super.onCreate, so all four messages are already set by the time
        // validateInput can run.
        Resources resources_ = this.getResources();
        passwordEmptyMessage = resources_.getString(R.string.login_pass_null);
        passwordErrorMessage = resources_.getString(R.string.login_pass_error);
        emailErrorMessage = resources_.getString(R.string.login_email_error);
        emailEmptyMessage = resources_.getString(R.string.login_email_null);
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

    public static SnsBindActivity_ .SnsBindIntentBuilder_ intent(Context context) {
        return new SnsBindActivity_ .SnsBindIntentBuilder_(context);
    }

    public static SnsBindActivity_ .SnsBindIntentBuilder_ intent(android.app.Fragment fragment) {
        return new SnsBindActivity_ .SnsBindIntentBuilder_(fragment);
    }

    public static SnsBindActivity_ .SnsBindIntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SnsBindActivity_ .SnsBindIntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 Back did not reach onBackPressed on its own, so only the first press
        // (repeat count 0) is forwarded. The parent handler still gets every event.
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
        passwordTextView = ((TextView) hasViews.findViewById(R.id.id_sns_bind_et_password));
        emailEditText = ((EditText) hasViews.findViewById(R.id.id_sns_bind_et_email));
        {
            View view = hasViews.findViewById(R.id.id_sns_bind_rl_login_bind);
            // If the layout has no bind control, the listener is skipped instead of throwing.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SnsBindActivity_ .this.restoreUserSession();
                    }

                }
                );
            }
        }
    }

    public static class SnsBindIntentBuilder_
        extends ActivityIntentBuilder<SnsBindActivity_ .SnsBindIntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public SnsBindIntentBuilder_(Context context) {
            super(context, SnsBindActivity_ .class);
        }

        public SnsBindIntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), SnsBindActivity_ .class);
            fragment_ = fragment;
        }

        public SnsBindIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SnsBindActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment, then the platform fragment, then the context. Only the
            // support path drops the options bundle. A non-Activity context gets a plain
            // startActivity that ignores requestCode.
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
