/*
 * Subclass of ProfileSettingActivity that does the wiring its annotations declare. It loads four
 * label strings, binds fourteen views by id, routes clicks from seven of them to handleClick, and
 * then calls initData2. onCreate makes its own notifier current while init_ registers the
 * activity, restores the previous notifier, and sets the profile layout, whose setContentView
 * fires onViewChanged. A nested builder starts the screen from a context or from either kind of
 * fragment, and chooses who receives a result.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileSettingActivity_
    extends ProfileSettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; each setContentView override calls it so that onViewChanged
     * rebinds the fields.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to happen before init_, because registration goes to whichever notifier is
        // current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // super.onCreate runs inside the swap window, and the previous notifier is put back right
        // after it.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is the last step, so field binding and initData2 happen at the end of
        // onCreate.
        setContentView(com.dralevex.mobile.R.layout.activity_profile_setting);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // The four labels are read here, before super.onCreate and before any view exists, so they
        // are ready when initData2 runs.
        femaleLabel = resources_.getString(com.dralevex.mobile.R.string.common_female);
        maleLabel = resources_.getString(com.dralevex.mobile.R.string.common_male);
        avatarDialogTitle = resources_.getString(com.dralevex.mobile.R.string.setting_profile_choose_photo);
        birthdayTitle = resources_.getString(com.dralevex.mobile.R.string.setting_profile_birthday);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload sets the content first and then notifies, so the lookups search the new
        // views.
        super.setContentView(layoutResID);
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
     * Each factory returns a builder whose intent targets this subclass; the context or fragment
     * passed in decides how startForResult launches.
     */
    public static ProfileSettingActivity_ .IntentBuilder_ intent(Context context) {
        return new ProfileSettingActivity_ .IntentBuilder_(context);
    }

    public static ProfileSettingActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ProfileSettingActivity_ .IntentBuilder_(fragment);
    }

    public static ProfileSettingActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ProfileSettingActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, key code 4 (back) with a zero repeat count calls onBackPressed; the event
        // is always handed on to super.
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
        // Lookups are assigned without checks, so a field is null when its id is missing from the
        // content; only the click wiring below tests for null.
        birthText = ((TextView) hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_tv_birth));
        saveButton = ((TextView) hasViews.findViewById(com.dralevex.mobile.R.id.id_tv_save));
        titleText = ((TextView) hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_tv_itle));
        signInput = ((EditText) hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_et_sign));
        confirmPasswordInput = ((EditText) hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_et_pass_confirm));
        sexText = ((TextView) hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_tv_sex));
        oldPasswordInput = ((EditText) hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_et_pass_old));
        avatarView = ((ImageView) hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_iv_avatar));
        heightText = ((TextView) hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_tv_height_value));
        backButton = ((RelativeLayout) hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_rl_btn_back));
        weightText = ((TextView) hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_tv_weight_value));
        newPasswordInput = ((EditText) hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_et_pass_new));
        profileFlipper = ((ViewFlipper) hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_vf_modify_password));
        nickInput = ((EditText) hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_et_nick));
        // backButton and saveButton are kept as fields and also used as click targets, so they are
        // not looked up a second time.
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // All seven click targets call handleClick with the clicked view, which lets
                    // it tell them apart.
                    ProfileSettingActivity_.this.handleClick(view);
                }

            });
        }
        // Rows without a field of their own are looked up locally just to attach a listener.
        View avatarLayout = hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_rl_avatar);
        if (avatarLayout!= null) {
            avatarLayout .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfileSettingActivity_.this.handleClick(view);
                }

            });
        }
        // A tap on the sex row also goes to handleClick.
        View sexLayout = hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_rl_sex);
        if (sexLayout != null) {
            sexLayout .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfileSettingActivity_.this.handleClick(view);
                }

            });
        }
        if (saveButton!= null) {
            saveButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfileSettingActivity_.this.handleClick(view);
                }

            });
        }
        // A tap on the birthday row goes to handleClick.
        View birthLayout = hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_rl_birth);
        if (birthLayout!= null) {
            birthLayout .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfileSettingActivity_.this.handleClick(view);
                }

            });
        }
        // A tap on the height row goes to handleClick.
        View heightLayout = hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_rl_height);
        if (heightLayout != null) {
            heightLayout .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfileSettingActivity_.this.handleClick(view);
                }

            });
        }
        // A tap on the weight row goes to handleClick.
        View weightLayout = hasViews.findViewById(com.dralevex.mobile.R.id.id_profile_setting_rl_weight);
        if (weightLayout != null) {
            weightLayout .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfileSettingActivity_.this.handleClick(view);
                }

            });
        }
        // Called once every field and listener is in place, so initData2 can fill the views.
        initData2();
    }

    /**
     * Builder for launch intents; it remembers the fragment it came from so that startForResult
     * can deliver the result to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ProfileSettingActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProfileSettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // A framework fragment supplies its host activity as the context and is kept in
            // fragment_.
            super(fragment.getActivity(), ProfileSettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // A support fragment likewise supplies its activity and is kept in fragmentSupport_;
            // each constructor sets at most one of the two fields.
            super(fragment.getActivity(), ProfileSettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support fragment is tried first, so the result returns to its
                // onActivityResult.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Next comes a framework fragment, with the stored launch options passed
                    // along.
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // With no fragment, an Activity context starts the activity for a result
                    // itself.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // Any other context can only start the activity, so requestCode goes
                        // unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
