/*
 * Lets the user pick one of four MAF heart-rate options, namely ten lower, five lower, five higher
 * or free set, and adjust the upper heart-rate value on a range seek bar. initData2 loads the user
 * and the stored MafSetting, then initViews2 sets fonts and value texts, builds the seek bar and
 * highlights the stored option. Option clicks set healthState and heartRateTemp and move the bar;
 * dragging the bar sets heartRateTemp and the texts. The back control or back key saves
 * heartRateTemp and healthState and then pops the activity.
 */
package com.dralevex.paodong.activity;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.model.entity.dto.MafSetting;
import com.dralevex.paodong.model.entity.dto.UserDto;
import com.dralevex.paodong.model.entity.view.RangeSeekBar;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.log4j.Logger;

/**
 * MAF设置
 */
@EActivity(R.layout.activity_maf_setting)
public class MafSettingActivity extends BaseActivity {
	/**用于设置心率的最大值**/
	private static int maxHeartRate = 0;
	@ViewById(R.id.id_maf_setting_rl_rb_maf)
	RelativeLayout rangeBarLayout;
	@ViewById(R.id.id_maf_setting_tv_maf_max_value)
	TextView maxValueText;
	@ViewById(R.id.id_maf_setting_tv_maf_min_value)
	TextView minValueText;
	@ViewById(R.id.id_maf_setting_rl_maf_reduce_ten)
	RelativeLayout reduceTenLayout;
	@ViewById(R.id.id_maf_setting_rl_maf_reduce_five)
	RelativeLayout reduceFiveLayout;
	@ViewById(R.id.id_maf_setting_rl_maf_add_five)
	RelativeLayout addFiveLayout;
	@ViewById(R.id.id_maf_setting_rl_maf_free_set)
	RelativeLayout freeSetLayout;
	@ViewById(R.id.id_maf_setting_tv_maf_reduce_ten)
	TextView reduceTenText;
	@ViewById(R.id.id_maf_setting_tv_mafValue_reduce_ten)
	TextView reduceTenValueText;
	@ViewById(R.id.id_maf_setting_tv_maf_reduce_five)
	TextView reduceFiveText;
	@ViewById(R.id.id_maf_setting_tv_mafValue_reduce_five)
	TextView reduceFiveValueText;
	@ViewById(R.id.id_maf_setting_tv_maf_add_five)
	TextView addFiveText;
	@ViewById(R.id.id_maf_setting_tv_mafValue_add_five)
	TextView addFiveValueText;
	@ViewById(R.id.id_maf_setting_tv_maf_free_set)
	TextView freeSetText;
	@ViewById(R.id.id_maf_setting_tv_mafValue_free_set)
	TextView freeSetValueText;
	@ViewById(R.id.id_tv_maf_min_bmp)
	TextView minBmpText;
	@ViewById(R.id.id_tv_maf_max_bmp)
	TextView maxBmpText;
	/**
	 * Built in code in initRangeSeekBar rather than injected, and added into rangeBarLayout.
	 */
	private RangeSeekBar rangeSeekBar;

	/**
	 * 0 is ten lower, 1 is five lower, 2 is five higher and 3 is free set; any other value leaves
	 * every option unhighlighted.
	 */
	private int healthState;
	private UserDto userDto;

	private Logger logger = Logger.getLogger(MafSettingActivity.class);
	/**
	 * The value saved on close; it holds the upper heart rate that the seek bar and maxValueText
	 * show.
	 */
	private int heartRateTemp = 0;

	@AfterViews
	@Override
	protected void initData2() {
		// userDto may be null. In that case getBaseMaxHeartRate falls back to maxHeartRate and
		// saveAndClose skips the save.
		userDto = UserBizService.getInstance().loadUserByUserId(AppSession.userId, null);
		MafSetting mafSetting = UserBizService.getInstance().getMafSetting(AppSession.userId, null);
		if(mafSetting != null){

			// maxHeartRate is static, so with no stored setting it keeps whatever an earlier
			// instance set, or 0.
			maxHeartRate = mafSetting.getMaxHrRate();
			heartRateTemp = maxHeartRate;
			healthState = mafSetting.getHealthState();
			logger.error("initData():" + "UserMaxHr=" + maxHeartRate);
			logger.error("initData():" + "mHealthState=" + healthState);
		}
		// initViews2 depends on maxHeartRate and healthState, so it must run after they are
		// loaded.
		initViews2();
	}
	@Override
	protected void initViews2() {
		logger.error("initViews() returned: " + "initViews");
		maxValueText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Nexa Light.otf"));
		minValueText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Nexa Light.otf"));
		minBmpText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Nexa Light.otf"));
		maxBmpText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Nexa Light.otf"));
		maxValueText.setText(String.valueOf(maxHeartRate));
		// The lower bound is always 10 below the upper; for example, 150 gives 140.
		minValueText.setText(String.valueOf(maxHeartRate - 10));
		initRangeSeekBar();
		// Only highlights the stored option; heartRateTemp keeps the loaded value.
		restoreUserSession();
	}
	/**
	 * 1:读取设置选项
	 */
	private void restoreUserSession() {
		switch (healthState){
		case 0:
			selectReduceTen();
			break;
		case 1:
			selectReduceFive();
			break;
		case 2:
			selectAddFive();
			break;
		case 3:
			selectFreeSet();
			break;
		}
	}

