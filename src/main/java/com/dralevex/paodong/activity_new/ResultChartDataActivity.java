/*
 * Loads one finished run's records in the background and shows them in landscape in two tabs, a
 * data list and a line chart, each held by its own fragment. onCreate reads the RunningDto extra
 * and calls initData2, which shows a progress dialog and starts LoadDataTask. The task fills the
 * point fields and builds a ResultDetailData, then initViews2 creates both fragments from it and
 * adds only the data fragment. The tab clicks then swap fragments with hide/show, so switching
 * needs initViews2 to have run first, since that is where fragmentManager and the fragments are
 * set.
 */
package com.dralevex.paodong.activity_new;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.biz.ResultBizService;
import com.dralevex.paodong.biz.RunBizService;
import com.dralevex.paodong.fragment.ResultDetailChartFragment;
import com.dralevex.paodong.fragment.ResultDetailDataFragment;
import com.dralevex.paodong.model.database.GpsPoint;
import com.dralevex.paodong.model.database.HeartRatePoint;
import com.dralevex.paodong.model.database.InsolePoint;
import com.dralevex.paodong.model.entity.dto.RunningDto;
import com.dralevex.paodong.model.entity.view.ResultDetailData;
import com.dralevex.paodong.utils.ActivityStack;

import java.util.ArrayList;

/**
 * 跑步折线图和列表界面
 */

/**
 * @BindView里面的代码都是layout布局中有的元素 而且要整个布局都加载完成以后
 * 不然会报nullpointerexception
 */
public class ResultChartDataActivity extends BaseActivity {

    @BindView(R.id.id_tv_back)
    TextView idTvBack;

    @BindView(R.id.id_rl_share)
    RelativeLayout idRlShare;

    @BindView(R.id.id_tv_chart_line)
    TextView idTvChartLine;

    @BindView(R.id.id_v_chart)
    View idVChart;

    @BindView(R.id.id_tv_data)
    TextView idTvData;

    @BindView(R.id.id_v_data)
    View idVData;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Holds the visible fragment, so switchFragment can skip a transaction when the tapped tab is
     * already showing.
     */
    private Fragment currentFragment;
    private Fragment chartFragment;
    private Fragment dataFragment;
    private FragmentManager fragmentManager;

    /**
     * Stays null until LoadDataTask finishes, and initViews2 reads it, so initViews2 must only run
     * after the task has set it.
     */
    private ResultDetailData resultDetailData;
    private RunningDto runningDto;
    private ArrayList<GpsPoint> gpsPoints;
    /**
     * Filled only when the running type is 1, and otherwise left null and passed on to
     * setDetailActivityData as null.
     */
    private ArrayList<HeartRatePoint> heartRatePoints;
    /**
     * Filled only for device types 10 and 11, and otherwise null like heartRatePoints.
     */
    private ArrayList<InsolePoint> insolePoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 两个 fragment 由重新加载的数据再建, 不恢复旧的 (它们没有数据)
        super.onCreate(null);
        setContentView(R.layout.activity_result_chart);
        // The chart and list layout is fixed to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        unbinder = ButterKnife.bind(this);


        // The starting Intent must carry a serialized "runningDto" extra, because getExtras()
        // returns null when there are no extras and this line would then throw.
        runningDto = (RunningDto) getIntent().getExtras().getSerializable("runningDto");
        initData2();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void initViews2() {
        // Both fragments are built here from the loaded data, but only the data fragment is added
        // now; the chart fragment is added on the first switch.
        chartFragment = new ResultDetailChartFragment(resultDetailData.getResultDetailChartData());
        dataFragment = new ResultDetailDataFragment(resultDetailData.getResultDetailDataData());

        currentFragment = dataFragment;
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.id_fl_main, currentFragment);
        // Runs from onPostExecute, which may come after the activity state is saved; plain
        // commit() would throw IllegalStateException there.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    protected void initData2() {
        showProgress(null, getResources().getString(R.string.common_loading));
        new LoadDataTask().execute();
    }

    @OnClick({R.id.id_tv_back, R.id.id_rl_share, R.id.id_tv_chart_line, R.id.id_tv_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_back:
                ActivityStack.getInstanse().popActivity(this);
                break;

            case R.id.id_tv_chart_line:
                // The chosen tab gets result_red text and a red bar, and the other tab goes back
                // to white text with a black bar.
                idTvChartLine.setTextColor(getResources().getColor(R.color.result_red));
                idVChart.setBackgroundColor(getResources().getColor(R.color.result_red));

                idTvData.setTextColor(getResources().getColor(R.color.white));
                idVData.setBackgroundColor(getResources().getColor(R.color.black));

                // On the first tap, currentFragment is dataFragment and the chart is not added
                // yet, so data is hidden and the chart is added; later taps only show and hide.
                switchFragment(dataFragment,chartFragment);
                break;

            case R.id.id_tv_data:
                idTvData.setTextColor(getResources().getColor(R.color.result_red));
                idVData.setBackgroundColor(getResources().getColor(R.color.result_red));

                idTvChartLine.setTextColor(getResources().getColor(R.color.white));
                idVChart.setBackgroundColor(getResources().getColor(R.color.black));

                switchFragment(chartFragment,dataFragment);
                break;

            default:
                break;
        }
    }

    private void switchFragment(Fragment fragmentFrom, Fragment fragmentTo) {
        if (currentFragment != fragmentTo) {
            currentFragment = fragmentTo;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Adding the same fragment twice throws, so it is added only once and after that only
            // shown.
            if (!fragmentTo.isAdded()) { // 先判断是否被add过
                transaction.hide(fragmentFrom).add(R.id.id_fl_main, fragmentTo).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.show(fragmentTo).hide(fragmentFrom).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    public void cancleDialog() {
        dismissProgress();
    }

    /**
     * The Integer parameters and progress values are unused; only the ResultDetailData result
     * matters.
     */
    public class LoadDataTask extends AsyncTask<Integer, Integer, ResultDetailData> {
        @Override
        protected ResultDetailData doInBackground(Integer... integers) {

            // Writes the activity's fields from the worker thread, and they are read again on the
            // UI thread in setResultData.
            gpsPoints = RunBizService.getInstance().getGpsMarkPointsByRunningId(runningDto.getId(), null);
            if (runningDto.getRunningType() == 1) {
                heartRatePoints = RunBizService.getInstance().getHeartRatePointByRunningId(runningDto.getId(), null);
            }
            if (runningDto.getDeviceType() == 10 || runningDto.getDeviceType() == 11) {
                insolePoints = RunBizService.getInstance().getInsolePointDtoByRunningId(runningDto.getId(), null);
            }
            //获取详情界面标识数据
            ResultDetailData resultData = ResultBizService.getInstance().setDetailActivityData(
                    runningDto, gpsPoints, heartRatePoints, insolePoints);

            return resultData;
        }

        @Override
        protected void onPostExecute(ResultDetailData result) {
            // onPostExecute runs on the UI thread, so fragment transactions in initViews2 can be
            // made here.
            setResultData(result);
        }

        protected void setResultData(ResultDetailData result) {
            resultDetailData = result;
            initViews2();
        }
    }
}
