/*
 * Lets the user tick four options, A to D, that shift the shared heart-rate target in AppState,
 * and persists each choice to preferences. onCreate marks the screen as shown, builds the seek bar
 * and then runs initViews. initViews reads a default rate, highlights the saved options and wires
 * click listeners for the four option rows. setOption updates the highlight, the stored flag and
 * the target rate. A, B and C apply relative steps, while D either saves the current rate or
 * restores the default.
 */
package com.dralevex.mobile;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevex.global.AppConfig;
import com.dralevex.global.AppState;
import com.dralevex.utils.PrefsUtils;
import com.dralevex.utils.StringUtils;
import com.dralevex.view.RangeSeekBar;

public class MafSettingActivity extends BaseActivity {

    private RelativeLayout backLayout;
    private RelativeLayout rangeBarLayout;
    RelativeLayout setALayout;
    RelativeLayout setBLayout;
    RelativeLayout setCLayout;
    RelativeLayout setDLayout;

    TextView titleATextView;
    TextView titleBTextView;
    TextView titleCTextView;
    TextView titleDTextView;

    private TextView contentATextView;
    private TextView contentBTextView;
    private TextView contentCTextView;
    private TextView contentDTextView;

    RangeSeekBar rangeSeekBar;

    /**
     * Rate restored when option D is cleared: the trimmed server config value when one is loaded,
     * otherwise 155.
     */
    private int defaultValue;

    /**
     * setBackground on a View needs API level 16.
     */
    @TargetApi(16)
    private void initViews() {
        String serverValue = DralevexApplication.getInstance().loadAppConfig();
        if (!StringUtils.isEmpty(serverValue)) {
            defaultValue = StringUtils.parseInt(StringUtils.trim(DralevexApplication.getInstance().loadAppConfig()));
        } else {
            defaultValue = 155;
        }

        backLayout = (RelativeLayout) findViewById(R.id.id_relayout_btn_back);
        backLayout.setOnClickListener(new SettingBackClickListener(this));

        setALayout = (RelativeLayout) findViewById(R.id.id_relayout_maf_set_a);
        titleATextView = (TextView) findViewById(R.id.id_tv_maf_set_a);
        contentATextView = (TextView) findViewById(R.id.id_tv_content_a);
        setBLayout = (RelativeLayout) findViewById(R.id.id_relayout_maf_set_b);
        titleBTextView = (TextView) findViewById(R.id.id_tv_maf_set_b);
        contentBTextView = (TextView) findViewById(R.id.id_tv_content_b);
        setCLayout = (RelativeLayout) findViewById(R.id.id_relayout_maf_set_c);
        titleCTextView = (TextView) findViewById(R.id.id_tv_maf_set_c);
        contentCTextView = (TextView) findViewById(R.id.id_tv_content_c);
        setDLayout = (RelativeLayout) findViewById(R.id.id_relayout_maf_set_d);
        titleDTextView = (TextView) findViewById(R.id.id_tv_maf_set_d);
        contentDTextView = (TextView) findViewById(R.id.id_tv_content_d);

        // Saved options are shown with D taking precedence, then C; A and B are highlighted only
        // when neither is set, and those two can both be on.
        if (AppState.mafOptionD) {
            setDLayout.setSelected(true);
            titleDTextView.setBackground(this.getResources().getDrawable(R.drawable.red_round_bg_selected));
            titleDTextView.setTextColor(Color.WHITE);
            contentDTextView.setTextColor(getResources().getColor(R.color.text_week_black));
        } else {
            if (AppState.mafOptionC) {
                setCLayout.setSelected(true);
                titleCTextView.setBackground(this.getResources().getDrawable(R.drawable.red_round_bg_selected));
                titleCTextView.setTextColor(Color.WHITE);
                contentCTextView.setTextColor(getResources().getColor(R.color.text_week_black));
            } else {
                if (AppState.mafOptionA) {
                    setALayout.setSelected(true);
                    titleATextView.setBackground(this.getResources().getDrawable(R.drawable.red_round_bg_selected));
                    titleATextView.setTextColor(Color.WHITE);
                    contentATextView.setTextColor(getResources().getColor(R.color.text_week_black));
                }
                if (AppState.mafOptionB) {
                    setBLayout.setSelected(true);
                    titleBTextView.setBackground(this.getResources().getDrawable(R.drawable.red_round_bg_selected));
                    titleBTextView.setTextColor(Color.WHITE);
                    contentBTextView.setTextColor(getResources().getColor(R.color.text_week_black));
                }
            }
        }
        // The bar is set 5 below the shared rate, so a rate of 150 shows 145.
        rangeSeekBar.setValue(AppState.mafHeartRate - 5);
        setALayout.setOnClickListener(new SettingSetAClickListener(this));
        setBLayout.setOnClickListener(new SettingSetBClickListener(this));
        setCLayout.setOnClickListener(new SettingSetCClickListener(this));
        setDLayout.setOnClickListener(new SettingSetDClickListener(this));
    }