	private void selectFreeSet() {
		freeSetValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_selected));
		// -1 is the color int 0xFFFFFFFF, opaque white.
		freeSetValueText.setTextColor(-1);
		freeSetText.setTextColor(getResources().getColor(R.color.white));
	}

	private void selectAddFive() {
		addFiveValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_selected));
		addFiveValueText.setTextColor(-1);
		addFiveText.setTextColor(getResources().getColor(R.color.white));
	}

	private void selectReduceFive() {
		reduceFiveValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_selected));
		reduceFiveValueText.setTextColor(-1);
		reduceFiveText.setTextColor(getResources().getColor(R.color.white));
	}

	private void selectReduceTen() {
		reduceTenValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_selected));
		reduceTenValueText.setTextColor(-1);
		reduceTenText.setTextColor(getResources().getColor(R.color.white));
	}


	@Click({R.id.id_maf_setting_rl_back,R.id.id_maf_setting_rl_maf_reduce_ten,R.id.id_maf_setting_rl_maf_reduce_five,R.id.id_maf_setting_rl_maf_add_five,R.id.id_maf_setting_rl_maf_free_set})
	void onOptionClick(View v) {
		// The back id saves and closes, and each option id selects that option.
		switch (v.getId()) {
		case R.id.id_maf_setting_rl_back:
			saveAndClose();
			break;
		case R.id.id_maf_setting_rl_maf_reduce_ten:
			onReduceTenClick();
			break;
		case R.id.id_maf_setting_rl_maf_reduce_five:
			onReduceFiveClick();
			break;
		case R.id.id_maf_setting_rl_maf_add_five:
			onAddFiveClick();
			break;
		case R.id.id_maf_setting_rl_maf_free_set:
			onFreeSetClick();
			break;
		}
	}

	/**
	 * Without a user the highlight changes but heartRateTemp and the bar stay as they were.
	 */
	private void onFreeSetClick() {
		setMafForFree();
		if(userDto != null){
			heartRateTemp = getBaseMaxHeartRate();
			rangeSeekBar.flush(heartRateTemp-5);
		}
	}

	/**
	 * 2:设置适应状态
	 */

	public void setMafForFree() {
		freeSetValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_selected));
		freeSetValueText.setTextColor(-1);
		freeSetText.setTextColor(getResources().getColor(R.color.white));
		reduceTenValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_unselected));
		reduceTenValueText.setTextColor(getResources().getColor(R.color.settings_maf_red));
		reduceTenText.setTextColor(getResources().getColor(R.color.tv_gray));
		reduceFiveValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_unselected));
		reduceFiveValueText.setTextColor(getResources().getColor(R.color.settings_maf_red));
		reduceFiveText.setTextColor(getResources().getColor(R.color.tv_gray));
		addFiveValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_unselected));
		addFiveValueText.setTextColor(getResources().getColor(R.color.settings_maf_red));
		addFiveText.setTextColor(getResources().getColor(R.color.tv_gray));
		// Unlike the other option handlers, this method leaves heartRateTemp and the bar alone;
		// onFreeSetClick does that itself.
		healthState = 3;
	}
	private void onAddFiveClick() {
		addFiveValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_selected));
		addFiveValueText.setTextColor(-1);
		addFiveText.setTextColor(getResources().getColor(R.color.white));
		reduceTenValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_unselected));
		reduceTenValueText.setTextColor(getResources().getColor(R.color.settings_maf_red));
		reduceTenText.setTextColor(getResources().getColor(R.color.tv_gray));
		reduceFiveValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_unselected));
		reduceFiveValueText.setTextColor(getResources().getColor(R.color.settings_maf_red));
		reduceFiveText.setTextColor(getResources().getColor(R.color.tv_gray));
		freeSetValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_unselected));
		freeSetValueText.setTextColor(getResources().getColor(R.color.settings_maf_red));
		freeSetText.setTextColor(getResources().getColor(R.color.tv_gray));
		healthState = 2;
		// The bar is given heartRateTemp minus 5, the inverse of the +5 in onValueChange. For
		// example, a base of 150 gives heartRateTemp 155 and flush(150).
		heartRateTemp = getBaseMaxHeartRate()+5;
		rangeSeekBar.flush(heartRateTemp - 5);
	}
	private void onReduceFiveClick() {
		reduceFiveValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_selected));
		reduceFiveValueText.setTextColor(-1);
		reduceFiveText.setTextColor(getResources().getColor(R.color.white));
		reduceTenValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_unselected));
		reduceTenValueText.setTextColor(getResources().getColor(R.color.settings_maf_red));
		reduceTenText.setTextColor(getResources().getColor(R.color.tv_gray));
		addFiveValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_unselected));
		addFiveValueText.setTextColor(getResources().getColor(R.color.settings_maf_red));
		addFiveText.setTextColor(getResources().getColor(R.color.tv_gray));
		freeSetValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_unselected));
		freeSetValueText.setTextColor(getResources().getColor(R.color.settings_maf_red));
		freeSetText.setTextColor(getResources().getColor(R.color.tv_gray));
		healthState = 1;
		// For example, a base of 150 gives heartRateTemp 145 and flush(140).
		heartRateTemp = getBaseMaxHeartRate()-5;
		rangeSeekBar.flush(heartRateTemp - 5);
	}
	private void onReduceTenClick() {
		reduceTenValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_selected));
		reduceTenValueText.setTextColor(-1);
		reduceTenText.setTextColor(getResources().getColor(R.color.white));
		reduceFiveValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_unselected));
		reduceFiveValueText.setTextColor(getResources().getColor(R.color.settings_maf_red));
		reduceFiveText.setTextColor(getResources().getColor(R.color.tv_gray));
		addFiveValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_unselected));
		addFiveValueText.setTextColor(getResources().getColor(R.color.settings_maf_red));
		addFiveText.setTextColor(getResources().getColor(R.color.tv_gray));
		freeSetValueText.setBackground(getResources().getDrawable(R.drawable.red_round_bg_unselected));
		freeSetValueText.setTextColor(getResources().getColor(R.color.settings_maf_red));
		freeSetText.setTextColor(getResources().getColor(R.color.tv_gray));
		healthState = 0;
		// For example, a base of 150 gives heartRateTemp 140 and flush(135).
		heartRateTemp = getBaseMaxHeartRate()-10;
		rangeSeekBar.flush(heartRateTemp-5);
	}
	/**
	 * With a user, the base comes from the age derived from the birthday, which needs
	 * getUserInfo() to be non-null; without a user it falls back to the loaded maxHeartRate.
	 */
	private int getBaseMaxHeartRate() {
		if(userDto != null)
			return CommonUtils.getDefaultMaxHeartRateByAge(CommonUtils.getAgeByBirthday(userDto.getUserInfo().getBirthday()));
		return maxHeartRate;
	}
	private void saveAndClose() {
		// The activity is popped even when nothing is saved because userDto is null.
		logger.error("mUserDto=" + userDto + ",maxHeartTemp=" + heartRateTemp + ",mHealthState=" + healthState);
		if(userDto != null)
			UserBizService.getInstance().createOrUpdateMafSetting(userDto,null,heartRateTemp,healthState);
		ActivityStack.getInstanse().popActivity(this);
		logger.info("backToSetting() returned: " + "BackToSettingActivity");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back is handled at ACTION_DOWN and returns true, so the key is consumed after saving.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			saveAndClose();
		}else{
			flag = super.onKeyDown( keyCode, event);
		}
		return flag;
	}

	private void initRangeSeekBar() {
		rangeSeekBar = new RangeSeekBar(this, null);
		rangeSeekBar.initViewParam(100,105,175);
		// The bar starts at the loaded upper value minus 5, the same offset the option handlers
		// use.
		rangeSeekBar.flush(maxHeartRate-5);
		rangeSeekBar.setValueChangeListener(new RangeSeekBar.ValueChangeListener() {
			@Override
			public void onValueChange(float value) {
				logger.info("onValueChange() returned: " + "value=" + value);
				// Casting truncates the bar's float, and 5 is added back; for example, 145.7 gives
				// 150, and the lower text shows 140.
				heartRateTemp = (int)value + 5;
				maxValueText.setText("" + heartRateTemp);
				minValueText.setText("" + (heartRateTemp - 10));
			}
		});
		rangeBarLayout.addView(rangeSeekBar);
	}
}
