/*
 * Loads four lists of stored gait results from the local database on a background thread and shows
 * them as four switchable tabs, each backed by its own history fragment. onCreate binds views and
 * starts LoadHistoryTask. When the task finishes on the main thread, it stores the HistoryDto in
 * history and only then calls initViews2, which builds the fragments from that DTO and adds all
 * four to one container. switchTab then shows one fragment and hides the other three, while
 * recoloring the tab labels and moving the indicator view. Until the load completes,
 * fragmentManager is null and tab clicks do nothing.
 */
package com.dralevex.paodong.activity_gait;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.core.database.DatabaseHelper;
import com.dralevex.paodong.fragment.HisFootInnerFragment;
import com.dralevex.paodong.fragment.HisStepRateFragment;
import com.dralevex.paodong.fragment.HisTouchTimeFragment;
import com.dralevex.paodong.fragment.HisTouchTypeFragment;
import com.dralevex.paodong.model.entity.dto.HistoryDto;
import com.dralevex.paodong.model.entity.dto.HistoryItems;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;

import java.util.ArrayList;

public class GaitHistory extends BaseActivity {
    @BindView(R.id.id_title_rl_back)
    RelativeLayout idTitleRlBack;
    @BindView(R.id.id_title_tv_title)
    TextView idTitleTvTitle;

    private Unbinder unbinder;
    @BindView(R.id.id_v_touch_time)
    View idVTouchTime;
    @BindView(R.id.id_v_step_rate)
    View idVStepRate;
    @BindView(R.id.id_v_foot_inner)
    View idVFootInner;
    @BindView(R.id.id_v_touch_type)
    View idVTouchType;
    @BindView(R.id.id_ll_history_item)
    LinearLayout idLlHistoryItem;
    @BindView(R.id.id_fragment_continer)
    FrameLayout idFragmentContiner;

