/*
 * Shows a four-page explanation in a ViewPager whose position indicator follows the page scroll.
 * Each page is a MafFragment built with its own position. The back button and the hardware back
 * key both remove this activity through ActivityStack.
 */
package com.dralevex.paodong.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.dralevex.mobile.R;
import com.dralevex.paodong.fragment.MafFragment;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.view.ViewPagerIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.log4j.Logger;

/**
 * Maf说明
 */
@EActivity(R.layout.activity_maf_explain)
public class MafExplainActivity extends BaseActivity {

	private Logger logger = Logger.getLogger(MafExplainActivity.class);
	/** 配置MAF页面的引导图片信息**/
	@ViewById(R.id.id_maf_explain_vp_maf)
	ViewPager viewPager;
	/** MAF说明页面的指示键*/
	@ViewById(R.id.id_maf_explain_indicator)
	ViewPagerIndicator indicator;

	/**
	 * Runs after the views are injected; the indicator gets 4 slots, matching the adapter's
	 * getCount.
	 */
	@AfterViews
	@Override
	protected void initViews2() {
		indicator.setNum(4);
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		MafExplainPagerAdapter adapter = new MafExplainPagerAdapter(supportFragmentManager);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1,int arg2) {
				// arg0 is the left page index and arg1 the scroll fraction; for example, page 2
				// half scrolled gives move(2, 0.5). The modulo keeps the index inside the 4 slots.
				indicator.move(arg0%4, arg1);
			}
			@Override
			public void onPageSelected(int arg0) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
	}

	/**
	 * Only the one back id is bound, so the switch has a single case.
	 */
	@Click(R.id.id_maf_explain_rl_back)
	void onBackClick(View v) {
		switch (v.getId()) {
		case R.id.id_maf_explain_rl_back:
			restoreUserSession();
			break;
		}
	}

	private void restoreUserSession() {
		ActivityStack.getInstanse().popActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// A back press is handled at ACTION_DOWN and returns true, consuming the key so super
		// never sees it; all other keys go to super.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			logger.info("onKeyDown() returned: " + "BackTo SettingActivity");
			ActivityStack.getInstanse().popActivity(MafExplainActivity.this);
		}else{
			flag = super.onKeyDown( keyCode, event);
		}
		return flag;
	}
	/**
	 * Builds a new MafFragment on each getItem call and tags it with its position from 0 to 3;
	 * FragmentPagerAdapter calls getItem only for pages it has not yet added.
	 */
	class MafExplainPagerAdapter extends FragmentPagerAdapter {

		public MafExplainPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			MafFragment item = new MafFragment();
			item.setPosition(position);
			return item;
		}
		@Override
		public int getCount() {
			return 4;
		}
	}
	/**
	 * There is no data to load for this screen.
	 */
	@Override
	protected void initData2() {}
}
