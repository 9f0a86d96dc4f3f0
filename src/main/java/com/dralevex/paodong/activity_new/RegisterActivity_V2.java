/*
 * Drives a registration screen with two routes: a single phone page that requests a verification
 * code and then submits phone, code and password, and a two-step email route that first checks
 * email and password, then collects nickname, birthday, height, weight and sex before submitting.
 * ButterKnife injects the views in onCreate, and one onClick method routes each tappable view to
 * its handler. Validators read the EditTexts, show inline error labels or dialogs, and copy
 * accepted values either into the phone, password and verificationCode fields or into the shared
 * userAccount and userInfo objects. Picker popups write their choices into display labels, and the
 * final email submit parses those labels back into numbers. Both submissions go through
 * UserBizService callbacks. On success each one removes this screen and an earlier instance of it
 * from ActivityStack, then opens HomeActivity.
 */
package com.dralevex.paodong.activity_new;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.model.database.UserAccount;
import com.dralevex.paodong.model.database.UserInfo;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.DialogUtils;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.view.CountDownTv;
import com.dralevex.paodong.view.TimePicker;
import com.dralevex.paodong.view.TvWithFont;
import com.dralevex.paodong.view.WheelView;

import java.util.ArrayList;

/**
 * Two ViewFlippers hold the screen state. idVfRegisterMain switches between the phone and email
 * forms, and idVfMain moves the email route between its first and second step. isEmailMode and
 * isFirstStep record which child each flipper shows, so every flip must toggle its flag to keep
 * the two in step.
 */