    /**
     * The four fragments are created once, after loading, and stay attached to
     * id_fragment_continer. Switching tabs only toggles their visibility, so each keeps its own
     * state.
     */
    private HisTouchTimeFragment touchTimeFragment;
    private HisStepRateFragment stepRateFragment;
    private HisFootInnerFragment footInnerFragment;
    private HisTouchTypeFragment touchTypeFragment;
    @BindView(R.id.id_tv_touch_time)
    TextView idTvTouchTime;
    @BindView(R.id.id_tv_step_rate)
    TextView idTvStepRate;
    @BindView(R.id.id_tv_foot_inner)
    TextView idTvFootInner;
    @BindView(R.id.id_tv_touch_type)
    TextView idTvTouchType;
    /**
     * fragmentManager doubles as a readiness flag: it stays null until initViews2 runs after the
     * load, and switchTab returns early while it is null. transaction is reassigned for each
     * show/hide commit and carries nothing between calls.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Set only in applyResults; initViews2 dereferences it, so initViews2 must not run before the
     * task has delivered a result.
     */
    private HistoryDto history;
    private LoadHistoryTask loadHistoryTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gait_history);
        // Views must be bound before the load starts, because the task's completion writes to
        // bound views through initViews2 and switchTab.
        unbinder = ButterKnife.bind(this);
        // initViews2 is not called here; it runs from applyResults once the data exists, because
        // the fragments are built from the loaded history.
        initData2();
    }

    /**
     * Builds the part of the UI that depends on loaded data. Touch time gets the gct_results list,
     * touch type the touch_type_results list, step rate the spm_results list and foot inner the
     * foot_spin_results list.
     */
    @Override
    protected void initViews2() {
        idTitleTvTitle.setText(getResources().getString(R.string.lab_history));

        fragmentManager = getSupportFragmentManager();
        touchTimeFragment = new HisTouchTimeFragment(history.getTouchTimeResults());
        touchTypeFragment = new HisTouchTypeFragment(history.getTtResults());
        stepRateFragment = new HisStepRateFragment(history.getSpmResults());
        footInnerFragment = new HisFootInnerFragment(history.getFsResults());
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.id_fragment_continer, touchTimeFragment);
        transaction.add(R.id.id_fragment_continer, stepRateFragment);
        transaction.add(R.id.id_fragment_continer, footInnerFragment);
        transaction.add(R.id.id_fragment_continer, touchTypeFragment);
        // All four fragments share one container, so exactly one is shown and the rest hidden, or
        // they would draw over each other.
        transaction.show(touchTimeFragment).hide(stepRateFragment).hide(footInnerFragment).hide(touchTypeFragment);
        // This runs from an asynchronous callback that may fire after the activity has saved its
        // state, where a plain commit throws IllegalStateException.
        transaction.commitAllowingStateLoss();


        // Repeats the fragment visibility set above, but is still needed to color the first tab
        // label white and show its indicator.
        switchTab(1);
    }

    @Override
    protected void initData2() {
        loadHistoryTask = new LoadHistoryTask();
        // The argument must be an Integer array: the raw AsyncTask passes it through as params and
        // doInBackground casts it to Integer[]. Calling execute() with no arguments would hand
        // over an Object[] and make that cast fail. The values themselves are never read.
        loadHistoryTask.execute(new Integer[0]);
    }


    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy means AsyncTask delivers onCancelled instead of
        // onPostExecute, so initViews2 never touches views of a destroyed activity. Passing true
        // also interrupts the worker thread if it is running.
        if (loadHistoryTask != null) {
            loadHistoryTask.cancel(true);
        }
        super.onDestroy();
        // unbind clears all bound view fields; nothing may touch them after this point.
        unbinder.unbind();
    }


    /**
     * The four tab rows map to switchTab positions: 1 touch time, 2 step rate, 3 foot inner, 4
     * touch type. The back row removes this activity through ActivityStack.
     */
    @OnClick({R.id.id_title_rl_back, R.id.id_rl_touch_time, R.id.id_rl_step_rate, R.id.id_rl_foot_inner, R.id.id_rl_touch_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_title_rl_back:
                ActivityStack.getInstanse().popActivity(this);
                break;
            case R.id.id_rl_touch_time:
                switchTab(1);
                break;
            case R.id.id_rl_step_rate:
                switchTab(2);
                break;
            case R.id.id_rl_foot_inner:
                switchTab(3);
                break;
            case R.id.id_rl_touch_type:
                switchTab(4);
                break;
        }
    }

    /**
     * For the chosen position, the matching label turns white and the others text_gray_light. The
     * matching indicator becomes VISIBLE and the others GONE, and one transaction shows the
     * matching fragment while hiding the other three. A position outside 1..4 changes nothing.
     * Clicks that arrive before the history has loaded are ignored by the null check, since the
     * fragments do not exist yet.
     */
    private void switchTab(int position) {
        if (fragmentManager == null) {
            return;
        }
        switch (position) {
            case 1:
                idTvTouchTime.setTextColor(getResources().getColor(R.color.white));
                idTvStepRate.setTextColor(getResources().getColor(R.color.text_gray_light));
                idTvFootInner.setTextColor(getResources().getColor(R.color.text_gray_light));
                idTvTouchType.setTextColor(getResources().getColor(R.color.text_gray_light));

                idVTouchTime.setVisibility(View.VISIBLE);
                idVFootInner.setVisibility(View.GONE);
                idVStepRate.setVisibility(View.GONE);
                idVTouchType.setVisibility(View.GONE);

                transaction = fragmentManager.beginTransaction();
                transaction.show(touchTimeFragment).hide(stepRateFragment).hide(footInnerFragment).hide(touchTypeFragment);
                transaction.commitAllowingStateLoss();

                break;
            case 2:
                idTvStepRate.setTextColor(getResources().getColor(R.color.white));
                idTvTouchTime.setTextColor(getResources().getColor(R.color.text_gray_light));
                idTvFootInner.setTextColor(getResources().getColor(R.color.text_gray_light));
                idTvTouchType.setTextColor(getResources().getColor(R.color.text_gray_light));

                idVStepRate.setVisibility(View.VISIBLE);
                idVTouchTime.setVisibility(View.GONE);
                idVFootInner.setVisibility(View.GONE);
                idVTouchType.setVisibility(View.GONE);

                transaction = fragmentManager.beginTransaction();
                transaction.show(stepRateFragment).hide(touchTimeFragment).hide(footInnerFragment).hide(touchTypeFragment);
                transaction.commitAllowingStateLoss();

                break;
            case 3:
                idTvFootInner.setTextColor(getResources().getColor(R.color.white));
                idTvStepRate.setTextColor(getResources().getColor(R.color.text_gray_light));
                idTvTouchTime.setTextColor(getResources().getColor(R.color.text_gray_light));
                idTvTouchType.setTextColor(getResources().getColor(R.color.text_gray_light));

                idVFootInner.setVisibility(View.VISIBLE);
                idVStepRate.setVisibility(View.GONE);
                idVTouchTime.setVisibility(View.GONE);
                idVTouchType.setVisibility(View.GONE);

                transaction = fragmentManager.beginTransaction();
                transaction.show(footInnerFragment).hide(touchTimeFragment).hide(stepRateFragment).hide(touchTypeFragment);
                transaction.commitAllowingStateLoss();

                break;
            case 4:
                idTvTouchType.setTextColor(getResources().getColor(R.color.white));
                idTvStepRate.setTextColor(getResources().getColor(R.color.text_gray_light));
                idTvFootInner.setTextColor(getResources().getColor(R.color.text_gray_light));
                idTvTouchTime.setTextColor(getResources().getColor(R.color.text_gray_light));

                idVTouchType.setVisibility(View.VISIBLE);
                idVStepRate.setVisibility(View.GONE);
                idVFootInner.setVisibility(View.GONE);
                idVTouchTime.setVisibility(View.GONE);

                transaction = fragmentManager.beginTransaction();
                transaction.show(touchTypeFragment).hide(touchTimeFragment).hide(footInnerFragment).hide(stepRateFragment);
                transaction.commitAllowingStateLoss();

                break;
        }
    }

    /**
     * doInBackground runs the four database queries off the main thread, and onPostExecute hands
     * the resulting HistoryDto back on the main thread.
     */
    private class LoadHistoryTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return queryHistory((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object objects) {
            applyResults((HistoryDto) objects);
        }

        /**
         * Reads four tables in turn, each with columns id and create_time plus a result column.
         * Every row becomes a HistoryItems holding its id, a formatted create_time string and a
         * display value. Empty tables give empty lists, not null, so each fragment receives a
         * list. Rows keep the order the cursor returns them in.
         */
        protected HistoryDto queryHistory(Integer... params) {
            HistoryDto history = new HistoryDto();
            ArrayList<HistoryItems> footInnerResults = new ArrayList<>();
            ArrayList<HistoryItems> touchTypeResults = new ArrayList<>();
            ArrayList<HistoryItems> touchTimeResults = new ArrayList<>();
            ArrayList<HistoryItems> stepRateResults = new ArrayList<>();

            Cursor cursor = DatabaseHelper.getInstance().query("foot_spin_results",
                    new String[]{
                            "id",
                            "create_time",
                            "type"
                    });
            while (cursor.moveToNext()) {
                HistoryItems object = new HistoryItems();
                object.setId(cursor.getLong(cursor.getColumnIndex("id")));
                long createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
                object.setTime(CommonUtils.getFormaDataString(createTime));
                int value = cursor.getInt(cursor.getColumnIndex("type"));
                // Code 1 uses lab_result_spin_hight and 2 uses lab_result_spin_normal; 3 or any
                // other code falls back to lab_result_spin_poor.
                switch (value) {
                    case 1:
                        object.setResultValue(getResources().getString(R.string.lab_result_spin_hight));
                        break;
                    case 2:
                        object.setResultValue(getResources().getString(R.string.lab_result_spin_normal));
                        break;
                    case 3:
                        object.setResultValue(getResources().getString(R.string.lab_result_spin_poor));
                        break;
                    default:
                        object.setResultValue(getResources().getString(R.string.lab_result_spin_poor));
                        break;
                }
                footInnerResults.add(object);
            }

            history.setFsResults(footInnerResults);

            Cursor cursor1 = DatabaseHelper.getInstance().query("touch_type_results",
                    new String[]{
                            "id", "create_time", "type"
                    });
            while (cursor1.moveToNext()) {

                HistoryItems object1 = new HistoryItems();
                object1.setId(cursor1.getLong(cursor1.getColumnIndex("id")));
                long createTime = cursor1.getLong(cursor1.getColumnIndex("create_time"));
                object1.setTime(CommonUtils.getFormaDataString(createTime));
                int value = cursor1.getInt(cursor1.getColumnIndex("type"));
                // Code 1 maps to common_font_touch, 2 to common_whole_touch and 3 to
                // common_heel_touch; any other code falls back to common_font_touch.
                switch (value) {
                    case 1:
                        object1.setResultValue(getResources().getString(R.string.common_font_touch));
                        break;
                    case 2:
                        object1.setResultValue(getResources().getString(R.string.common_whole_touch));
                        break;
                    case 3:
                        object1.setResultValue(getResources().getString(R.string.common_heel_touch));
                        break;
                    default:
                        object1.setResultValue(getResources().getString(R.string.common_font_touch));
                        break;
                }
                touchTypeResults.add(object1);
            }
            history.setTtResults(touchTypeResults);

            Cursor cursor2 = DatabaseHelper.getInstance().query("spm_results",
                    new String[]{
                            "id", "create_time", "avg_spm"
                    });
            while (cursor2.moveToNext()) {
                HistoryItems object2 = new HistoryItems();
                object2.setId(cursor2.getLong(cursor2.getColumnIndex("id")));
                long createTime = cursor2.getLong(cursor2.getColumnIndex("create_time"));
                object2.setTime(CommonUtils.getFormaDataString(createTime));
                int value = cursor2.getInt(cursor2.getColumnIndex("avg_spm"));
                // The average is read as an int and suffixed with the unit, so a stored avg_spm of
                // 172 is shown as "172spm".
                object2.setResultValue(value + "spm");
                stepRateResults.add(object2);
            }

            history.setSpmResults(stepRateResults);


            Cursor cursor3 = DatabaseHelper.getInstance().query("gct_results",
                    new String[]{
                            "id", "create_time", "avg_gct"
                    });
            while (cursor3.moveToNext()) {
                HistoryItems object3 = new HistoryItems();
                object3.setId(cursor3.getLong(cursor3.getColumnIndex("id")));
                long createTime = cursor3.getLong(cursor3.getColumnIndex("create_time"));
                object3.setTime(CommonUtils.getFormaDataString(createTime));
                int value = cursor3.getInt(cursor3.getColumnIndex("avg_gct"));
                // Same pattern in milliseconds: an avg_gct of 250 becomes "250ms". These rows feed
                // the touch time tab, position 1.
                object3.setResultValue(value + "ms");
                touchTimeResults.add(object3);
            }

            history.setTouchTimeResults(touchTimeResults);
            return history;
        }

        /**
         * Runs on the main thread via onPostExecute. history must be assigned before initViews2,
         * which reads all four lists from it.
         */
        protected void applyResults(HistoryDto result) {
            super.onPostExecute(result);
            history = result;
            initViews2();

        }
    }
}
