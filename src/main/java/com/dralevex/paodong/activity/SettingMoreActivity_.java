/*
 * Concrete subclass of the settings screen. It fills versionPrefix from resources, binds sixteen
 * view fields by id, hooks twenty-two click sources to onViewClicked, and then calls initViews2.
 * In onCreate its notifier is made current while this activity registers as a listener, and the
 * previous notifier is restored. Setting the content view then fires onViewChanged, so initViews2
 * runs only after every field is bound, and each setContentView variant notifies again.
 * SnsCallBack is moved onto the main thread, and SettingMoreIntentBuilder starts the screen from
 * an activity, a fragment or a support fragment.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.SwitchButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingMoreActivity_
    extends SettingMoreActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the registration made in loadResources; each setContentView call notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler that SnsCallBack posts through.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this notifier around loadResources and super.onCreate so that the registration
        // lands on it, then restores the previous one before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        loadResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_setting_more);
    }

    private void loadResources(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate, so it is set before any view callback runs.
        versionPrefix = getResources().getString(R.string.setting_more_ver);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Notifying here runs onViewChanged again, which rebinds every field, re-attaches the
        // listeners and calls initViews2 again on each content view change.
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

    /**
     * The three overloads return builders whose intents target this subclass rather than
     * SettingMoreActivity.
     */
    public static SettingMoreIntentBuilder intent(Context context) {
        return new SettingMoreIntentBuilder(context);
    }

    public static SettingMoreIntentBuilder intent(Fragment fragment) {
        return new SettingMoreIntentBuilder(fragment);
    }

    public static SettingMoreIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new SettingMoreIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first, unrepeated back press is also sent to onBackPressed; super
        // still receives the key afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by its layout id, and an id absent from the inflated layout
        // leaves the field null.
        phoneText = ((TextView) hasViews.findViewById(R.id.id_setting_more_tv_phone));
        voiceRemindSwitch = ((SwitchButton) hasViews.findViewById(R.id.id_setting_btn_voice_remind));
        weiboBindText = ((TextView) hasViews.findViewById(R.id.id_setting_more_iv_weibo_bind));
        phoneBindText = ((TextView) hasViews.findViewById(R.id.id_setting_more_iv_phone_bind));
        languageText = ((TextView) hasViews.findViewById(R.id.id_setting_more_tv_language));
        facebookBindText = ((TextView) hasViews.findViewById(R.id.id_setting_more_iv_facebook_bind));
        insoleUpdateLayout = ((RelativeLayout) hasViews.findViewById(R.id.id_setting_more_rl_insole_update));
        cacheSizeText = ((TextView) hasViews.findViewById(R.id.id_setting_more_tv_cache));
        getRecordLayout = ((RelativeLayout) hasViews.findViewById(R.id.id_setting_more_rl_get_record));
        scheduleText = ((TextView) hasViews.findViewById(R.id.id_tv_schedule));
        sitReportText = ((TextView) hasViews.findViewById(R.id.setting_more_tv_sit_report));
        qqBindText = ((TextView) hasViews.findViewById(R.id.id_setting_more_iv_qq_bind));
        // appVersionText gets no click listener here, and neither do phoneText, languageText,
        // cacheSizeText, scheduleText, sitReportText, otaUpdateLayout or insoleVersionText; only
        // the sources passed to setOnClickListener below respond to taps.
        appVersionText = ((TextView) hasViews.findViewById(R.id.id_setting_more_app_version));
        otaUpdateLayout = ((RelativeLayout) hasViews.findViewById(R.id.id_rl_ota_update));
        weixinBindText = ((TextView) hasViews.findViewById(R.id.id_setting_more_iv_weixin_bind));
        insoleVersionText = ((TextView) hasViews.findViewById(R.id.id_tv_insole_version));
        // The back row is looked up only to attach its listener and is kept in no field.
        View view_ = hasViews.findViewById(R.id.id_setting_more_rl_btn_back);
        // Each null check skips a source that is absent from the layout instead of failing on it.
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Every listener passes the tapped view itself, so onViewClicked receives the
                    // view and must tell the twenty-two sources apart from it.
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        // phoneBindText, qqBindText, weixinBindText, weiboBindText and facebookBindText are kept
        // as fields and are also made clickable.
        if (phoneBindText!= null) {
            phoneBindText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        if (qqBindText!= null) {
            qqBindText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        if (weixinBindText!= null) {
            weixinBindText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        // The upload records, clean cache, voice mode, about me, quit login, round_dis, reduce,
        // add, feedback, sit report, adjust, reboot and language views are looked up only for
        // their listeners; no field holds them afterwards.
        View uploadRecordsView = hasViews.findViewById(R.id.id_setting_tv_upload_records);
        if (uploadRecordsView!= null) {
            uploadRecordsView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        View cleanCacheView = hasViews.findViewById(R.id.id_setting_more_rl_clean_cache);
        if (cleanCacheView!= null) {
            cleanCacheView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        View voiceModeView = hasViews.findViewById(R.id.id_setting_more_rl_voice_mode);
        if (voiceModeView!= null) {
            voiceModeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        View aboutMeView = hasViews.findViewById(R.id.id_setting_more_tv_about_me);
        if (aboutMeView!= null) {
            aboutMeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        View quitLoginView = hasViews.findViewById(R.id.id_setting_more_rl_quit_login);
        if (quitLoginView!= null) {
            quitLoginView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        View roundDisView = hasViews.findViewById(R.id.id_settingmore_rl_round_dis);
        if (roundDisView!= null) {
            roundDisView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        // The reduce and add controls are separate views with separate listeners, and both end in
        // the same onViewClicked call.
        View reduceView = hasViews.findViewById(R.id.id_setting_more_iv_reduce);
        if (reduceView!= null) {
            reduceView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        View addView = hasViews.findViewById(R.id.id_setting_more_iv_add);
        if (addView!= null) {
            addView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        View feedbackView = hasViews.findViewById(R.id.id_setting_more_rl_feedback);
        if (feedbackView!= null) {
            feedbackView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        // insoleUpdateLayout and getRecordLayout are bound fields that also take taps, while
        // otaUpdateLayout, bound the same way, does not.
        if (insoleUpdateLayout!= null) {
            insoleUpdateLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        if (weiboBindText!= null) {
            weiboBindText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        if (getRecordLayout!= null) {
            getRecordLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        // The SwitchButton gets an ordinary click listener, so a tap on the switch reaches
        // onViewClicked just as a tap on any row does.
        if (voiceRemindSwitch!= null) {
            voiceRemindSwitch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        // This listener sits on the sit report row, not on sitReportText, which is bound above but
        // has no listener.
        View sitReportView = hasViews.findViewById(R.id.setting_more_rl_sit_report);
        if (sitReportView!= null) {
            sitReportView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        View adjustView = hasViews.findViewById(R.id.setting_more_tv_adjust);
        if (adjustView!= null) {
            adjustView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        View rebootView = hasViews.findViewById(R.id.setting_more_tv_reboot);
        if (rebootView!= null) {
            rebootView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        // Likewise, the language row takes the tap, not languageText.
        View languageView = hasViews.findViewById(R.id.id_setting_more_rl_language);
        if (languageView!= null) {
            languageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        if (facebookBindText!= null) {
            facebookBindText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingMoreActivity_.this.onViewClicked(view);
                }

            });
        }
        // Runs only after every field and listener is set, so initViews2 can use any bound view.
        initViews2();
    }

    @Override
    public void SnsCallBack(final int res) {
        // Always posted to the main looper, so the parent's SnsCallBack runs on the main thread on
        // a later pass, even when it is called from the main thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SettingMoreActivity_.super.SnsCallBack(res);
            }

        });
    }

    public static class SettingMoreIntentBuilder
        extends ActivityIntentBuilder<SettingMoreIntentBuilder>
    {

        /**
         * At most one fragment field is set, by whichever constructor was used; a context-only
         * builder leaves both null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public SettingMoreIntentBuilder(Context context) {
            super(context, SettingMoreActivity_.class);
        }

        public SettingMoreIntentBuilder(Fragment fragment) {
            // fragment.getActivity() supplies the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), SettingMoreActivity_.class);
            fragment_ = fragment;
        }

        public SettingMoreIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SettingMoreActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The order of preference is support fragment, platform fragment, activity context,
            // then plain context. The support fragment path drops lastOptions, and the plain
            // context path starts without a result, so requestCode has no effect there.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
