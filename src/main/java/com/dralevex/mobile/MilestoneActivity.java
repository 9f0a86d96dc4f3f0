/*
 * Lists the current user's run milestones in a grid, each with an icon, description, value and
 * type. loadMilestones turns every MileStone into a map keyed like the SimpleAdapter's from list.
 * It picks the icon and text by the position of the milestone's stone type in three parallel
 * arrays. Back presses pop this activity off ActivityStack.
 */
package com.dralevex.mobile;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dralevex.bizservices.RunBizServices;
import com.dralevex.database.model.MileStone;
import com.dralevex.utils.ActivityStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MilestoneActivity extends BaseActivity {
    private static final String TAG = MilestoneActivity.class.getName();

    private ArrayList milestones;
    private RelativeLayout backLayout;
    private GridView milestoneGrid;

    private List items;

    /**
     * iconResIds, descResIds and stoneTypes are parallel: entry i of each belongs to the same
     * milestone, so all three must keep the same order and their length of 11.
     */
    private int[] iconResIds = {R.drawable.flag_1k,
            R.drawable.flag_3k,
            R.drawable.flag_5k,
            R.drawable.flag_21k,
            R.drawable.flag_marathon,
            R.drawable.flag_distance,
            R.drawable.flag_maf_percent,
            R.drawable.flag_maf_time,
            R.drawable.flag_maf_speed,
            R.drawable.flag_hr,
            R.drawable.flag_10k,};

    private int[] descResIds = {R.string.milestone_best_1k,
            R.string.milestone_best_3k,
            R.string.milestone_best_5k,
            R.string.milestone_best_half_marathon,
            R.string.milestone_best_marathon,
            R.string.milestone_best_max_distance,
            R.string.milestone_best_maf_hr_percent,
            R.string.milestone_best_maf_hr_time,
            R.string.milestone_best_maf_pace,
            R.string.milestone_best_distance_per_beat,
            R.string.milestone_best_10k,};

    /**
     * Stone types are single bits from 1 to 1024; 64 sits at index 6, which gives flag_maf_percent
     * and the best MAF heart-rate percent text.
     */
    private int[] stoneTypes = {1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024};

    /**
     * Indexed by the milestone's display unit parsed as an int, so that unit must be "0" to "3";
     * unit "2" turns a display value of 12.5 into "12.5km".
     */
    private String[] unitSuffixes = {"", "", "km", "%"};

    private void initViews() {
        TextView topTitle = (TextView) findViewById(R.id.id_tv_top_title);
        topTitle.setText(R.string.milestone_top_title);

        backLayout = (RelativeLayout) findViewById(R.id.id_relayout_date_share_back);
        backLayout.setOnClickListener(new MilestoneBackClickListener(this));
        milestoneGrid = (GridView) findViewById(R.id.id_gv_milestone);
        // items must exist before loadMilestones fills it and the adapter reads it.
        items = new ArrayList();

        loadMilestones();
        // The from keys and to ids pair up by position: icon goes to the image, and des, val and
        // type go to the three text views.
        SimpleAdapter sa = new SimpleAdapter(this, items, R.layout.item_milestone, new String[]{"icon", "des", "val", "type"}, new int[]{R.id.id_iv_milestone_ic, R.id.id_tv_milestone_des, R.id.id_tv_milestone_val, R.id.id_tv_milestone_stone_type});
        milestoneGrid.setAdapter(sa);
        milestoneGrid.setOnItemClickListener(new MilestoneItemClickListener(this));
    }

    private void loadMilestones() {
        this.milestones = RunBizServices.getInstance().listMileStones(getApplicationContext(),
            DralevexApplication.getInstance().loadCurrentUser());
        // A null or empty result leaves items empty and the grid blank.
        if (this.milestones != null && this.milestones.size() > 0) {
            Iterator iterator = this.milestones.iterator();
            while (iterator.hasNext()) {
                MileStone milestone = (MileStone) iterator.next();
                Map temp = new HashMap();

                // A stone type missing from stoneTypes falls back to index 0, the 1k entry.
                int ix = 0;
                for (int i = 0; i < stoneTypes.length; i++) {
                    if (milestone.getStoneType() == stoneTypes[i]) {
                        ix = i;
                        break;
                    }
                }

                temp.put("icon", iconResIds[ix]);
                temp.put("des", getResources().getString(descResIds[ix]));
                temp.put("val", milestone.getDisplayValue() + unitSuffixes[Integer.parseInt(milestone.getDisplayUnit())]);
                temp.put("type", stoneTypes[ix]);
                items.add(temp);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milestone);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // A back press is consumed and handled through ActivityStack; other keys keep the default
        // behavior.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ActivityStack.getInstance().popActivity(MilestoneActivity.this);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