public class RegisterActivity_V2 extends BaseActivity
{
    /**
     * All fields annotated with BindView are filled by ButterKnife.bind in onCreate and released
     * by unbinder.unbind in onDestroy, so they can only be used between those two calls.
     */
    @BindView(R.id.id_tv_back)              TextView       idTvBack;
    @BindView(R.id.id_tv_title)             TextView       idTvTitle;
    @BindView(R.id.id_tv_by_phone)          TextView       idTvByPhone;
    @BindView(R.id.id_v_phone)              View           idVPhone;
    @BindView(R.id.id_tv_by_email)          TextView       idTvByEmail;
    @BindView(R.id.id_v_email)              View           idVEmail;
    @BindView(R.id.id_ll_register_type)     LinearLayout   idLlRegisterType;
    @BindView(R.id.id_et_register_phone)    EditText       idEtRegisterPhone;
    @BindView(R.id.id_et_register_code)     EditText       idEtRegisterCode;
    @BindView(R.id.id_tv_err_code_err)      TextView       idTvErrCodeErr;
    @BindView(R.id.id_et_register_phone_pwd)EditText       idEtRegisterPhonePwd;
    @BindView(R.id.id_tv_err_pwd)           TextView       idTvErrPwd;
    @BindView(R.id.id_et_register_phone_confirm_pwd) EditText  idEtRegisterPhoneConfirmPwd;
    @BindView(R.id.id_tv_err_pwd_confirm)   TextView       idTvErrPwdConfirm;
    @BindView(R.id.id_tv_complete)          TextView       idTvComplete;
    @BindView(R.id.id_et_register_email)    EditText       idEtRegisterEmail;
    @BindView(R.id.id_et_register_email_pwd) EditText      idEtRegisterEmailPwd;
    @BindView(R.id.id_tv_err_email_pwd_err)  TextView      idTvErrEmailPwdErr;
    @BindView(R.id.id_et_register_email_confirm_pwd) EditText idEtRegisterEmailConfirmPwd;
    @BindView(R.id.id_tv_err_email_pwd_confirm) TextView  idTvErrEmailPwdConfirm;
    @BindView(R.id.id_tv_next_step)         TextView       idTvNextStep;
    @BindView(R.id.id_vf_register_main)     ViewFlipper    idVfRegisterMain;
    @BindView(R.id.id_rl_phone_type)        RelativeLayout idRlPhoneType;
    /**
     * A countdown button whose timer state gates new code requests in sendVerificationCode;
     * onDestroy stops its timer.
     */
    @BindView(R.id.id_tv_send_code)         CountDownTv   idTvSendCode;
    @BindView(R.id.id_rl_email_type)        RelativeLayout idRlEmailType;
    @BindView(R.id.id_et_register_name)     EditText       idEtRegisterName;
    @BindView(R.id.id_err_register_name)    TextView       idErrRegisterName;
    @BindView(R.id.id_iv_name_is_useble)    ImageView      idIvNameIsUseble;
    @BindView(R.id.id_tv_birthday)          TvWithFont idTvBirthday;
    @BindView(R.id.id_ll_time_picker)       LinearLayout   idLlTimePicker;
    @BindView(R.id.id_tv_height)            TvWithFont idTvHeight;
    @BindView(R.id.id_height_picker)        LinearLayout   idHeightPicker;
    @BindView(R.id.id_tv_weight)            TvWithFont idTvWeight;
    @BindView(R.id.id_ll_weight_picker)     LinearLayout   idLlWeightPicker;
    @BindView(R.id.id_tv_sex)               TvWithFont idTvSex;
    @BindView(R.id.id_ll_sex_picker)        LinearLayout   idLlSexPicker;
    @BindView(R.id.id_tv_email_complete)    TextView       idTvEmailComplete;
    @BindView(R.id.id_vf_main)              ViewFlipper    idVfMain;
    /**
     * Obtained in initViews2 and used by goToSecondStep to inflate the picker layouts, so
     * initViews2 must run before any step change.
     */
    private LayoutInflater inflater;
    /**
     * True while idVfMain shows its first child. goToSecondStep and backToFirstStep toggle it, and
     * goBack reads it to choose between leaving the screen and stepping back.
     */
    private boolean isFirstStep;
    /**
     * Starts true. While it is true only switchToEmailTab acts: it shows the next child of
     * idVfRegisterMain and clears the flag. While it is false only switchToPhoneTab acts. A tap on
     * the tab that is already selected therefore does nothing.
     */
    private boolean isEmailMode;
    private TimePicker timePicker;
    /**
     * Holds the popup shown most recently. Each show method replaces it, and the cancel and finish
     * listeners dismiss whichever popup it holds at tap time.
     */
    private PopupWindow popupWindow;
    /**
     * The picker views and wheels are built anew on each successful goToSecondStep; the show
     * methods use them directly, so they exist only after the second step was reached.
     */
    private View timePickerView;
    private View weightPickerView;
    private WheelView weightPicker;
    private View heightPickerView;
    private WheelView heightPicker;
    private View sexPickerView;
    private WheelView sexPicker;

    /**
     * Created in initData2 and filled in two stages: validateEmailInput adds email and password,
     * and restoreUserSession adds the profile fields. Both objects are then sent together to
     * registerByEmail.
     */
    private UserInfo userInfo;
    private UserAccount userAccount;

    private Unbinder unbinder;
    private int pollIntervalMs = 300;
    /**
     * Weight labels from 30.0kg to 129.5kg in 0.5 kg steps, 200 entries in all, built in initData2
     * and handed to the weight wheel.
     */
    private ArrayList<String> weightItems;
    /**
     * Set as side effects of validatePhone, validateCode and validatePassword, and read by the
     * code request and phone submission that call those validators first.
     */
    private String phone,password,confirmPassword,verificationCode;

