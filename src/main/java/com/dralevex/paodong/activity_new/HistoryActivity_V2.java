/*
 * Shows the running history as one ListView that mixes month headers and run rows in a single flat
 * list. initData2 rebuilds that list on every onResume. It walks the months from RunBizService
 * from last to first, adds each month's header followed by that month's runs, and sets the total
 * distance. The adapter picks the row type by instanceof, and month rows are disabled. A run click
 * returns its running_id as the result in pick mode; otherwise it opens RunResultActivity_new with
 * the run's local id.
 */
package com.dralevex.paodong.activity_new;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.biz.RunBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.model.entity.view.HistoryItemData;
import com.dralevex.paodong.model.entity.view.HistoryMonthData;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.ImageLoader;
import com.dralevex.paodong.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * 跑步历史：按月列出跑步记录（每月的总距离、次数），点击查看结果；
 * 选择模式（聊天发送跑步记录）下点击返回该记录的 running_id
 */
public class HistoryActivity_V2 extends BaseActivity {

    /**
     * Intent key for the mode. When it is absent the mode is 0, which browses instead of picking.
     */
    public static final String modeExtra = "mode";
    //聊天中选择一条跑步记录
    public static final int MODE_PICK_RUNNING = 77;

    private ListView historyList;
    private TextView totalDisText;

    private int mode;
    //月份标题（HistoryMonthData）与跑步记录（HistoryItemData）依次排列
    private ArrayList<Object> items = new ArrayList<>();
    private HistoryAdapter historyAdapter;

    /**
     * Builds the launch intent. Pass MODE_PICK_RUNNING to get a running_id back through
     * onActivityResult.
     */
    public static Intent createIntent(Activity activity, int mode) {
        Intent intent = new Intent(activity, HistoryActivity_V2.class);
        intent.putExtra(modeExtra, mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_v2);
        mode = getIntent().getIntExtra(modeExtra, 0);
        initViews2();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从结果页返回时记录可能已删除，重新加载
        initData2();
    }

    @Override
    protected void initViews2() {
        totalDisText = (TextView) findViewById(R.id.id_history_tv_total_dis);
        historyList = (ListView) findViewById(R.id.id_history_lv_records);
        historyAdapter = new HistoryAdapter();
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes items directly, because the list has no header views and
                // ids equal positions.
                Object item = items.get(position);
                if (item instanceof HistoryItemData) {
                    onRunningClick((HistoryItemData) item);
                }
            }
        });
        findViewById(R.id.id_history_rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves through ActivityStack instead of calling finish() directly.
                ActivityStack.getInstanse().popActivity(HistoryActivity_V2.this);
            }
        });
    }

    @Override
    protected void initData2() {
        // Clearing first keeps repeated onResume calls from duplicating rows.
        items.clear();
        ArrayList<HistoryMonthData> months = RunBizService.getInstance().getHistoryReocrds(AppSession.userId).getHistoryMonthDatas();
        //最近的月份在前
        for (int i = months.size() - 1; i >= 0; i--) {
            HistoryMonthData month = months.get(i);
            Date date = new Date(month.getTime());
            items.add(month);
            // The month is passed as a four-digit year string and a two-digit month string. Run
            // dates in the rows use the "MM.dd" format.
            items.addAll(RunBizService.getInstance().getCurMonthDatas(TimeUtils.dateToString(date, "yyyy"),
                    TimeUtils.dateToString(date, "MM"), "MM.dd"));
        }
        double totalDis = RunBizService.getInstance().getRunningTotalDis(AppSession.userId, null);
        // Two decimals, so for example 3.14159 km shows as "3.14".
        totalDisText.setText(String.format("%.2f", totalDis));
        historyAdapter.notifyDataSetChanged();
    }

    private void onRunningClick(HistoryItemData data) {
        // In pick mode the screen finishes right away with RESULT_OK, carrying the server-side
        // running id.
        if (mode == MODE_PICK_RUNNING) {
            //返回服务器端的跑步id
            Intent result = new Intent();
            result.putExtra("running_id", data.getRunningId());
            setResult(RESULT_OK, result);
            finish();
        } else {
            startActivity(RunResultActivity_new.createIntent(this, data.getLocalId()));
        }
    }

    class HistoryAdapter extends BaseAdapter {
        private static final int TYPE_MONTH = 0;
        private static final int TYPE_RUNNING = 1;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change whenever the list is rebuilt.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep recycling from handing a month row's view to a run row.
            // getItemViewType must stay within 0..1.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof HistoryMonthData ? TYPE_MONTH : TYPE_RUNNING;
        }

        @Override
        public boolean isEnabled(int position) {
            // Month headers cannot be clicked or selected, so item clicks reach only runs.
            return getItemViewType(position) == TYPE_RUNNING;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder stored in the tag avoids repeated findViewById. Recycled views always
            // match the type, because getViewTypeCount separates them.
            if (getItemViewType(position) == TYPE_MONTH) {
                MonthHolder holder;
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_history_month, parent, false);
                    holder = new MonthHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (MonthHolder) convertView.getTag();
                }
                HistoryMonthData month = (HistoryMonthData) items.get(position);
                // The header shows the month as "yyyy.MM", then the month's distance to two
                // decimals and its run count.
                holder.monthText.setText(TimeUtils.dateToString(new Date(month.getTime()), "yyyy.MM"));
                holder.monthDisText.setText(String.format("%.2f", month.getMonthDis()));
                holder.monthCountText.setText(String.valueOf(month.getSportCount()));
            } else {
                RunningHolder holder;
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_history_running, parent, false);
                    holder = new RunningHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (RunningHolder) convertView.getTag();
                }
                HistoryItemData data = (HistoryItemData) items.get(position);
                holder.dateText.setText(data.getDate());
                holder.startTimeText.setText(data.getStartTime());
                holder.distanceText.setText(data.getDistance());
                holder.useTimeText.setText(data.getUseTime());
                holder.paceText.setText(data.getPace());
                holder.weatherIcon.setImageResource(data.getWeatherIcon());
                // Loads the trace image center-cropped, with the app icon as the placeholder.
                ImageLoader.displayImageCenterCrop(HistoryActivity_V2.this, data.getImgUrl(), holder.traceImage, R.drawable.icon_about_pao_dong);
            }
            return convertView;
        }

        class MonthHolder {
            TextView monthText;
            TextView monthDisText;
            TextView monthCountText;

            MonthHolder(View view) {
                monthText = (TextView) view.findViewById(R.id.id_item_history_tv_month);
                monthDisText = (TextView) view.findViewById(R.id.id_item_history_tv_month_dis);
                monthCountText = (TextView) view.findViewById(R.id.id_item_history_tv_month_count);
            }
        }

        class RunningHolder {
            TextView dateText;
            TextView startTimeText;
            TextView distanceText;
            TextView useTimeText;
            TextView paceText;
            ImageView weatherIcon;
            ImageView traceImage;

            RunningHolder(View view) {
                dateText = (TextView) view.findViewById(R.id.id_item_history_tv_date);
                startTimeText = (TextView) view.findViewById(R.id.id_item_history_tv_start_time);
                distanceText = (TextView) view.findViewById(R.id.id_item_history_tv_distance);
                useTimeText = (TextView) view.findViewById(R.id.id_item_history_tv_use_time);
                paceText = (TextView) view.findViewById(R.id.id_item_history_tv_pace);
                weatherIcon = (ImageView) view.findViewById(R.id.id_item_history_iv_weather);
                traceImage = (ImageView) view.findViewById(R.id.id_item_history_iv_trace);
            }
        }
    }
}
