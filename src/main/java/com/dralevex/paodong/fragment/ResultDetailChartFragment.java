/*
 * Builds the detail chart for one finished run and lets the user scrub along it with a finger.
 * setupChart reads the device type from the DeviceResultData given to the constructor, shows the
 * matching panel of readings, hands the recorded points to a RunChartView and adds the returned
 * chart view to the container. A touch listener on that chart maps the touch x to an index into
 * each point list, widens a translucent cover to the finger and rewrites the panel's readings for
 * that point. Views are bound with ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.dralevex.paodong.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity_new.ResultChartDataActivity;
import com.dralevex.paodong.model.database.GpsPoint;
import com.dralevex.paodong.model.database.HeartRatePoint;
import com.dralevex.paodong.model.database.InsolePoint;
import com.dralevex.paodong.model.entity.view.DeviceResultData;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.view.ThreeLineTextView_complete;
import com.dralevex.paodong.view.TwoLineTextView;
import com.dralevex.paodong.view.RunChartView;

import org.apache.log4j.Logger;

/**
 * The one-argument constructor passes the run data in directly; the annotation silences the lint
 * check that expects fragments to have only a no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class ResultDetailChartFragment extends Fragment{
    /**
     * Used only to log the measured screen size when the chart is set up.
     */
    Logger logger = Logger.getLogger(ResultDetailChartFragment.class);
    @BindView(R.id.id_v_black_line)
    View idVBlackLine;
    @BindView(R.id.id_v_cover)
    RelativeLayout idVCover;
    @BindView(R.id.id_rl_chart_container)
    RelativeLayout idRlChartContainer;


    /**
     * Panel suffixes do not match the device type codes: these type1 views are the ones filled for
     * device type 0.
     */
    @BindView(R.id.id_ttv_type1_dis)
    ThreeLineTextView_complete idTtvType1Dis;
    @BindView(R.id.id_ttv_type1_pace)
    ThreeLineTextView_complete idTtvType1Pace;
    @BindView(R.id.id_ttv_type1_using_time)
    TwoLineTextView idTtvType1UsingTime;
    @BindView(R.id.id_ll_chart_items_type1)
    LinearLayout idLlChartItemsType1;


    /**
     * The type2 views, which add step rate, are filled for device type 10.
     */
    @BindView(R.id.id_ttv_type2_dis)
    ThreeLineTextView_complete idTtvType2Dis;
    @BindView(R.id.id_ttv_type2_pace)
    ThreeLineTextView_complete idTtvType2Pace;
    @BindView(R.id.id_ttv_type2_using_time)
    TwoLineTextView idTtvType2UsingTime;
    @BindView(R.id.id_ttv_type2_step_rate)
    ThreeLineTextView_complete idTtvType2StepRate;
    @BindView(R.id.id_ll_chart_items_type2)
    LinearLayout idLlChartItemsType2;

    /**
     * The type3 views, which add heart rate, are filled for device type 1.
     */
    @BindView(R.id.id_ttv_type3_dis)
    ThreeLineTextView_complete idTtvType3Dis;
    @BindView(R.id.id_ttv_type3_pace)
    ThreeLineTextView_complete idTtvType3Pace;
    @BindView(R.id.id_ttv_type3_using_time)
    TwoLineTextView idTtvType3UsingTime;
    @BindView(R.id.id_ttv_type3_hr)
    ThreeLineTextView_complete idTtvType3Hr;
    @BindView(R.id.id_ll_chart_items_type3)
    LinearLayout idLlChartItemsType3;


    /**
     * The type4 views carry both step rate and heart rate, and are filled for device type 11.
     */
    @BindView(R.id.id_ttv_type4_dis)
    ThreeLineTextView_complete idTtvType4Dis;
    @BindView(R.id.id_ttv_type4_pace)
    ThreeLineTextView_complete idTtvType4Pace;
    @BindView(R.id.id_ttv_type4_using_time)
    TwoLineTextView idTtvType4UsingTime;
    @BindView(R.id.id_ttv_type4_step_rate)
    ThreeLineTextView_complete idTtvType4StepRate;
    @BindView(R.id.id_ttv_type4_hr)
    ThreeLineTextView_complete idTtvType4Hr;
    @BindView(R.id.id_ll_chart_items_type4)
    LinearLayout idLlChartItemsType4;

    /**
     * Read by setupChart on every onCreateView. Its getType4 record holds the run totals and the
     * GPS, heart rate and insole point lists used by the charts and touch listeners.
     */
    private DeviceResultData chartData;
    private RunChartView chartView;
    private View lineChartView;
    /**
     * The touch x is divided by screenWidth to get a fraction of each point list, so the mapping
     * treats the chart as spanning the full display width.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Set in each of the four known device branches, and read by the touch listeners to clamp the
     * GPS index and to detect the last point.
     */
    private int gpsPointCount;
    /**
     * The cover's layout params are fetched once, then changed on each touch so that only the
     * width changes.
     */
    private RelativeLayout.LayoutParams coverLayoutParams;
    private Unbinder unbinder;

    public ResultDetailChartFragment(){
    }

    /**
     * setupChart dereferences chartData, so this constructor is the one that supplies what
     * onCreateView needs.
     */
    public ResultDetailChartFragment(DeviceResultData chartData) {
        this.chartData = chartData;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing is cached here: each call inflates, binds and builds the chart again, adding a
        // new chart to the newly inflated container.
        View rootView = inflater.inflate(R.layout.fragment_result_detail_chart, null);
        // Binding must come before setupChart, because every @BindView field it uses is null until
        // then.
        unbinder = ButterKnife.bind(this, rootView);
        setupChart();
        return rootView;
    }

    private void setupChart() {
        // The display size in pixels comes from the default display; only the width is used
        // afterwards, as the divisor in the touch mapping.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

         screenWidth = wm.getDefaultDisplay().getWidth();
         screenHeight = wm.getDefaultDisplay().getHeight();
        logger.error("ResultCharrt with "+screenWidth +" height "+ screenHeight);

        // Alpha 127 of 255 gives a roughly half-transparent black cover, which shades the chart up
        // to the finger's x.
        idVCover.setBackgroundColor(Color.argb(127, 0, 0, 0));
        coverLayoutParams= (RelativeLayout.LayoutParams) idVCover.getLayoutParams();
        // Device types 0, 1, 10 and 11 each get their own panel and chart inputs. Any other value
        // shows no panel and adds no chart, but still reaches the cancleDialog call, which needs
        // the host to be a ResultChartDataActivity.
        switch (chartData.getDeviceType()){
            case 0:
                // Runs from device type 0 chart GPS points only, so a single index drives all
                // three readings.
                chartView = new RunChartView(getActivity());
                idLlChartItemsType1.setVisibility(View.VISIBLE);
                // 非手环
                idTtvType1Dis.setTitle(CommonUtils.getFormatDistanceString(chartData.getType4().getDis()));
                idTtvType1Pace.setTitle(CommonUtils.getFormatPaceString(chartData.getType4().getPace()));
                idTtvType1UsingTime.setTitle(CommonUtils.getFormatTimeString(chartData.getType4().getTime() / 1000L));
                chartView.setRunningTime(chartData.getType4().getTime());
                chartView.setGpsPointList(chartData.getType4().getGpsPointDtos());
                lineChartView = chartView.initLineGraphView();
                idRlChartContainer.addView(lineChartView);
                gpsPointCount = chartData.getType4().getGpsPointDtos().size();
                lineChartView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        int finalX = (int) event.getX();
                        // The touch x is scaled to a GPS index: with screenWidth 1080 and 200
                        // points, x = 540 gives 540 * 200 / 1080 = 100. Results past the end clamp
                        // to the last point and negative ones clamp to 0. With no points the clamp
                        // gives -1, but the size check below keeps that index from being used.
                        int index = (int) (event.getX() * chartData.getType4().getGpsPointDtos().size() / screenWidth);
                        if (index > gpsPointCount - 1) {
                            index = gpsPointCount - 1;
                        }else if(index <=0){
                            index = 0;
                        }
                        // Only down and move update the readings; up and cancel leave the cover
                        // and the values where the finger last was.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                // The cover width follows the raw touch x, so it tracks the finger
                                // even when the index is clamped.
                                coverLayoutParams.width = finalX;
                                idVCover.setLayoutParams(coverLayoutParams);
                                if (chartData.getType4().getGpsPointDtos().size() > 0) {
                                    GpsPoint point = chartData.getType4().getGpsPointDtos().get(index);

                                    idTtvType1Dis.setTitle(CommonUtils.getFormatDistanceString(point.getDistance()));

                                    // Pace at the touched point is its running time divided by its
                                    // distance, truncated to a long before formatting.
                                    idTtvType1Pace.setTitle(CommonUtils.getFormatPaceString((long) (point.getRunningTime() / point.getDistance())));

                                    // At the last GPS point, the run's total time is shown instead
                                    // of the point's running time, so the end of the scrub matches
                                    // the summary figure.
                                    if (index == gpsPointCount - 1) {
                                        idTtvType1UsingTime.setTitle(CommonUtils.getFormatTimeString(chartData.getType4().getTime() / 1000L));
                                    } else
                                        idTtvType1UsingTime.setTitle(CommonUtils.getFormatTimeString(point.getRunningTime() / 1000L));

                                }
                                break;
                        }
                        // Returning true consumes the down event, which keeps the following move
                        // events coming to this listener.
                        return true;
                    }
                });
                break;
            case 1:
                //心率手环
                chartView = new RunChartView(getActivity());
                idLlChartItemsType3.setVisibility(View.VISIBLE);
                idTtvType3Dis .setTitle(CommonUtils.getFormatDistanceString(chartData.getType4().getDis()));
                idTtvType3Pace.setTitle(CommonUtils.getFormatPaceString(chartData.getType4().getPace()));
                idTtvType3UsingTime.setTitle(CommonUtils.getFormatTimeString(chartData.getType4().getTime() / 1000));
                idTtvType3Hr.setTitle((String.valueOf(chartData.getType4().getAvgHr())));
                chartView.setRunningTime(chartData.getType4().getTime());
                // Heart rate band runs chart heart rate points, but distance, pace and time still
                // come from the GPS list.
                chartView.setHRPotintList(chartData.getType4().getHeartRatePointDtos());
                lineChartView = chartView.initLineGraphView();
                idRlChartContainer.addView(lineChartView);
                gpsPointCount = chartData.getType4().getGpsPointDtos().size();

                // Heart rate points are indexed separately from GPS points, because the two lists
                // can differ in length.
                int hrPointCount = chartData.getType4().getHeartRatePointDtos().size();
                lineChartView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int finalX = (int) event.getX();
                        int index = (int) (event.getX() * chartData.getType4().getGpsPointDtos().size() / screenWidth);
                        // Here the touch x is cast to int before multiplying, so the math is all
                        // integer: x = 540.7 with 60 points and width 1080 gives 540 * 60 / 1080 =
                        // 30.
                        int hrIndex = (int) event.getX()*hrPointCount/screenWidth;
                        // Clamps like the type 0 branch, but with an empty middle branch: values
                        // from 1 to the last index pass unchanged, and anything else becomes 0.
                        if (index > gpsPointCount - 1) {
                            index = gpsPointCount - 1;
                        }else if(index >0){
                        }else index = 0;
                        if(hrIndex > hrPointCount-1){
                            hrIndex = hrPointCount-1;
                        }else if(hrIndex <=0){
                            hrIndex = 0;
                        }
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                coverLayoutParams.width = finalX;
                                idVCover.setLayoutParams(coverLayoutParams);
                                if (chartData.getType4().getGpsPointDtos().size() > 0) {
                                    GpsPoint point = chartData.getType4().getGpsPointDtos().get(index);
                                    // With no heart rate points, hrIndex is -1, so the ternary
                                    // yields null and the heart rate reading keeps its previous
                                    // value.
                                    HeartRatePoint hrPoint = hrPointCount > 0 ? chartData.getType4().getHeartRatePointDtos().get(hrIndex) : null;

                                    idTtvType3Dis.setTitle(CommonUtils.getFormatDistanceString(point.getDistance()));
                                    idTtvType3Pace.setTitle(CommonUtils.getFormatPaceString((long) (point.getRunningTime() / point.getDistance())));
                                    if (hrPoint != null) idTtvType3Hr.setTitle(String.valueOf(hrPoint.getHrValue()));
                                    if (index == gpsPointCount - 1) {
                                        idTtvType3UsingTime.setTitle(CommonUtils.getFormatTimeString(chartData.getType4().getTime() / 1000));
                                    } else
                                        idTtvType3UsingTime.setTitle(CommonUtils.getFormatTimeString(point.getRunningTime() / 1000));
                                }
                                break;
                        }
                        return true;
                    }
                });
                break;
            case 10:
                //鞋子
                chartView = new RunChartView(getActivity());
                idLlChartItemsType2.setVisibility(View.VISIBLE);
                idTtvType2Dis.setTitle(CommonUtils.getFormatDistanceString(chartData.getType4().getDis()));
                idTtvType2Pace.setTitle(CommonUtils.getFormatPaceString(chartData.getType4().getPace()));
                idTtvType2UsingTime.setTitle(CommonUtils.getFormatTimeString(chartData.getType4().getTime() / 1000));
                idTtvType2StepRate.setTitle(String.valueOf(chartData.getType4().getStepRate()));
                // Shoe runs are charted from insole points. Without any, no chart view is created
                // and no touch listener is attached, so only the totals are shown.
                if(chartData.getType4().getInsolePointDtos().size()>0) {
                    chartView.setRunningTime(chartData.getType4().getTime());
                    chartView.setInsolePoint(chartData.getType4().getInsolePointDtos());
                    lineChartView = chartView.initLineGraphView();
                    idRlChartContainer.addView(lineChartView);
                }
                gpsPointCount = chartData.getType4().getGpsPointDtos().size();

                int insolePointCount = chartData.getType4().getInsolePointDtos().size();
                // The same size check guards the listener, because lineChartView is only assigned
                // when insole points exist.
                if(chartData.getType4().getInsolePointDtos().size() > 0) {
                    lineChartView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int finalX = (int) event.getX();

                            int index = (int) (event.getX() * chartData.getType4().getGpsPointDtos().size() / screenWidth);
                            // The insole index uses integer math like the heart rate index. Since
                            // insolePointCount is above zero whenever this listener exists, the
                            // clamped index stays within the list.
                            int insoleIndex = (int) event.getX() * insolePointCount / screenWidth;
                            if (index > gpsPointCount - 1) {
                                index = gpsPointCount - 1;
                            } else if (index > 0) {
                            } else index = 0;
                            if (insoleIndex > insolePointCount - 1) {
                                insoleIndex = insolePointCount - 1;
                            } else if (insoleIndex <= 0) {
                                insoleIndex = 0;
                            }
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                case MotionEvent.ACTION_MOVE:
                                    coverLayoutParams.width = finalX;
                                    idVCover.setLayoutParams(coverLayoutParams);
                                    if (chartData.getType4().getGpsPointDtos().size() > 0) {
                                        GpsPoint point = chartData.getType4().getGpsPointDtos().get(index);
                                        InsolePoint insolePoint = chartData.getType4().getInsolePointDtos().get(insoleIndex);

                                        idTtvType2Dis.setTitle(CommonUtils.getFormatDistanceString(point.getDistance()));
                                        idTtvType2Pace.setTitle(CommonUtils.getFormatPaceString((long) (point.getRunningTime() / point.getDistance())));
                                        // Step rate comes from the insole point, while distance,
                                        // pace and time still come from the GPS point at its own
                                        // index.
                                        idTtvType2StepRate.setTitle(String.valueOf(insolePoint.getStepFrequency()));

                                        if (index == gpsPointCount - 1) {
                                            idTtvType2UsingTime.setTitle(CommonUtils.getFormatTimeString(chartData.getType4().getTime() / 1000));
                                        } else
                                            idTtvType2UsingTime.setTitle(CommonUtils.getFormatTimeString(point.getRunningTime() / 1000));
                                    }
                                    break;
                            }
                            return true;
                        }
                    });
                }
                break;
            case 11:
                chartView = new RunChartView(getActivity());
                // Type 11 fills the panel with both step rate and heart rate, and the chart gets
                // insole and heart rate points together.
                idLlChartItemsType4.setVisibility(View.VISIBLE);
                idTtvType4Dis.setTitle(CommonUtils.getFormatDistanceString(chartData.getType4().getDis()));
                idTtvType4Pace.setTitle(CommonUtils.getFormatPaceString(chartData.getType4().getPace()));
                idTtvType4UsingTime.setTitle(CommonUtils.getFormatTimeString(chartData.getType4().getTime() / 1000));
                idTtvType4StepRate.setTitle(String.valueOf(chartData.getType4().getStepRate()));
                idTtvType4Hr.setTitle(String.valueOf(chartData.getType4().getAvgHr()));

                // The chart and listener again depend on insole points only; heart rate points
                // alone do not create a chart for this type.
                if(chartData.getType4().getInsolePointDtos().size()>0) {
                    chartView.setRunningTime(chartData.getType4().getTime());
                    chartView.setInsolePoint(chartData.getType4().getInsolePointDtos());
                    chartView.setHRPotintList(chartData.getType4().getHeartRatePointDtos());
                    lineChartView = chartView.initLineGraphView();
                    idRlChartContainer.addView(lineChartView);
                }

                int heartRatePointCount = chartData.getType4().getHeartRatePointDtos().size();
                int insolePointCount2 = chartData.getType4().getInsolePointDtos().size();
                gpsPointCount = chartData.getType4().getGpsPointDtos().size();
                if(chartData.getType4().getInsolePointDtos().size() > 0) {


                    lineChartView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int finalX = (int) event.getX();

                            int index = (int) (event.getX() * chartData.getType4().getGpsPointDtos().size() / screenWidth);
                            // Three indices are derived from the same touch x, one per list, so
                            // each reading comes from the same fraction along its own list.
                            int hrIndex = (int) (event.getX() * heartRatePointCount / screenWidth);
                            int insoleIndex = (int) (event.getX() * insolePointCount2 / screenWidth);
                            if (index > gpsPointCount - 1) {
                                index = gpsPointCount - 1;
                            } else if (index > 0) {
                            } else index = 0;

                            if (hrIndex > heartRatePointCount - 1) {
                                hrIndex = heartRatePointCount - 1;
                            } else if (hrIndex <= 0) {
                                hrIndex = 0;
                            }
                            if (insoleIndex > insolePointCount2 - 1) {
                                insoleIndex = insolePointCount2 - 1;
                            } else if (insoleIndex > 0) {
                            } else insoleIndex = 0;
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                case MotionEvent.ACTION_MOVE:
                                    coverLayoutParams.width = finalX;
                                    idVCover.setLayoutParams(coverLayoutParams);
                                    if (chartData.getType4().getGpsPointDtos().size() > 0) {
                                        GpsPoint point = chartData.getType4().getGpsPointDtos().get(index);
                                        InsolePoint insolePoint = chartData.getType4().getInsolePointDtos().get(insoleIndex);
                                        // Heart rate is optional here, while insole points are
                                        // ensured by the check that attached this listener.
                                        HeartRatePoint hrPoint = heartRatePointCount > 0 ? chartData.getType4().getHeartRatePointDtos().get(hrIndex) : null;

                                        idTtvType4Dis.setTitle(CommonUtils.getFormatDistanceString(point.getDistance()));
                                        idTtvType4Pace.setTitle(CommonUtils.getFormatPaceString((long) (point.getRunningTime() / point.getDistance())));
                                        idTtvType4StepRate.setTitle(String.valueOf(insolePoint.getStepFrequency()));

                                        if (hrPoint != null) idTtvType4Hr.setTitle(String.valueOf(hrPoint.getHrValue()));
                                        if (index == gpsPointCount - 1) {
                                            idTtvType4UsingTime.setTitle(CommonUtils.getFormatTimeString(chartData.getType4().getTime() / 1000));
                                        } else
                                            idTtvType4UsingTime.setTitle(CommonUtils.getFormatTimeString(point.getRunningTime() / 1000));
                                    }
                                    break;
                            }
                            return true;
                        }
                    });
                }
                break;
        }
        ((ResultChartDataActivity) getActivity()).cancleDialog();
    }

    /**
     * Adds nothing to the base behavior; the bindings are released earlier, in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the @BindView fields along with the view; the next onCreateView binds
        // them again.
        unbinder.unbind();
    }
}