    /**
     * The layout must be set before ButterKnife binds the fields, and binding must come before
     * initViews2, which touches bound views.
     */
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_activity_v2);
        unbinder = ButterKnife.bind(this);
        initData2();
        initViews2();
    }

    /**
     * The timer is stopped before unbind, because unbind clears the bound fields, including
     * idTvSendCode.
     */
    @Override protected void onDestroy()
    {
        super.onDestroy();
        idTvSendCode.destoryTiemr();
        unbinder.unbind();
    }

    /**
     * Sets the title, keeps the inflater for the step-two pickers and attaches the live nickname
     * check.
     */
    @Override protected void initViews2()
    {
        idTvTitle.setText(getResources().getString(R.string.register));
        inflater=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        idEtRegisterName.addTextChangedListener(new TextWatcher()
        {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            // Runs after every edit. The error label shows when the trimmed text is empty or the
            // raw length is outside 2 to 16; otherwise the usable icon shows. The length here is
            // untrimmed, so for example "  a " (length 4) passes this check, but validateName
            // trims it to "a" and rejects it.
            @Override public void afterTextChanged(Editable s) {
                if(CommonUtils.isEmpty(s.toString().trim())||s.toString().length()<2||s.toString().length()>16){
                    idErrRegisterName.setVisibility(View.VISIBLE);
                    idIvNameIsUseble.setVisibility(View.INVISIBLE);
                }else{
                    idIvNameIsUseble.setVisibility(View.VISIBLE);
                    idErrRegisterName.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Defaults: the first register-type child and the first step are active, sex is 1 and login
     * type is 1. Sex changes only at the email submit, when the female label is chosen.
     */
    @Override protected void initData2()
    {
        isEmailMode = true;
        isFirstStep = true;
        userInfo = new UserInfo();
        userAccount = new UserAccount();
        userInfo.setSex(1);
        userAccount.setLoginType(1);
        // The list is built once here, so every goToSecondStep reuses the same 200 entries.
        weightItems = new ArrayList<String>(){{
            add("30.0kg");add("30.5kg");add("31.0kg");add("31.5kg");add("32.0kg");add("32.5kg");add("33.0kg");
            add("33.5kg");add("34.0kg");add("34.5kg");add("35.0kg");add("35.5kg");add("36.0kg");add("36.5kg");add("37.0kg");add("37.5kg");
            add("38.0kg");add("38.5kg");add("39.0kg");add("39.5kg");add("40.0kg");add("40.5kg");add("41.0kg");add("41.5kg");add("42.0kg");
            add("42.5kg");add("43.0kg");add("43.5kg");add("44.0kg");add("44.5kg");add("45.0kg");add("45.5kg");add("46.0kg");add("46.5kg");
            add("47.0kg");add("47.5kg");add("48.0kg");add("48.5kg");add("49.0kg");add("49.5kg");add("50.0kg");add("50.5kg");add("51.0kg");
            add("51.5kg");add("52.0kg");add("52.5kg");add("53.0kg");add("53.5kg");add("54.0kg");add("54.5kg");add("55.0kg");add("55.5kg");
            add("56.0kg");add("56.5kg");add("57.0kg");add("57.5kg");add("58.0kg");add("58.5kg");add("59.0kg");add("59.5kg");add("60.0kg");
            add("60.5kg");add("61.0kg");add("61.5kg");add("62.0kg");add("62.5kg");add("63.0kg");add("63.5kg");add("64.0kg");add("64.5kg");add("65.0kg");
            add("65.5kg");add("66.0kg");add("66.5kg");add("67.0kg");add("67.5kg");add("68.0kg");add("68.5kg");add("69.0kg");add("69.5kg");add("70.0kg");
            add("70.5kg");add("71.0kg");add("71.5kg");add("72.0kg");add("72.5kg");add("73.0kg");add("73.5kg");add("74.0kg");add("74.5kg");add("75.0kg");
            add("75.5kg");add("76.0kg");add("76.5kg");add("77.0kg");add("77.5kg");add("78.0kg");add("78.5kg");add("79.0kg");add("79.5kg");add("80.0kg");
            add("80.5kg");add("81.0kg");add("81.5kg");add("82.0kg");add("82.5kg");add("83.0kg");add("83.5kg");add("84.0kg");add("84.5kg");add("85.0kg");
            add("85.5kg");add("86.0kg");add("86.5kg");add("87.0kg");add("87.5kg");add("88.0kg");add("88.5kg");add("89.0kg");add("89.5kg");add("90.0kg");
            add("90.5kg");add("91.0kg");add("91.5kg");add("92.0kg");add("92.5kg");add("93.0kg");add("93.5kg");add("94.0kg");add("94.5kg");add("95.0kg");
            add("95.5kg");add("96.0kg");add("96.5kg");add("97.0kg");add("97.5kg");add("98.0kg");add("98.5kg");add("99.0kg");add("99.5kg");add("100.0kg");
            add("100.5kg");add("101.0kg");add("101.5kg");add("102.0kg");add("102.5kg");add("103.0kg");add("103.5kg");add("104.0kg");add("104.5kg");add("105.0kg");
            add("105.5kg");add("106.0kg");add("106.5kg");add("107.0kg");add("107.5kg");add("108.0kg");add("108.5kg");add("109.0kg");add("109.5kg");add("110.0kg");
            add("110.5kg");add("111.0kg");add("111.5kg");add("112.0kg");add("112.5kg");add("113.0kg");add("113.5kg");add("114.0kg");add("114.5kg");add("115.0kg");
            add("115.5kg");add("116.0kg");add("116.5kg");add("117.0kg");add("117.5kg");add("118.0kg");add("118.5kg");add("119.0kg");add("119.5kg");add("120.0kg");
            add("120.5kg");add("121.0kg");add("121.5kg");add("122.0kg");add("122.5kg");add("123.0kg");add("123.5kg");add("124.0kg");add("124.5kg");add("125.0kg");
            add("125.5kg");add("126.0kg");add("126.5kg");add("127.0kg");add("127.5kg");add("128.0kg");add("128.5kg");add("129.0kg");add("129.5kg");
        }};
    }

    /**
     * Each listed id maps to exactly one handler. Views not listed in the annotation never reach
     * this method, so the default branch does nothing.
     */
    @OnClick({R.id.id_tv_back,R.id.id_tv_by_phone,R.id.id_tv_by_email,R.id.id_tv_send_code,
            R.id.id_tv_complete,R.id.id_tv_next_step,R.id.id_ll_time_picker,R.id.id_height_picker,
            R.id.id_ll_weight_picker,R.id.id_ll_sex_picker,R.id.id_tv_email_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_back:
                goBack();
                break;
            case R.id.id_tv_by_phone:
                switchToPhoneTab();
                break;
            case R.id.id_tv_by_email:
                switchToEmailTab();
                break;
            case R.id.id_tv_send_code:
                sendVerificationCode();
                break;
            case R.id.id_tv_complete:
                submitPhoneRegister();
                break;
            case R.id.id_tv_next_step:
                goToSecondStep();
                break;
            case R.id.id_ll_time_picker:
                showBirthdayPicker();
                break;
            case R.id.id_height_picker:
                showHeightPicker();
                break;
            case R.id.id_ll_weight_picker:
                showWeightPicker();
                break;
            case R.id.id_ll_sex_picker:
                showSexPicker();
                break;
            case R.id.id_tv_email_complete:
                restoreUserSession();
                break;
            default:
                break;
        }
    }

    /**
     * Final submit of the email route, despite the name. It proceeds only when validateName
     * passes. It copies the nickname into both objects, converts the picker labels into typed
     * profile values, and sends everything with the email and password stored earlier by
     * validateEmailInput.
     */
    private void restoreUserSession() {
        if(validateName()){
            userAccount.setUserNickName(idEtRegisterName.getText().toString());
            userInfo.setNickName(idEtRegisterName.getText().toString());
            // Replaces the year and month markers with hyphens and drops the day marker, so a
            // label like "1990年5月3日" becomes "1990-5-3".
            userInfo.setBirthday(idTvBirthday.getText().toString().replace("年","-").replace("月","-").replace("日","").trim());
            // The height label holds the number the height picker wrote after removing "cm", so
            // "172cm" ends as 172. The weight label is handled the same way after removing "kg",
            // so "65.5kg" ends as 65.5. Both parses need these labels to hold plain numbers.
            userInfo.setHeight(Integer.parseInt(idTvHeight.getText().toString().trim()));
            userInfo.setWeight(Double.parseDouble(idTvWeight.getText().toString().trim()));
            // Only the female label sets sex to 2; any other label leaves the value already
            // stored, which starts as 1.
            if(idTvSex.getText().toString().equals(getResources().getString(R.string.common_female)))
                userInfo.setSex(2);
            showProgress(null, getResources().getString(R.string.registering));

            // On success, the earlier RegisterActivity_V2 instance and this one are popped before
            // HomeActivity starts. On failure, the progress dialog is closed and a generic failure
            // dialog is shown.
            UserBizService.getInstance().registerByEmail(this, userAccount, userInfo, null, new BaseServerAction.IResponse()
            {
                @Override public void onSuccess(int action, Object... args) {
                    dismissProgress();
                    ActivityStack.getInstanse().popPreviousActivity(RegisterActivity_V2.class);
                    ActivityStack.getInstanse().popActivity(RegisterActivity_V2.this);
                    startActivity(new Intent(RegisterActivity_V2.this,HomeActivity.class));
                }

                @Override public void onFailure(int action, Object... args) {
                    dismissProgress();
                    DialogUtils.getDialog(RegisterActivity_V2.this,getResources().getString(R.string.register_failed)).show();
                }
            });
            // Logs the profile values placed in userInfo for this request.
            Log.e("USERINFO",userInfo.getBirthday()+" "+userInfo.getHeight()+" "+userInfo.getWeight()+" "+userInfo.getSex());
        }
    }

    /**
     * Highlights the phone tab, greys the email tab and flips idVfRegisterMain back with the
     * left-to-right animations.
     */
    private void switchToPhoneTab() {
        if(!isEmailMode){
            idTvByPhone.setTextColor(getResources().getColor(R.color.result_red));
            idVPhone.setBackgroundColor(getResources().getColor(R.color.result_red));
            idTvByEmail.setTextColor(getResources().getColor(R.color.white));
            idVEmail.setBackgroundColor(getResources().getColor(R.color.black));
            idVfRegisterMain.setInAnimation(this, R.anim.in_leftright);
            idVfRegisterMain.setOutAnimation(this, R.anim.out_leftright);
            idVfRegisterMain.showPrevious();
            isEmailMode = !isEmailMode;
        }
    }

    /**
     * The mirror of switchToPhoneTab: highlights the email tab and shows the next child with the
     * right-to-left animations.
     */
    private void switchToEmailTab() {
        if(isEmailMode){
            idTvByPhone.setTextColor(getResources().getColor(R.color.white));
            idVPhone.setBackgroundColor(getResources().getColor(R.color.black));
            idTvByEmail.setTextColor(getResources().getColor(R.color.result_red));
            idVEmail.setBackgroundColor(getResources().getColor(R.color.result_red));
            idVfRegisterMain.setInAnimation(this, R.anim.in_rightleft);
            idVfRegisterMain.setOutAnimation(this, R.anim.out_rightleft);
            idVfRegisterMain.showNext();
            isEmailMode = !isEmailMode;
        }
    }

    /**
     * Advances only when validateEmailInput accepts the input and has stored it. After the flip,
     * it inflates fresh picker views and fills the wheels: 200 weight entries, 81 height entries
     * and 2 sex entries. Because every call rebuilds them, wheel positions from an earlier visit
     * are lost, though the labels keep their text.
     */
    private void goToSecondStep() {
        if(validateEmailInput()){
            isFirstStep = !isFirstStep;
            idVfMain.setInAnimation(this, R.anim.in_leftright);
            idVfMain.setOutAnimation(this, R.anim.out_leftright);
            idVfMain.showNext();

            timePickerView=inflater.inflate(R.layout.register_popwindow_time_picker,null);
            timePicker=(TimePicker)timePickerView.findViewById(R.id.id_timer_picker);

            weightPickerView=inflater.inflate(R.layout.register_weight_picker,null);
            weightPicker=(WheelView)weightPickerView.findViewById(R.id.id_weight_picker);
            // Timestamps logged around setItems show how long loading the 200-entry weight list
            // takes.
            Log.e("ActivityTime" , "setWeight1 "+System.currentTimeMillis());
            weightPicker.setItems(weightItems);
            Log.e("ActivityTime" , "setWeitht2 "+System.currentTimeMillis());

            heightPickerView = inflater.inflate(R.layout.register_popwindow_height_picker,null);
            heightPicker=(WheelView)heightPickerView.findViewById(R.id.id_height_picker);
            heightPicker.setItems(buildHeightItems());

            sexPickerView = inflater.inflate(R.layout.register_popwindow_sex_picker,null);
            sexPicker=(WheelView)sexPickerView.findViewById(R.id.id_sex_picker);
            sexPicker.setItems(buildSexItems());
        }
    }

    /**
     * Reverses goToSecondStep's flip with the opposite animations. The picker views and labels are
     * left as they are, so moving forward again keeps the labels' text.
     */
    private void backToFirstStep() {
        isFirstStep = !isFirstStep;
        idVfMain.setInAnimation(this, R.anim.in_rightleft);
        idVfMain.setOutAnimation(this, R.anim.out_rightleft);
        idVfMain.showPrevious();
    }

    /**
     * Checks run in order and stop at the first failure, so only that check's dialog or label
     * appears. The passwords need at least 6 characters and must match exactly, untrimmed. On
     * success, the trimmed email goes into both objects and the untrimmed password into
     * userAccount. For example, the password "abc12" has 5 characters, so the password error label
     * shows and the method returns false.
     */
    private boolean validateEmailInput() {
        boolean result = false;
        if(idEtRegisterEmail.getText().toString().equals("")){//注册邮箱为空
            DialogUtils.getDialog(this,getResources().getString(R.string.login_email_null)).show();
        }else if(!CommonUtils.isEmail(idEtRegisterEmail.getText().toString())){//注册邮箱错误
            DialogUtils.getDialog(this,getResources().getString(R.string.login_email_error)).show();
        }else if(idEtRegisterEmailPwd.getText().toString().equals("")||idEtRegisterEmailPwd.getText().toString().length()<6){//为空或少于6位
            idTvErrEmailPwdErr.setVisibility(View.VISIBLE);
        }else if(idEtRegisterEmailConfirmPwd.getText().toString().equals("")||idEtRegisterEmailConfirmPwd.getText().toString().length()<6){//为空或者少于6位
            // One label serves two different messages, so its text is set every time before it is
            // shown.
            idTvErrEmailPwdConfirm.setText(R.string.login_pass_error);
            idTvErrEmailPwdConfirm.setVisibility(View.VISIBLE);
        }else if(!idEtRegisterEmailConfirmPwd.getText().toString().equals(idEtRegisterEmailPwd.getText().toString())){//两次输入不一致
            idTvErrEmailPwdConfirm.setText(R.string.register_pwd_differ);
            idTvErrEmailPwdConfirm.setVisibility(View.VISIBLE);
        }else{
            userAccount.setLoginEmail(idEtRegisterEmail.getText().toString().trim());
            userAccount.setPasswd(idEtRegisterEmailPwd.getText().toString());
            userInfo.setEmail(idEtRegisterEmail.getText().toString().trim());
            result = true;
        }
        return result;
    }

    /**
     * From the first step, the back control closes the screen through ActivityStack. From the
     * second step, it only returns to the first.
     */
    private void goBack() {
        if (isFirstStep) {
            ActivityStack.getInstanse().popActivity(this);
        } else {
            backToFirstStep();
        }
    }

    /**
     * Ignores taps while the countdown is running, so a new code can be requested only after the
     * timer finishes.
     */
    private void sendVerificationCode() {
        if(idTvSendCode.getIsTimerFinish()) requestVerificationCode();
    }

    /**
     * validatePhone fills the phone field that is sent here. The countdown starts only on success,
     * so after a failed request the button can be tapped again at once.
     */
    private void requestVerificationCode() {
        if (validatePhone())
        {
            UserBizService.getInstance().getVerificationCode(phone, 2, new BaseServerAction.IResponse()
            {
                @Override public void onSuccess(final int action, Object... args) {
                    idTvSendCode.startTimer();
                }
                @Override public void onFailure(int action, Object... args) {
                    // Codes 107, 105 and 109 each pick their own message; any other code falls
                    // back to the generic fetch-failure message.
                    if (action == 107)
                    {
                        DialogUtils.getDialog(RegisterActivity_V2.this,getResources().getString(R.string.login_phone_tip_already)).show();
                    } else if (action == 105)
                    {
                        DialogUtils.getDialog(RegisterActivity_V2.this,getResources().getString(R.string.login_verification_busy)).show();
                    } else if (action == 109)
                    {
                        DialogUtils.getDialog(RegisterActivity_V2.this,getResources().getString(R.string.login_code_error)).show();
                    } else {
                        DialogUtils.getDialog(RegisterActivity_V2.this,getResources().getString(R.string.login_verification_get_failed)).show();
                    }
                }
            });
        }
    }

    /**
     * Stores the trimmed input in phone before checking it, so the field holds the latest text
     * even when validation fails. An empty value and a value rejected by CommonUtils.isTel each
     * show their own dialog.
     */
    private boolean validatePhone()
    {
        boolean result = false;
        phone = idEtRegisterPhone.getText().toString().trim();
        if (phone == null || phone.isEmpty()) {
            DialogUtils.getDialog(this,getResources().getString(R.string.login_phone_tip_empty)).show();
        } else if (!CommonUtils.isTel(phone)) {
            DialogUtils.getDialog(this,getResources().getString(R.string.login_phone_tip_error)).show();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * The validators run left to right and stop at the first failure. validatePassword(false)
     * compares against the password set by validatePassword(true), so the true call must come
     * first. On failure, codes 102 and 109 show the code-error message; any other code shows the
     * generic failure dialog.
     */
    private void submitPhoneRegister() {
        if (!validatePhone()||!validateCode()||!validatePassword(true)||!validatePassword( false))return;//注册信息验证
        showProgress(null, getResources().getString(R.string.registering));
        UserBizService.getInstance().registerByPhone(phone,verificationCode, password, new BaseServerAction.IResponse()
        {
            @Override public void onSuccess(int action, Object... args)
            {//注册成功
                dismissProgress();
                ActivityStack.getInstanse().popPreviousActivity(RegisterActivity_V2.class);
                ActivityStack.getInstanse().popActivity(RegisterActivity_V2.this);
                startActivity(new Intent(RegisterActivity_V2.this,HomeActivity.class));
            }
            @Override public void onFailure(int action, Object... args) {
                dismissProgress();
                if (action == 102||action==109)
                {
                    DialogUtils.getDialog(RegisterActivity_V2.this,getResources().getString(R.string.login_code_error)).show();
                } else
                {
                    DialogUtils.getDialog(RegisterActivity_V2.this,getResources().getString(R.string.register_failed)).show();
                }
            }
        });
    }

    /**
     * Accepts only a code of exactly 4 characters after trimming; for example, "123" or "12345"
     * shows the error label. The label is hidden again on success.
     */
    private boolean validateCode() {
        boolean result= false;
        verificationCode=idEtRegisterCode.getText().toString().trim();
        if(verificationCode==null||verificationCode.isEmpty()){
            idTvErrCodeErr.setVisibility(View.VISIBLE);
        }else if(verificationCode.length()!=4){
            idTvErrCodeErr.setVisibility(View.VISIBLE);
        }else{
            idTvErrCodeErr.setVisibility(View.INVISIBLE);
            result=true;
        }
        return result;
    }

    /**
     * With isFirst true, checks the trimmed main password for at least 6 characters. With isFirst
     * false, compares the trimmed confirmation with the password stored by the earlier call, so
     * "abcdef" and "abcdef " match. Each branch shows or hides its own label.
     */
    private boolean validatePassword(boolean isFirst) {
        boolean result= false;
        if(isFirst){
            password=idEtRegisterPhonePwd.getText().toString().trim();
            if(CommonUtils.isEmpty(password)||password.length()<6){
                idTvErrPwd.setVisibility(View.VISIBLE);
            }else{
                idTvErrPwd.setVisibility(View.INVISIBLE);
                result=true;
            }
        }else{
            confirmPassword=idEtRegisterPhoneConfirmPwd.getText().toString().trim();
            if(!password.equals(confirmPassword)){
                idTvErrPwdConfirm.setVisibility(View.VISIBLE);
            }else{
                idTvErrPwdConfirm.setVisibility(View.INVISIBLE);
                result=true;
            }
        }
        return result;
    }

    /**
     * Each call builds a new focusable popup with a white background at the bottom of the window
     * and reattaches the cancel and finish listeners. Finish copies timePicker.getSelectData()
     * into the birthday label, which restoreUserSession later converts.
     */
    private void showBirthdayPicker()
    {
        popupWindow=new PopupWindow(timePickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(idLlTimePicker, Gravity.BOTTOM, 0, 0);

        timePickerView.findViewById(R.id.id_tv_select_cancle).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });
        timePickerView.findViewById(R.id.id_tv_selected_finish).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                idTvBirthday.setText(timePicker.getSelectData());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Finish strips "kg" from the selected entry, so "65.5kg" becomes the label "65.5" that
     * restoreUserSession parses as a double.
     */
    private void showWeightPicker()
    {
        popupWindow=new PopupWindow(weightPickerView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(idLlTimePicker, Gravity.BOTTOM, 0, 0);
        weightPickerView.findViewById(R.id.id_tv_select_cancle).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });
        weightPickerView.findViewById(R.id.id_tv_selected_finish).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                idTvWeight.setText(weightPicker.getSeletedItem().replace("kg",""));
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Entries run from 150cm to 230cm inclusive, 81 in all, since the loop stops before 231.
     */
    private ArrayList<String> buildHeightItems() {
            ArrayList<String> items = new ArrayList<>();
            for (int i = 150; i < 231; i++) {
                items.add(i+"cm");
            }
            return items;
    }

    /**
     * Like the other popups, this one is anchored to idLlTimePicker. With Gravity.BOTTOM the
     * position comes from the gravity, so all four popups appear in the same place. Finish strips
     * "cm", so "172cm" becomes "172".
     */
    private void showHeightPicker()
    {
        popupWindow=new PopupWindow(heightPickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(idLlTimePicker, Gravity.BOTTOM, 0, 0);
        heightPickerView.findViewById(R.id.id_tv_select_cancle).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });
        heightPickerView.findViewById(R.id.id_tv_selected_finish).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                idTvHeight.setText(heightPicker.getSeletedItem().replace("cm",""));
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Male sits at index 0 and female at index 1. restoreUserSession compares the label with the
     * same female string, so both must come from the same resource.
     */
    private ArrayList<String> buildSexItems() {
        ArrayList<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.common_male));
        items.add(getResources().getString(R.string.common_female));
        return items;
    }

    /**
     * Finish writes the selected entry unchanged into the sex label, which restoreUserSession
     * matches against the female string.
     */
    private void showSexPicker()
    {
        popupWindow=new PopupWindow(sexPickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(idLlTimePicker, Gravity.BOTTOM, 0, 0);
        sexPickerView.findViewById(R.id.id_tv_select_cancle).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });
        sexPickerView.findViewById(R.id.id_tv_selected_finish).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                idTvSex.setText(sexPicker.getSeletedItem());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Fails when the trimmed nickname is empty or its length is outside 2 to 16; for example, "  a
     * " trims to "a" and fails. On failure the error label shows and the email submit does not
     * proceed.
     */
    private boolean validateName() {
        boolean result=true;
        if(idEtRegisterName.getText().toString().trim().equals("")||idEtRegisterName.getText().toString().trim().length()<2|idEtRegisterName.getText().toString().trim().length()>16){
            idErrRegisterName.setVisibility(View.VISIBLE);
            result=false;
        }
        return result;
    }
}
