/*
 * Shows one milestone type for the current user. initViews2 reads the type from the launching
 * intent, and loadMilestones fetches the matching records. It puts the first record in the header
 * views and each later record into a row of the list, which initData2 binds through a
 * SimpleAdapter. The views and the title string must be bound before initViews2 runs, because
 * loadMilestones writes straight into them. The back and share buttons both go through onClick3.
 */
package com.dralevex.paodong.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.biz.MileStoneBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.model.entity.dto.MileStoneDto;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.apache.log4j.Logger;

@EActivity(R.layout.activity_milestone_detail)
public class MilestoneDetailActivity extends BaseActivity {

	Logger log = Logger.getLogger(MilestoneDetailActivity.class);

	@ViewById(R.id.id_milestone_detail_scrollView_share)
	ScrollView scrollViewShare;

	@ViewById(R.id.id_milestone_detail_iv_ic)
	ImageView icon;

	@ViewById(R.id.id_include_tv_top_title)
	TextView topTitle;

	@ViewById(R.id.id_tv_milestone_detail_create_date)
	TextView createDate;

	@ViewById(R.id.id_milestone_detail_create_tv_time)
	TextView createTime;

	@ViewById(R.id.id_milestone_detail_tv_des)
	TextView desc;

	@ViewById(R.id.id_milestone_detail_tv_value)
	TextView value;

	@StringRes(R.string.milestone_top_title)
	String topTitleText;

	@ViewById(R.id.id_milestone_detail_lv_list)
	ListViewForScrollView listView;

	/**
	 * Rows for the list, one map for each milestone after the first, keyed "time" and "val" to
	 * match the adapter's from array.
	 */
	private List<Map<String, Object>> data;

	/**
	 * Type code taken from the intent; it stays 0 if the extra is missing or not a number.
	 */
	private int stoneType;

	private List<MileStoneDto> milestones;

	/**
	 * Indexed by the integer parsed from a milestone's display unit; for example, unit "2" appends
	 * "km" to the value.
	 */
	private String units[] = { "", "","km", "%" };

	/**
	 * flagIcons, titleStrings and stoneTypes are parallel arrays of eleven entries. The position
	 * of a type code in stoneTypes picks the icon and title at the same position, so all three
	 * must keep the same order and length.
	 */
	private int flagIcons[] = { R.drawable.flag_1k, R.drawable.flag_3k, R.drawable.flag_5k, R.drawable.flag_10k, R.drawable.flag_21k, R.drawable.flag_marathon, R.drawable.flag_distance, R.drawable.flag_maf_time, R.drawable.flag_hr, R.drawable.flag_maf_percent, R.drawable.flag_maf_speed };

	private int titleStrings[] = { R.string.milestone_best_1k, R.string.milestone_best_3k, R.string.milestone_best_5k, R.string.milestone_best_10k, R.string.milestone_best_half_marathon, R.string.milestone_best_marathon, R.string.milestone_best_max_distance, R.string.milestone_best_maf_hr_time, R.string.milestone_best_distance_per_beat, R.string.milestone_best_maf_hr_percent, R.string.milestone_best_maf_pace };

	private int stoneTypes[] = { 1, 2, 4, 6, 8, 16, 32, 128, 512, 64, 256 };

	private Bitmap shareBitmap;

	@Click({ R.id.id_include_rl_date_share_back, R.id.id_include_rl_btn_share })
	void onClick3(View view) {
		switch (view.getId()) {
		case R.id.id_include_rl_date_share_back:
			back();
			break;

		case R.id.id_include_rl_btn_share:
			restoreUserSession();
			break;

		default:
			break;
		}

	}

	/**
	 * 分享
	 */
	private void restoreUserSession() {
		// Sharing is handed entirely to CommonUtils, with the session's image key, the bitmap
		// field and the scroll view.
		CommonUtils.createBitmapAndShare(this, AppSession.milestoneDetailImage, shareBitmap, scrollViewShare);
		log.info("onShareClick: ");
	}

	/**
	 * 返回
	 */
	private void back() {
		log.info("onBackClick: ");
		// Removes this screen through the app's activity stack rather than by calling finish
		// directly.
		ActivityStack.getInstanse().popActivity(this);
	}

	@AfterViews
	@Override
	protected void initViews2() {
		String stoneTypeString = getIntent().getStringExtra("stoneType");
		if (stoneTypeString != null) {
			try {
				// On a parse failure the exception is only printed, and stoneType keeps its
				// earlier value, which is 0 on first load.
				stoneType = Integer.parseInt(stoneTypeString);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		initData2();
	}

	@Override
	protected void initData2() {
		topTitle.setText(topTitleText);
		// data is created before loadMilestones because that method appends to it; a fresh list on
		// each call also drops rows from any earlier load.
		data = new ArrayList<Map<String, Object>>();
		loadMilestones();
		String[] from = { "time", "val" };
		int[] to = { R.id.id_tv_item_milestone_detail_time, R.id.id_tv_item_milestone_detail_val };
		// The adapter is built after loading, so it starts with every row already in data.
		listView.setAdapter(new SimpleAdapter(this, data, R.layout.item_milestone_detail, from, to));
	}

	private void loadMilestones() {
		Map<String, Object> map;
		MileStoneDto mileStone;
		log.info("initMilestoneData: ");
		// The query is by type and the session's user id; the order of the result decides which
		// record becomes the header.
		milestones = MileStoneBizService.getInstance().findMileStonesByUserIdNType(stoneType, AppSession.userId, null);
		// With a null or empty result the header views keep their layout defaults and the list
		// stays empty.
		if (milestones != null && milestones.size() > 0) {
			int index = 0;
			// Finds the type's position. For example, type 128 gives index 7, while an unlisted
			// type such as 3 leaves index at 0 and gets the first icon and title.
			for (int i = 0; i < stoneTypes.length; i++) {
				if (stoneType == stoneTypes[i]) {
					index = i;
					break;
				}
			}
			mileStone = milestones.get(0);
			icon.setImageResource(flagIcons[index]);
			desc.setText(titleStrings[index]);
			// For example, display value "12.5" with unit "2" shows "12.5km".
			value.setText(mileStone.getDisplayValue() + units[Integer.parseInt(mileStone.getDisplayUnit())]);
			createDate.setText(CommonUtils.formatDate(mileStone.getStoneTime(), "yyyy-MM-dd"));
			createTime.setText(CommonUtils.formatDate(mileStone.getStoneTime(), "HH:mm:ss"));
			// Starts at 1 because record 0 is already in the header, so three records give two
			// rows.
			for (int i = 1; i < milestones.size(); i++) {
				map = new HashMap<String, Object>();
				mileStone = milestones.get(i);
				map.put("time", CommonUtils.formatDate(mileStone.getStoneTime(), "yyyy-MM-dd HH:mm:ss"));
				map.put("val", mileStone.getDisplayValue() + units[Integer.parseInt(mileStone.getDisplayUnit())]);
				data.add(map);
			}
		}
	}
}
