/*
 * Shows the current user's valid run records in a grid, grouped by calendar month, with a summary
 * entry ahead of each month. onCreate opens a Realm, and initViews looks up the views and creates
 * the summary list. loadRecords then queries records through that Realm, builds the month
 * summaries and binds both lists to a HistoryAdapter together with the delete-count label. Edit
 * and delete clicks are wired only after the adapter exists, and the Realm stays open until
 * onDestroy closes it.
 */
package com.dralevex.mobile;

import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevex.adapter.HistoryAdapter;
import com.dralevex.bizservices.RunBizServices;
import com.dralevex.database.model.RunRecord;
import com.dralevex.entity.MonthSummary;
import com.dralevex.utils.ActivityStack;
import com.dralevex.utils.DateUtils;
import com.dralevex.utils.StringUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryActivity extends BaseActivity {

    private final String TAG = HistoryActivity.class.getName();

    private LinearLayout backLayout;
    private GridView historyGrid;

    TextView editText;
    TextView deleteNumText;
    LinearLayout bottomLayout;
    private LinearLayout deleteNumLayout;

    HistoryAdapter historyAdapter;

    /**
     * Holds the run records from the last loadRecords call; the adapter receives this same list
     * together with monthSummaries.
     */
    private List records;
    private List monthSummaries;
    /**
     * Opened in onCreate and closed in onDestroy; the query in loadRecords needs it open.
     */
    private Realm realm;

    private void initViews() {
        editText = (TextView) findViewById(R.id.tv_history_edit);
        backLayout = (LinearLayout) findViewById(R.id.linear_back);
        backLayout.setOnClickListener(new HistoryBackClickListener(this));
        historyGrid = (GridView) findViewById(R.id.id_gv_history);

        deleteNumText = (TextView) findViewById(R.id.tv_history_num_delete);
        bottomLayout = (LinearLayout) findViewById(R.id.linear_history_bottom);
        deleteNumLayout = (LinearLayout) findViewById(R.id.linear_delete_num);

        new GestureDetector(new HistoryGestureListener(this));

        // loadRecords appends to this list without creating it, so initViews must run first.
        monthSummaries = new ArrayList<>();
    }

    final void loadRecords() {

        records = new ArrayList<>();
        records.addAll(RunBizServices.getInstance().findValidRecords(realm));

        // Key of the month currently being grouped; it stays empty until the first record is seen.
        String yearDate = "";
        double monthTotal = 0;
        MonthSummary summary = null;
        // Position where the pending month's summary will be inserted, which is the list size at
        // the moment the previous month was closed.
        int summaryIx = 0;
        int currIx = -1;
        // one placeholder entry per record; each month's summary is inserted in front of its entries
        for (Object object : records) {
            currIx++;
            RunRecord record = (RunRecord) object;
            Date date = record.getCreateTime();
            // java.util.Date counts years from 1900 and months from 0, so a record from March 2015
            // gives "115" + "2" = "1152". Only consecutive records are compared, so records of one
            // month separated by another month produce two groups.
            String dateStr = "" + date.getYear() + date.getMonth();
            if (StringUtils.isEmpty(yearDate) || !yearDate.equals(dateStr)) {
                // Closes the previous month. With two March records then one April record, the
                // list is [p, p] when April arrives; March's summary goes in at 0, giving [S, p,
                // p], and summaryIx becomes 3.
                if (summary != null) {
                    summary.setTotalDistance(monthTotal);
                    monthSummaries.add(summaryIx, summary);
                    summaryIx = monthSummaries.size();
                }

                summary = new MonthSummary();
                int yearMonth = 0;
                try {
                    // For the key "1152", yearMonth is 1152; if parsing fails, the error is logged
                    // and 0 is kept.
                    yearMonth = Integer.parseInt(dateStr);
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage());
                }
                summary.setYearMonth(yearMonth);
                summary.setMonthLabel(DateUtils.format(record.getCreateTime(), "yyyy.MM"));
                // Restarts the running distance for the new month; the current record's distance
                // is added just below.
                monthTotal = 0;

                yearDate = dateStr;
            }

            monthTotal += record.getDistance();
            monthSummaries.add(new MonthSummary());
        }

        // The last month is never closed inside the loop, so its summary is inserted here.
        // Continuing the example, April's summary goes in at 3, giving [S, p, p, S, p]. With no
        // records, summary stays null and the list stays empty.
        if (summary != null) {
            summary.setTotalDistance(monthTotal);
            monthSummaries.add(summaryIx, summary);
        }

        historyAdapter = new HistoryAdapter(this, records, monthSummaries, historyGrid, deleteNumText);
        historyGrid.setAdapter(historyAdapter);

        editText.setOnClickListener(new HistoryEditClickListener(this));
        deleteNumLayout.setOnClickListener(new HistoryDeleteClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        // The Realm must be open before loadRecords runs its query.
        realm = Realm.getDefaultInstance();
        initViews();
        loadRecords();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            try {
                realm.close();
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // A back press is consumed and the activity is removed through ActivityStack; other keys
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ActivityStack.getInstance().popActivity(HistoryActivity.this);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

}
