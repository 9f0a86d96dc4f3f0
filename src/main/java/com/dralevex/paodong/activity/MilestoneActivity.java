/*
 * Shows the user's milestones as a grid of cells with icon, title, value and type, plus back and
 * share actions in the top bar. initData2 loads all milestones for AppSession.userId through
 * MileStoneBizService and maps each one's stone type to a slot in three parallel arrays. It fills
 * dataList from them and binds it with a SimpleAdapter. Tapping a cell opens
 * MilestoneDetailActivity_ with the cell's type text as an extra, and sharing is enabled only when
 * at least one milestone was found. initViews2 sets the title from a string resource.
 */
package com.dralevex.paodong.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.biz.MileStoneBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.model.entity.dto.MileStoneDto;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;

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

@EActivity(R.layout.activity_milestone)
public class MilestoneActivity
        extends BaseActivity {

    @ViewById(R.id.id_include_tv_top_title)
    TextView titleView;

    @ViewById(R.id.id_include_rl_btn_share)
    RelativeLayout shareButton;

    private Bitmap bitmap;

    @ViewById(R.id.id_milestone_gv)
    GridView gridView;

    @StringRes(R.string.milestone_top_title)
    String topTitle;

    /**
     * Result of the last load; it also decides whether sharing is enabled.
     */
    private List<MileStoneDto> milestones;

    Logger logger = Logger.getLogger(MilestoneActivity.class);
    /**
     * flagIcons, flagTitles and stoneTypes are parallel: the same index picks a milestone's icon,
     * title and type, so all three must keep 11 entries in matching order.
     */
    private int[] flagIcons = new int[]{R.drawable.flag_1k, R.drawable.flag_3k, R.drawable.flag_5k, R.drawable.flag_10k, R.drawable.flag_21k, R.drawable.flag_marathon, R.drawable.flag_distance, R.drawable.flag_maf_time, R.drawable.flag_hr, R.drawable.flag_maf_percent, R.drawable.flag_maf_speed};
    private int[] flagTitles = new int[]{R.string.milestone_best_1k, R.string.milestone_best_3k, R.string.milestone_best_5k, R.string.milestone_best_10k, R.string.milestone_best_half_marathon,
            R.string.milestone_best_marathon, R.string.milestone_best_max_distance, R.string.milestone_best_maf_hr_time,
            R.string.milestone_best_distance_per_beat, R.string.milestone_best_maf_hr_percent, R.string.milestone_best_maf_pace};
    private int[] stoneTypes = new int[]{1, 2, 4, 6, 8, 16, 32, 128, 512, 64, 256};
    /**
     * Indexed by the parsed display unit: units 0 and 1 add nothing, 2 adds km and 3 adds a
     * percent sign.
     */
    private String[] unitSuffixes = new String[]{"", "", "km", "%"};
    /**
     * Rows for the adapter, each a map keyed icon, des, val and type; items are appended, never
     * replaced.
     */
    private List<Map<String, Object>> dataList = new ArrayList<>();

    @Click({R.id.id_include_rl_date_share_back, R.id.id_include_rl_btn_share})
    void onMilestoneClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.id_include_rl_date_share_back:
                restoreUserSession();
                break;
            case R.id.id_include_rl_btn_share:
                onShareClick();
                break;
        }
    }

    private void restoreUserSession() {
        logger.info("onBackHomeClick: ");
        ActivityStack.getInstanse().popActivity(this);
    }

    private void onShareClick() {
        logger.info("onShareClick: ");
        // Passes the session's milestone image entry, the bitmap field and the grid view to
        // CommonUtils; what is drawn and shared is up to that helper.
        CommonUtils.createBitmapAndShare(this, AppSession.milestoneImage, bitmap, gridView);
    }

    @AfterViews
    @Override
    protected void initViews2() {
        titleView.setText(topTitle);
    }

    @AfterViews
    @Override
    protected void initData2() {
        logger.info((new StringBuilder()).append("initMilestoneData: ").toString());
        logger.error((new StringBuilder()).append("userId:").append(AppSession.userId).toString());
        MileStoneBizService.getInstance().findMileStonesByUserIdNType(64, AppSession.userId, null);

        milestones = MileStoneBizService.getInstance().findAllMileStonesByUserId(AppSession.userId, null);
        logger.error((new StringBuilder()).append("initData():").append(milestones.size()).toString());
        if (milestones != null && milestones.size() > 0) {
            for (MileStoneDto milestone : milestones) {
                int index = 0;
                Map<String, Object> item = new HashMap<>();
                // Linear search for the milestone's type. For example, type 32 stops at index 6,
                // giving the distance flag and the max-distance title, while a type not in the
                // array leaves index at 11.
                for (int type : stoneTypes) {
                    if (milestone.getStoneType() == type) {
                        break;
                    }
                    index++;
                }
                // unknown stone types fall back to the first entry
                if (index >= stoneTypes.length) {
                    index = 0;
                }
                // The icon is stored as a drawable id, which SimpleAdapter sets as an image
                // resource on the cell's ImageView.
                item.put((new StringBuilder()).append("icon").toString(), flagIcons[index]);
                item.put(("des"), getResources().getString(flagTitles[index]));
                // Precondition: the display unit must parse as an integer from 0 to 3. For
                // example, a value of 12.5 with unit 2 becomes 12.5km.
                item.put(("val"), (new StringBuilder()).append(milestone.getDisplayValue()).append(unitSuffixes[Integer.parseInt(milestone.getDisplayUnit())]).toString());
                // Stores the matched table entry rather than the raw type, so an unknown type is
                // shown, and later passed on, as 1.
                item.put(("type"), stoneTypes[index]);
                dataList.add(item);
            }
        }
        String[] from = new String[]{("icon"), ("des"), ("val"), ("type")};
        // from and the id array pair up by position: icon goes to the image, des and val to their
        // texts, and type to the type text that the click handler reads back.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, dataList, R.layout.item_milestone, (from), new int[]{R.id.id_milestone_item_ic, R.id.id_milestone_itemt_tv_des, R.id.id_milestone_tv_val, R.id.id_milestone_tv_type});
        gridView.setAdapter(simpleAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                logger.info((new StringBuilder()).append("onItemClick: ").toString());
                logger.error((new StringBuilder()).append("MD position").append(String.valueOf(position)).toString());
                logger.error((new StringBuilder()).append("MD id").append(String.valueOf(id)).toString());
                // The type is read back from the cell's own text view rather than from dataList,
                // so the stoneType extra holds a CharSequence, not an int.
                TextView type = (TextView) view.findViewById(R.id.id_milestone_tv_type);
                Intent intent = new Intent(MilestoneActivity.this, MilestoneDetailActivity_.class);
                intent.putExtra((new StringBuilder()).append("stoneType").toString(), type.getText());
                startActivity(intent);
            }
        });
        // Runs after the binding step has attached the share listener. Setting a click listener
        // makes a view clickable, so doing this later is what keeps the share row disabled when
        // the list is empty.
        if (milestones != null && milestones.size() > 0) {
            shareButton.setClickable(true);
        } else {
            shareButton.setClickable(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        logger.info((new StringBuilder()).append("onKeyDown() called with: keyCode = [").append(keyCode).append("], event = [").append(event).append("]").toString());
        boolean result = true;
        // A back press on its down event pops this screen and is consumed; other keys go to the
        // parent.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            ActivityStack.getInstanse().popActivity(this);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        logger.error((new StringBuilder()).append("userId:").append(AppSession.userId).toString());
        super.onDestroy();
    }
}