    @TargetApi(12)
    private void initSeekBar() {
        rangeBarLayout = (RelativeLayout) findViewById(R.id.id_relayout_rb_maf);
        rangeSeekBar = new RangeSeekBar(this, null);
        rangeSeekBar.setRange(100, 100, 170);

        rangeSeekBar.setValueChangeListener(new RangeValueChangeListener(this));
        rangeBarLayout.addView(rangeSeekBar);
    }

    @TargetApi(16)
    public void setOption(int option, boolean selected) {
        switch (option) {
            case 1:
                setALayout.setSelected(selected);
                PrefsUtils.put(MafSettingActivity.this, AppConfig.KEY_MAF_OPTION_A, selected);
                AppState.mafOptionA = selected;
                if (selected) {
                    AppState.mafHeartRate -= 10;
                    titleATextView.setBackground(this.getResources().getDrawable(R.drawable.red_round_bg_selected));
                    titleATextView.setTextColor(Color.WHITE);
                    contentATextView.setTextColor(getResources().getColor(R.color.text_week_black));
                } else {
                    AppState.mafHeartRate += 10;
                    titleATextView.setBackground(this.getResources().getDrawable(R.drawable.red_round_bg_unselected));
                    titleATextView.setTextColor(getResources().getColor(R.color.settings_maf_red));
                    contentATextView.setTextColor(getResources().getColor(R.color.history_text_gray));
                }
                break;
            case 2:
                setBLayout.setSelected(selected);
                PrefsUtils.put(MafSettingActivity.this, AppConfig.KEY_MAF_OPTION_B, selected);
                AppState.mafOptionB = selected;
                if (selected) {
                    AppState.mafHeartRate -= 5;
                    titleBTextView.setBackground(this.getResources().getDrawable(R.drawable.red_round_bg_selected));
                    titleBTextView.setTextColor(Color.WHITE);
                    contentBTextView.setTextColor(getResources().getColor(R.color.text_week_black));
                } else {
                    AppState.mafHeartRate += 5;
                    titleBTextView.setBackground(this.getResources().getDrawable(R.drawable.red_round_bg_unselected));
                    titleBTextView.setTextColor(getResources().getColor(R.color.settings_maf_red));
                    contentBTextView.setTextColor(getResources().getColor(R.color.history_text_gray));
                }
                break;
            case 3:
                setCLayout.setSelected(selected);
                PrefsUtils.put(MafSettingActivity.this, AppConfig.KEY_MAF_OPTION_C, selected);
                AppState.mafOptionC = selected;
                if (selected) {
                    // Option C moves the rate the other way: up 5 when selected and down 5 when
                    // cleared.
                    AppState.mafHeartRate += 5;
                    titleCTextView.setBackground(this.getResources().getDrawable(R.drawable.red_round_bg_selected));
                    titleCTextView.setTextColor(Color.WHITE);
                    contentCTextView.setTextColor(getResources().getColor(R.color.text_week_black));
                } else {
                    AppState.mafHeartRate -= 5;
                    titleCTextView.setBackground(this.getResources().getDrawable(R.drawable.red_round_bg_unselected));
                    titleCTextView.setTextColor(getResources().getColor(R.color.settings_maf_red));
                    contentCTextView.setTextColor(getResources().getColor(R.color.history_text_gray));
                }
                break;
            case 4:
                setDLayout.setSelected(selected);
                PrefsUtils.put(MafSettingActivity.this, AppConfig.KEY_MAF_OPTION_D, selected);
                AppState.mafOptionD = selected;
                if (selected) {
                    // Only this branch writes the rate to preferences; A, B and C change the
                    // in-memory value alone.
                    PrefsUtils.put(MafSettingActivity.this, AppConfig.KEY_MAF_HEART_RATE, AppState.mafHeartRate);
                    titleDTextView.setBackground(this.getResources().getDrawable(R.drawable.red_round_bg_selected));
                    titleDTextView.setTextColor(Color.WHITE);
                    contentDTextView.setTextColor(getResources().getColor(R.color.text_week_black));
                } else {
                    // Clearing D discards any relative steps by resetting to defaultValue rather
                    // than undoing them one by one.
                    AppState.mafHeartRate = defaultValue;
                    titleDTextView.setBackground(this.getResources().getDrawable(R.drawable.red_round_bg_unselected));
                    titleDTextView.setTextColor(getResources().getColor(R.color.settings_maf_red));
                    contentDTextView.setTextColor(getResources().getColor(R.color.history_text_gray));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_maf);
        // The shown flag is set both in memory and in preferences each time the screen is created.
        AppState.mafSettingShown = true;
        PrefsUtils.put(MafSettingActivity.this, AppConfig.KEY_MAF_SETTING_SHOWN, true);
        // initSeekBar must come before initViews, which sets the bar's value.
        initSeekBar();
        initViews();
    }
}
