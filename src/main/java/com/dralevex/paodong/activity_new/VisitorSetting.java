/*
 * Shows and edits the signed-in user's profile (nickname, signature, sex, birth date, height and
 * weight), along with the heart-rate range from MafSetting and a logout action. onCreate binds the
 * views and runs initData2, which loads the user, builds the picker lists and then fills the
 * screen through initViews2. Sex, height and weight are chosen in bottom popups built on
 * WheelView, and the birth date in a DatePickerDialog that reports back through onDateSet. Each
 * picker writes only to its TextView, and nothing is stored until the back control is tapped. At
 * that point restoreUserSession parses the visible texts and saves them, so the texts on screen
 * hold the pending edits.
 */
package com.dralevex.paodong.activity_new;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.activity.MafSettingActivity_;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.util.StorageUtils;
import com.dralevex.paodong.model.entity.dto.MafSetting;
import com.dralevex.paodong.model.entity.dto.UserDto;
import com.dralevex.paodong.model.entity.view.UserProfileData;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class VisitorSetting extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.id_include_brand_share_back)
    RelativeLayout idIncludeBrandShareBack;
    @BindView(R.id.id_include_brand_tv_brand)
    TextView idIncludeBrandTvBrand;
    @BindView(R.id.id_profile_setting_et_nick)
    EditText idProfileSettingEtNick;
    @BindView(R.id.id_profile_setting_et_sign)
    EditText idProfileSettingEtSign;
    @BindView(R.id.id_profile_setting_tv_sex)
    TextView idProfileSettingTvSex;
    @BindView(R.id.id_profile_setting_tv_birth)
    TextView idProfileSettingTvBirth;
    @BindView(R.id.id_profile_setting_tv_height_value)
    TextView idProfileSettingTvHeightValue;
    @BindView(R.id.id_profile_setting_tv_weight_value)
    TextView idProfileSettingTvWeightValue;
    @BindView(R.id.id_setting_more_app_version)
    TextView idSettingMoreAppVersion;
    @BindView(R.id.id_profile_setting_rl_sex)
    RelativeLayout idProfileSettingRlSex;
    @BindView(R.id.id_profile_setting_rl_birth)
    RelativeLayout idProfileSettingRlBirth;
    @BindView(R.id.id_profile_setting_rl_height)
    RelativeLayout idProfileSettingRlHeight;
    @BindView(R.id.id_profile_setting_rl_weight)
    RelativeLayout idProfileSettingRlWeight;
    @BindView(R.id.id_tv_login_out)
    TextView idTvLoginOut;
    @BindView(R.id.id_profile_setting_rl_maf)
    RelativeLayout idProfileSettingRlMaf;
    @BindView(R.id.id_profile_setting_tv_maf)
    TextView idProfileSettingTvMaf;

    /**
     * Height values as whole centimetres, "130" to "210". They run parallel to heightDisplayItems,
     * so the same index picks the saved value and the label shown in the wheel.
     */
    private ArrayList<String> heightValues = new ArrayList<>();
    private ArrayList<String> heightDisplayItems = new ArrayList<>();

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    private View heightPopupView;
    private WheelView heightWheel;
    private PopupWindow heightPopup;
    private TextView heightCancelButton;
    private TextView heightFinishButton;
    private String heightText;
    /**
     * Index into heightValues and heightDisplayItems of the current or last chosen height. It
     * starts at 0 and is left unchanged when a text matches no entry.
     */
    private int heightIndex;

    /**
     * Index into weightItems. It is set from the displayed weight, moved by the wheel listener and
     * read by the finish button.
     */
    private int weightIndex;

    private View weightPopupView;
    private WheelView weightWheel;
    private PopupWindow weightPopup;
    private TextView weightCancelButton;
    private TextView weightFinishButton;
    private String weightText;
    /**
     * Copy of weightDisplayItems. Entries are stripped of "kg" before they are compared with, or
     * written to, the weight text.
     */
    private ArrayList<String> weightItems;
    private ArrayList<String> weightDisplayItems;

    private View sexPopupView;
    private WheelView sexWheel;
    private PopupWindow sexPopup;

    private Calendar calendar;
    private DatePickerDialog birthPicker;

    /**
     * Guards onClick so that only one picker opens at a time. It is cleared by each popup's
     * cancel, finish and dismiss handlers, and straight after the birth dialog is shown.
     */
    private boolean isPickerShowing;

    /**
     * Null when loadUserByUserId returned no user. initViews2 then leaves the fields, wheels and
     * birth picker unset.
     */
    private UserProfileData profile;
    private MafSetting mafSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_visitor_setting);
        // Binding must come before initData2 because initViews2 writes into the bound views.
        unbinder = ButterKnife.bind(this);

        initData2();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the range shown is current after returning from the
        // screen opened by openMafSetting.
        mafSetting = UserBizService.getInstance().getMafSetting(AppSession.userId, null);

        // Shown as min and max joined by a tilde, e.g. 120 and 150 give "120~150".
        idProfileSettingTvMaf.setText(mafSetting.getMinHrRate() + "~" + mafSetting.getMaxHrRate());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void initViews2() {
        // Set only when the stored birth string parses into year, month and day. Otherwise the
        // fallback picker further down is built.
        boolean success = false;
        this.idIncludeBrandTvBrand.setText(getString(R.string.settings_profile));
        calendar = Calendar.getInstance();
        if (profile != null) {
            this.idProfileSettingEtNick.setText(profile.getNick());
            this.idProfileSettingEtSign.setText(profile.getSign());
            // Sex code 1 shows as male. Any other code shows as female, which matches
            // restoreUserSession saving 2 for anything not male.
            if (profile.getSex() == 1)
                this.idProfileSettingTvSex.setText(getString(R.string.common_male));
            else
                this.idProfileSettingTvSex.setText(getString(R.string.common_female));

            this.idProfileSettingTvHeightValue.setText(profile.getHeight());
            this.idProfileSettingTvWeightValue.setText(profile.getWeight());

            // The text set just above is read back and matched exactly against heightValues. A
            // stored height of "175" gives index 45 (175 minus 130).
            heightText = idProfileSettingTvHeightValue.getText().toString();
            for (int i = 0; i < heightValues.size(); i++) {
                if (heightValues.get(i).equals(heightText))
                    heightIndex = i;
            }

            // Weight texts are compared with "kg" stripped and must match character for character.
            // "70.0" finds index 80 ((70.0 − 30.0) / 0.5), while "70" matches nothing and the
            // index stays 0.
            weightText = idProfileSettingTvWeightValue.getText().toString();
            for (int i = 0; i < weightItems.size(); i++) {
                if (weightItems.get(i).replace("kg", "").equals(weightText))
                    weightIndex = i;
            }

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The weight popup view and its wheel are inflated once here and reused by every
            // showWeightPicker call. The height popup, by contrast, is rebuilt on each show.
            weightPopupView = inflater.inflate(R.layout.popwindow_layout_weight_select, null);

            weightWheel = (WheelView) weightPopupView.findViewById(R.id.id_wheelview);

            weightWheel.setItems(weightDisplayItems);

            sexPopupView = inflater.inflate(R.layout.register_popwindow_sex_picker, null);
            sexWheel = (WheelView) sexPopupView.findViewById(R.id.id_sex_picker);
            // The wheel order is male then female. showSexPicker relies on this when it selects 0
            // or 1.
            sexWheel.setItems(buildSexOptions());

            String birth = profile.getBirth();
            if (CommonUtils.isEmpty(birth)) {
                // With no stored birth date, the picker and the birth text both start from this
                // default.
                birth = "1985-1-1";
            }
            if (birth.contains("-")) {
                String[] split = birth.split("-");
                try {

                    // The picker takes a zero-based month, so "1985-1-1" opens on January 1, 1985.
                    // onDateSet adds the 1 back when writing the text.
                    birthPicker = DatePickerDialog.newInstance(VisitorSetting.this,
                            Integer.parseInt(split[0]),
                            Integer.parseInt(split[1]) - 1,
                            Integer.parseInt(split[2]),
                            true);
                    success = true;

                } catch (Exception ex) {
                    // unparsable birth date: the default picker below is used
                }

            }
            if (!success) {
                // Fallback start date: today's month and day, twenty years back.
                birthPicker = DatePickerDialog.newInstance(VisitorSetting.this,
                        calendar.get(Calendar.YEAR) - 20,
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE),
                        true);
            }
            // Shows the birth string as stored, or the default, even when it could not be parsed
            // for the picker.
            this.idProfileSettingTvBirth.setText(birth);

            this.idSettingMoreAppVersion.setText(getResources().getString(R.string.setting_more_ver) + StorageUtils.getAppVersionName(this));
        }
    }

    @Override
    protected void initData2() {
        //1. load user data
        UserDto userDto = UserBizService.getInstance().loadUserByUserId(AppSession.userId, null);

        //2. fill profile data
        if (userDto != null)
            profile = UserBizService.getInstance().setProfileSettingData(userDto);

        //3. initialize picker data
        initPickerData();

        //4. render
        initViews2();
    }

    /**
     * Every clickable row and control of the screen is routed here. Only the four picker rows are
     * gated by isPickerShowing.
     */
    @OnClick({R.id.id_include_brand_share_back, R.id.id_profile_setting_rl_sex, R.id.id_profile_setting_rl_birth, R.id.id_profile_setting_rl_height, R.id.id_profile_setting_rl_weight, R.id.id_profile_setting_rl_maf, R.id.id_tv_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_profile_setting_rl_sex:
                if (!isPickerShowing) {
                    isPickerShowing = true;
                    showSexPicker();
                }

                break;
            case R.id.id_profile_setting_rl_birth:
                if (!isPickerShowing) {
                    isPickerShowing = true;
                    showBirthPicker();
                }

                break;
            case R.id.id_profile_setting_rl_height:
                if (!isPickerShowing) {
                    isPickerShowing = true;
                    showHeightPicker();
                }

                break;
            case R.id.id_profile_setting_rl_weight:
                if (!isPickerShowing) {
                    isPickerShowing = true;
                    showWeightPicker();
                }

                break;

            // Not gated, since opening another screen leaves no popup to track.
            case R.id.id_profile_setting_rl_maf:
                openMafSetting();

                break;

            case R.id.id_tv_login_out:
                logout();
                break;

            // Back saves the edits before leaving. There is no separate save control.
            case R.id.id_include_brand_share_back:
                restoreUserSession();
                break;

            default:
                break;
        }
    }

    /**
     * Collects the displayed values and stores them through the two save calls, then pops this
     * screen. The order matters: the texts are read before the activity is removed.
     */
    private void restoreUserSession() {

        String nick = this.idProfileSettingEtNick.getText().toString().trim();
        String sign = this.idProfileSettingEtSign.getText().toString().trim();
        String birthday = this.idProfileSettingTvBirth.getText().toString().trim();

        String male = this.idProfileSettingTvSex.getText().toString().trim();

        // Any sex text other than the male string, including an empty one, is saved as 2.
        int sex = 2;
        if (male.equals(getResources().getString(R.string.common_male)))
            sex = 1;

        // Height text must be a whole number such as "175", as written by the height picker.
        // Weight must be a decimal such as "70.0", as written by the weight picker.
        int height = Integer.parseInt(this.idProfileSettingTvHeightValue.getText().toString().trim());

        double weight = Double.parseDouble(this.idProfileSettingTvWeightValue.getText().toString().trim());

        UserBizService.getInstance().SaveUserAccount(AppSession.userId, null, null, nick, sign);
        UserBizService.getInstance().SaveUserInfo(AppSession.userId, null, sex, birthday, height, weight);
        ActivityStack.getInstanse().popActivity(this);
    }

    /**
     * Clears the stored login, starts FlashActivity_V2, then asks ActivityStack to pop activities
     * until it reaches that class.
     */
    private void logout() {
        UserBizService.getInstance().clearUserLoginStatus();

        startActivity(new Intent(this, FlashActivity_V2.class));
        ActivityStack.getInstanse().popUntilActivity(FlashActivity_V2.class);
    }

    /**
     * Builds the lists the wheels use. Heights 130 to 210 inclusive give 81 entries. 175 is
     * labelled from 1.75 formatted by CommonUtils.formatNumber, followed by the unit character.
     */
    private void initPickerData() {
        int minHeight = 130;
        int maxHeight = 210;
        for (int i = minHeight; i <= maxHeight; i++) {
            heightValues.add("" + i);
            heightDisplayItems.add(CommonUtils.formatNumber((float) i / 100) + "米");
        }

        // 200 weight labels from 30.0kg to 129.5kg in steps of 0.5. A label's index is (kg − 30) ×
        // 2, e.g. 70.0kg is 80.
        weightDisplayItems = new ArrayList<String>() {{
            add("30.0kg");
            add("30.5kg");
            add("31.0kg");
            add("31.5kg");
            add("32.0kg");
            add("32.5kg");
            add("33.0kg");
            add("33.5kg");
            add("34.0kg");
            add("34.5kg");
            add("35.0kg");
            add("35.5kg");
            add("36.0kg");
            add("36.5kg");
            add("37.0kg");
            add("37.5kg");
            add("38.0kg");
            add("38.5kg");
            add("39.0kg");
            add("39.5kg");
            add("40.0kg");
            add("40.5kg");
            add("41.0kg");
            add("41.5kg");
            add("42.0kg");
            add("42.5kg");
            add("43.0kg");
            add("43.5kg");
            add("44.0kg");
            add("44.5kg");
            add("45.0kg");
            add("45.5kg");
            add("46.0kg");
            add("46.5kg");
            add("47.0kg");
            add("47.5kg");
            add("48.0kg");
            add("48.5kg");
            add("49.0kg");
            add("49.5kg");
            add("50.0kg");
            add("50.5kg");
            add("51.0kg");
            add("51.5kg");
            add("52.0kg");
            add("52.5kg");
            add("53.0kg");
            add("53.5kg");
            add("54.0kg");
            add("54.5kg");
            add("55.0kg");
            add("55.5kg");
            add("56.0kg");
            add("56.5kg");
            add("57.0kg");
            add("57.5kg");
            add("58.0kg");
            add("58.5kg");
            add("59.0kg");
            add("59.5kg");
            add("60.0kg");
            add("60.5kg");
            add("61.0kg");
            add("61.5kg");
            add("62.0kg");
            add("62.5kg");
            add("63.0kg");
            add("63.5kg");
            add("64.0kg");
            add("64.5kg");
            add("65.0kg");
            add("65.5kg");
            add("66.0kg");
            add("66.5kg");
            add("67.0kg");
            add("67.5kg");
            add("68.0kg");
            add("68.5kg");
            add("69.0kg");
            add("69.5kg");
            add("70.0kg");
            add("70.5kg");
            add("71.0kg");
            add("71.5kg");
            add("72.0kg");
            add("72.5kg");
            add("73.0kg");
            add("73.5kg");
            add("74.0kg");
            add("74.5kg");
            add("75.0kg");
            add("75.5kg");
            add("76.0kg");
            add("76.5kg");
            add("77.0kg");
            add("77.5kg");
            add("78.0kg");
            add("78.5kg");
            add("79.0kg");
            add("79.5kg");
            add("80.0kg");
            add("80.5kg");
            add("81.0kg");
            add("81.5kg");
            add("82.0kg");
            add("82.5kg");
            add("83.0kg");
            add("83.5kg");
            add("84.0kg");
            add("84.5kg");
            add("85.0kg");
            add("85.5kg");
            add("86.0kg");
            add("86.5kg");
            add("87.0kg");
            add("87.5kg");
            add("88.0kg");
            add("88.5kg");
            add("89.0kg");
            add("89.5kg");
            add("90.0kg");
            add("90.5kg");
            add("91.0kg");
            add("91.5kg");
            add("92.0kg");
            add("92.5kg");
            add("93.0kg");
            add("93.5kg");
            add("94.0kg");
            add("94.5kg");
            add("95.0kg");
            add("95.5kg");
            add("96.0kg");
            add("96.5kg");
            add("97.0kg");
            add("97.5kg");
            add("98.0kg");
            add("98.5kg");
            add("99.0kg");
            add("99.5kg");
            add("100.0kg");
            add("100.5kg");
            add("101.0kg");
            add("101.5kg");
            add("102.0kg");
            add("102.5kg");
            add("103.0kg");
            add("103.5kg");
            add("104.0kg");
            add("104.5kg");
            add("105.0kg");
            add("105.5kg");
            add("106.0kg");
            add("106.5kg");
            add("107.0kg");
            add("107.5kg");
            add("108.0kg");
            add("108.5kg");
            add("109.0kg");
            add("109.5kg");
            add("110.0kg");
            add("110.5kg");
            add("111.0kg");
            add("111.5kg");
            add("112.0kg");
            add("112.5kg");
            add("113.0kg");
            add("113.5kg");
            add("114.0kg");
            add("114.5kg");
            add("115.0kg");
            add("115.5kg");
            add("116.0kg");
            add("116.5kg");
            add("117.0kg");
            add("117.5kg");
            add("118.0kg");
            add("118.5kg");
            add("119.0kg");
            add("119.5kg");
            add("120.0kg");
            add("120.5kg");
            add("121.0kg");
            add("121.5kg");
            add("122.0kg");
            add("122.5kg");
            add("123.0kg");
            add("123.5kg");
            add("124.0kg");
            add("124.5kg");
            add("125.0kg");
            add("125.5kg");
            add("126.0kg");
            add("126.5kg");
            add("127.0kg");
            add("127.5kg");
            add("128.0kg");
            add("128.5kg");
            add("129.0kg");
            add("129.5kg");
        }};

        weightItems = new ArrayList<>();
        weightItems.addAll(weightDisplayItems);
    }

    /**
     * Returns the labels in the fixed order male, female, read from the same string resources used
     * to set and compare the sex text.
     */
    private ArrayList<String> buildSexOptions() {
        ArrayList<String> options = new ArrayList<>();
        String male = getResources().getString(R.string.common_male);
        String female = getResources().getString(R.string.common_female);

        options.add(male);
        options.add(female);

        return options;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        // Adds 1 back to the zero-based month and writes no zero padding, e.g. March 5, 1990
        // becomes "1990-3-5". This is the form initViews2 splits again on the next start.
        this.idProfileSettingTvBirth.setText(year + "-" + (month + 1) + "-" + day);
    }

    private void showSexPicker() {
        String male = getResources().getString(R.string.common_male);
        // Starts the wheel on the displayed sex: 0 for the male label, 1 for anything else.
        sexWheel.setSeletion(idProfileSettingTvSex.getText().toString().trim().equals(male) ? 0 : 1);
        // A new PopupWindow wraps the same sexPopupView on each show. Its cancel and finish
        // listeners are attached again below.
        sexPopup = new PopupWindow(sexPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets touches outside or the back key dismiss the popup, and that dismissal is
        // caught by the OnDismissListener below.
        sexPopup.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        sexPopup.setBackgroundDrawable(dw);

        sexPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The birth row only supplies the window to attach to. Gravity.BOTTOM with zero offsets
        // places the popup at the bottom of the screen.
        sexPopup.showAtLocation(findViewById(R.id.id_profile_setting_rl_birth), Gravity.BOTTOM, 0, 0);

        View cancel = sexPopupView.findViewById(R.id.id_tv_select_cancle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexPopup.dismiss();
                isPickerShowing = false;
            }
        });

        View finish = sexPopupView.findViewById(R.id.id_tv_selected_finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the wheel's current label as the new sex text. It is turned into a code
                // only when restoreUserSession runs.
                idProfileSettingTvSex.setText(sexWheel.getSeletedItem());
                sexPopup.dismiss();
                isPickerShowing = false;
            }
        });

        //set popup dismiss listener
        sexPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Covers dismissals that bypass the two buttons, such as an outside touch or the
                // back key.
                isPickerShowing = false;
            }
        });
    }

    /**
     * The picker opens on the date it was built with in initViews2. Picks made later reach the
     * screen only through onDateSet.
     */
    private void showBirthPicker() {
        //set limit year scrollable
        birthPicker.setYearRange(calendar.get(Calendar.YEAR) - 60,
                calendar.get(Calendar.YEAR));
        birthPicker.setCloseOnSingleTapDay(false);
        birthPicker.show(getSupportFragmentManager(), getString(R.string.setting_profile_birthday));

        // The dialog gives no close callback here, so the guard is cleared right away rather than
        // when the dialog closes.
        isPickerShowing = false;
    }

    private void showHeightPicker() {
        //1.update height text and data
        heightText = idProfileSettingTvHeightValue.getText().toString();
        for (int i = 0; i < heightValues.size(); i++) {
            if (heightValues.get(i).equals(heightText))
                heightIndex = i;
        }

        //2.configure popup
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        heightPopupView = inflater.inflate(R.layout.popwindow_layout_height_select, null);
        heightWheel = (WheelView) heightPopupView.findViewById(R.id.id_wheelview);
        // With offset 2, the wheel's callbacks report positions shifted by 2 from the list index.
        // setSeletion below still takes the plain list index.
        heightWheel.setOffset(2);
        heightWheel.setItems(heightDisplayItems);
        heightWheel.setSeletion(heightIndex);
        heightWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // the reported index includes the wheel offset
                heightIndex = selectedIndex - 2;
                super.onSelected(selectedIndex, item);
            }
        });


        heightPopup = new PopupWindow(heightPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        heightPopup.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        heightPopup.setBackgroundDrawable(dw);

        heightPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        heightPopup.showAtLocation(findViewById(R.id.id_profile_setting_rl_birth), Gravity.BOTTOM, 0, 0);

        heightCancelButton = (TextView) heightPopupView.findViewById(R.id.id_tv_select_cancle);
        heightCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heightPopup.dismiss();
                isPickerShowing = false;
            }
        });
        heightFinishButton = (TextView) heightPopupView.findViewById(R.id.id_tv_selected_finish);
        heightFinishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the centimetre value, not the display label. Index 45 gives "175".
                idProfileSettingTvHeightValue.setText(heightValues.get(heightIndex));
                heightPopup.dismiss();
                isPickerShowing = false;
            }
        });

        //set popup dismiss listener
        heightPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPickerShowing = false;
            }
        });
    }

    private void showWeightPicker() {
        // Same exact-text lookup as in initViews2, repeated so that a weight chosen earlier is
        // reselected.
        weightText = idProfileSettingTvWeightValue.getText().toString();
        for (int i = 0; i < weightItems.size(); i++) {
            if (weightItems.get(i).replace("kg", "").equals(weightText))
                weightIndex = i;
        }

        // The weight wheel uses offset 1, so reported positions are one above the list index.
        weightWheel.setOffset(1);
        weightWheel.setSeletion(weightIndex);
        // Replaces the listener set on a previous show, since the same weightWheel is reused.
        weightWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // E.g. 70.0kg at list index 80 is reported as 81 and stored as 80.
                weightIndex = selectedIndex - 1;
                super.onSelected(selectedIndex, item);
            }
        });


        // Like the sex popup, a new window is made on each show around the reused weightPopupView.
        weightPopup = new PopupWindow(weightPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        weightPopup.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        weightPopup.setBackgroundDrawable(dw);

        weightPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        weightPopup.showAtLocation(findViewById(R.id.id_profile_setting_rl_birth), Gravity.BOTTOM, 0, 0);

        weightCancelButton = (TextView) weightPopupView.findViewById(R.id.id_tv_select_cancle);
        weightCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightPopup.dismiss();
                isPickerShowing = false;
            }
        });
        weightFinishButton = (TextView) weightPopupView.findViewById(R.id.id_tv_selected_finish);
        weightFinishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the label without "kg", e.g. "70.0". restoreUserSession parses that text
                // as a double.
                idProfileSettingTvWeightValue.setText(weightItems.get(weightIndex).replace("kg", ""));
                weightPopup.dismiss();
                isPickerShowing = false;
            }
        });

        //set popup dismiss listener
        weightPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPickerShowing = false;
            }
        });
    }

    private void openMafSetting() {
        // The MAF range shown on this screen is refreshed by onResume after that screen closes.
        MafSettingActivity_.intent(this).start();
    }
}
