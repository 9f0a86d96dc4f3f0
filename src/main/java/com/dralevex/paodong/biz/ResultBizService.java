/*
 * Builds the view data for a finished run's result screens from a run DTO, its GPS, heart-rate and
 * insole point lists, and local Realm records, and keeps the result-page text content stored in
 * Realm. setDetailActivityData cuts the GPS track into per-kilometre rows and marks the highest
 * and lowest value in each column. setResultAllFragData turns the device summary JSON into the
 * summary and gait views and reads its text from a language-specific asset. getRunResultDetailData
 * fills a chart screen from recent insole runs and sets the shared yMax field as it goes. Content
 * comes from bundled asset JSON or a remote API, and saveRunResultContentsToDb replaces all
 * earlier rows with it in one transaction.
 */
package com.dralevex.paodong.biz;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dralevex.mobile.R;
import com.dralevex.paodong.application.PaodongApplication;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.Configure;
import com.dralevex.paodong.core.util.StorageUtils;
import com.dralevex.paodong.core.database.DbHelper;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.model.database.DetialContent;
import com.dralevex.paodong.model.database.GpsPoint;
import com.dralevex.paodong.model.database.HeartRatePoint;
import com.dralevex.paodong.model.database.InsolePoint;
import com.dralevex.paodong.model.database.OverStridingStategy;
import com.dralevex.paodong.model.database.ResultsContent;
import com.dralevex.paodong.model.database.Running;
import com.dralevex.paodong.model.database.RunningDevice;
import com.dralevex.paodong.model.database.StepFreqStrategy;
import com.dralevex.paodong.model.database.TouchBlankStrategy;
import com.dralevex.paodong.model.database.TrainContent;
import com.dralevex.paodong.model.entity.api.ApiServiceFactory;
import com.dralevex.paodong.model.entity.api.RunResultZipApi;
import com.dralevex.paodong.model.entity.api.RunResultsApi;
import com.dralevex.paodong.model.entity.dto.ChartPointDto;
import com.dralevex.paodong.model.entity.dto.FootStatDto;
import com.dralevex.paodong.model.entity.dto.HRDeviceParamDto;
import com.dralevex.paodong.model.entity.dto.InsoleDeviceParamDto;
import com.dralevex.paodong.model.entity.dto.ResultsContentDto;
import com.dralevex.paodong.model.entity.dto.RunningDeviceDto;
import com.dralevex.paodong.model.entity.dto.RunningDto;
import com.dralevex.paodong.model.entity.dto.RunningShoeDto;
import com.dralevex.paodong.model.entity.view.DetailListData;
import com.dralevex.paodong.model.entity.view.DeviceResultData;
import com.dralevex.paodong.model.entity.view.ResultAllFragData;
import com.dralevex.paodong.model.entity.view.ResultDetailData;
import com.dralevex.paodong.model.entity.view.ResultGiatData;
import com.dralevex.paodong.model.entity.view.ResultHolderData;
import com.dralevex.paodong.model.entity.view.RunResultDetail;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.MathUtils;
import com.dralevex.paodong.utils.TimeUtils;
import com.dralevex.paodong.utils.ZipUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 一次跑步结果相关.(内容)
 */
public class ResultBizService implements Serializable{

    /**
     * Logger for the error-level trace messages written by setResultAllFragData and fixNumber; its
     * category is RunBizService, not this class.
     */
    Logger logger = Logger.getLogger(RunBizService.class);

    /**
     * Holder idiom: the JVM initialises INSTANCE the first time getInstance touches
     * InstanceHolder, and class initialisation is thread-safe, so no explicit locking is needed.
     */
    private static class InstanceHolder{
        static final ResultBizService INSTANCE = new ResultBizService();
    }

    public static ResultBizService getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * Because the class is Serializable, deserialisation would otherwise produce a second object;
     * returning getInstance() here makes a deserialised copy resolve to the shared instance.
     */
    private Object readResolve() {
        return getInstance();
    }


    /**
     * Shared chart state on the singleton: getRunResultDetailData sets it to 0, buildChartPoint
     * raises it to the largest plotted value, and getRunResultDetailData then rounds it per chart
     * type. It is only meaningful between that reset and the rounding, so chart builds must not
     * overlap.
     */
    public int yMax = 0;//折线图y轴最大值

    /**
     * 解析数据数据
     * @param runningDto
     * @param gpsTrackPoints
     * @param hrPoints
     * @param insoleTrackPoints
     * @return
     */
    public ResultDetailData setDetailActivityData(RunningDto runningDto, ArrayList<GpsPoint> gpsTrackPoints, ArrayList<HeartRatePoint> hrPoints, ArrayList<InsolePoint> insoleTrackPoints){
        // Only device types 0, 1, 10 and 11 fill the list and chart data. For any other type the
        // result holds empty containers that carry only the device type.
        ResultDetailData resultDetailData = new ResultDetailData();
        DetailListData detailListData = new DetailListData();
        DeviceResultData deviceResultData = new DeviceResultData();
        deviceResultData.setDeviceType(runningDto.getDeviceType());
        detailListData.setDeviceType(runningDto.getDeviceType());

        // The chart data uses this list, loaded again from RunBizService with the arguments 0 and
        // null. The per-kilometre loop below walks the gpsTrackPoints argument.
        ArrayList<GpsPoint> gpsTrackPointDtos = RunBizService.getInstance().getGpsPointsByRunningId(runningDto.getId(), 0, null);

        switch (runningDto.getDeviceType()){
            case 0:
            case 1:
            case 10:
            case 11:
                DeviceResultData.ResultType4Data resultType4Data = deviceResultData.new ResultType4Data();
                resultType4Data.setInsolePointDtos(insoleTrackPoints);
                resultType4Data.setGpsPointDtos(gpsTrackPointDtos);
                resultType4Data.setHeartRatePointDtos(hrPoints);
                resultType4Data.setPace(runningDto.getAvgPace());
                resultType4Data.setTime(runningDto.getRunningTime());
                resultType4Data.setDis(runningDto.getDistance());
                RunningDeviceDto insoleDeviceDto = runningDto.getInsoleDevice();
                RunningDeviceDto hrDeviceDto = runningDto.getHrDevice();
                if(insoleDeviceDto != null){
                    // The device's summary is a JSON string parsed with fastjson. A null parse
                    // result or a missing FootStatDto would throw in the lines below.
                    InsoleDeviceParamDto insoleDeviceParamDto = JSON.parseObject(insoleDeviceDto.getSummaryValueJson(),InsoleDeviceParamDto.class);
                    if(runningDto.getRunningTime() > 0){
                        // Steps per minute from the insole's foot step count and running time in
                        // milliseconds. For example, 3000 steps over 1,200,000 ms gives
                        // 3000*60/1200 = 150.
                        resultType4Data.setStepRate((int) (insoleDeviceParamDto.getFootStepCount()*60.0f/(runningDto.getRunningTime()/1000.0f)));
                        FootStatDto footStatDto = insoleDeviceParamDto.getFootStatDto();
                        // A flight time of 0 or above 1000 is replaced by the step period minus
                        // contact time. It uses the run's own step count, not the insole count.
                        // For example, 1,200,000 ms over 3000 steps is 400 ms per step, and with
                        // gct 250 the flight becomes 150. With no steps it becomes 0.
                        if (footStatDto.getFlight() == 0 || footStatDto.getFlight() > 1000) {
                            footStatDto.setFlight((int) (runningDto.getStepCount() == 0 ? 0 : runningDto.getRunningTime() / runningDto.getStepCount() - footStatDto.getGct()));
                        }
                        // Because the flight replacement above has already run, this branch is
                        // reached only when all three phases are zero and the flight is still zero
                        // after that replacement.
                        if(footStatDto.getProcess1() == 0 && footStatDto.getProcess2() == 0
                                && footStatDto.getProcess3() ==0 && footStatDto.getFlight() == 0) {
                            footStatDto = estimateFootStat(footStatDto, insoleDeviceParamDto, runningDto.getRunningTime());
                        }
                        // Contact-to-flight ratio, for example 250/150 ≈ 1.67. It is 0 when flight
                        // is zero or negative, and flight is negative whenever gct exceeds the
                        // step period.
                        float flightPercent = footStatDto.getFlight() > 0 ? (float) footStatDto.getGct() / footStatDto.getFlight() : 0;
                        resultType4Data.setFlightPercent(flightPercent);
                    }
                }
                if(hrDeviceDto != null){
                    HRDeviceParamDto paramDto = JSON.parseObject(hrDeviceDto.getSummaryValueJson(), HRDeviceParamDto.class);
                    resultType4Data.setAvgHr(paramDto.getAvgHr());
                }

                DetailListData.DetailItem detailItem;
                ArrayList<DetailListData.DetailItem> listDto = new ArrayList<>();
                GpsPoint preGpspoint = null, nextGpsPoint = null;
                int km = 0;//当前公里
                // The minimum trackers start high (pace 9000, step rate and contact 1000, heart
                // rate 900) so that the first real value replaces them. An index still at 0 after
                // the loop means no segment qualified, and 0 is later mapped to the first row.
                long prePace = 0, minPace = 9000, maxPace = 0, curPace;
                int maxPaceIndex = 0, minPaceIndex = 0;
                long preTime, nextTime;
                int touchTime = 0, stepCount = 0;

                int stepRate = 0, maxStepRate = 0, minStepRate = 1000;//步频（每分钟）
                int maxStepRateIndex = 0, minStepRateIndex = 0;//步频（每分钟）

                int stepTouch = 0, maxStepTouch = 0, minStepTouch = 1000;//触地时间
                int maxStepTouchIndex = 0, minStepTouchIndex = 0;//触地时间

                long allHeartRate = 0;//心率
                int hrCount = 0;
                int avgHr, maxAvgHr = 0, minAvgHr = 60 * 15;
                int maxAvgHrIndex = 0, minAvgHrIndex = 0;

                int maxHr = 0, maxMaxHr = 0, minMaxHr = 60 * 15;//最大心跳
                int maxMaxHrIndex = 0, minMaxHrIndex = 0;

                int hrDistance = 0, maxHrDistance = 0, minHrDistance = 0;
                int maxHrDistanceIndex = 0, minHrDistanceIndex = 0;

                // preGpspoint holds the start of the current segment and begins as the first
                // point. A segment closes only at a point with mark flag 1 or 3 or at the last
                // point, so rows follow the marks, not the raw point count.
                if (gpsTrackPoints != null) {
                    for (int in = 0; in < gpsTrackPoints.size(); in++) {
                        nextGpsPoint = gpsTrackPoints.get(in);
                        if (preGpspoint == null) {
                            preGpspoint = nextGpsPoint;
                        }
                        // 只在公里标记点或最后一个点统计一段
                        if (nextGpsPoint.getMarkFlag() != 1 && nextGpsPoint.getMarkFlag() != 3 && in != (gpsTrackPoints.size() - 1)) {
                            continue;
                        }
                        detailItem = detailListData.new DetailItem();
                        detailItem.setTime(CommonUtils.getFormatTimeString(nextGpsPoint.getRunningTime() / 1000));
                        double px;
                        // A segment closed by a mark covers a full 1000 m. The first segment's
                        // time is the point's running time from the start, and later segments use
                        // the difference from the previous mark.
                        if (in != (gpsTrackPoints.size() - 1)) {
                            km++;
                            px = 1000.0;
                            if (km == 1) {
                                nextTime = nextGpsPoint.getRunningTime();
                            } else {
                                nextTime = nextGpsPoint.getRunningTime() - preGpspoint.getRunningTime();
                            }
                            detailItem.setKm(String.valueOf(km));
                            // The collect time at the segment end is the upper bound for the
                            // insole and heart-rate scans below. preCollectTime is the lower
                            // bound.
                            preTime = nextGpsPoint.getCollectTime();//本段结束时间
                        } else {
                            // The last point closes a remainder segment. Its distance is the total
                            // minus the full kilometres already counted; for example, 5300 m at km
                            // 6 gives 5300 - 5000 = 300 m, and a run without marks uses the whole
                            // distance.
                            km++;
                            if (km == 1) {
                                nextTime = nextGpsPoint.getRunningTime();
                                px = runningDto.getDistance();
                            } else {
                                nextTime = nextGpsPoint.getRunningTime() - preGpspoint.getRunningTime();
                                px = runningDto.getDistance() - (km - 1) * 1000;
                            }

                            // The last row is labelled with the formatted total distance, not a
                            // kilometre number.
                            detailItem.setKm(CommonUtils.getFormatDistanceString(runningDto.getDistance()));
                            preTime = gpsTrackPoints.get(gpsTrackPoints.size() - 1).getCollectTime();//本段结束时间
                        }
                        if (in != (gpsTrackPoints.size() - 1)) {
                            // Milliseconds per metre, which equals seconds per kilometre
                            // numerically. For example, 300,000 ms over 1000 m gives 300.
                            curPace = (long) (nextTime / px);
                            detailItem.setPace(CommonUtils.getFormatPaceString(curPace));
                        } else {
                            // The final pace is taken from the run's total running time, not the
                            // last point's time, so time after the last GPS fix is included in the
                            // remainder.
                            curPace = (long) ((runningDto.getRunningTime() - preGpspoint.getRunningTime()) / px);
                            detailItem.setPace(CommonUtils.getFormatPaceString(curPace));
                        }
                        //公里配速
                        if (km == 1) {
                            detailItem.setCompareLast("--");
                            detailItem.setColorCompareLast(0);
                        } else if (km > 1) {
                            long timeDiff = curPace - prePace;
                            if (timeDiff > 0) {
                                detailItem.setCompareLast("+" + CommonUtils.getFormatPaceString(Math.abs(timeDiff)));
                                detailItem.setColorCompareLast(2);
                            } else {
                                detailItem.setCompareLast("-" + CommonUtils.getFormatPaceString(Math.abs(timeDiff)));
                                detailItem.setColorCompareLast(1);
                            }
                        }
                        // km is at least 1 here, so prePace always takes the current pace.
                        prePace = km > 0 ? curPace : prePace;//记录上一次配速
                        // The >= and <= comparisons let a later segment win ties for both minimum
                        // and maximum. The stored indices are 1-based kilometre numbers.
                        if (minPace >= curPace) {//获取最小的配速
                            minPaceIndex = km;
                            minPace = curPace;
                        }
                        if (maxPace <= curPace) {//获取最大的配速
                            maxPaceIndex = km;
                            maxPace = curPace;
                        }

                        long preCollectTime = preGpspoint.getCollectTime();//上个gps点的时间

                        touchTime = 0;
                        stepCount = 0;
                        // The scan relies on insole points being sorted by collect time, because
                        // it stops at the first point past the segment end. Foot step counts are
                        // treated as running totals: with a previous point at 96 and window points
                        // at 100 and 104, stepCount becomes 4 + 4 = 8.
                        if (insoleTrackPoints != null) {//鞋垫轨迹
                            for (int i = 0; i < insoleTrackPoints.size(); i++) {
                                InsolePoint insolePointDto = insoleTrackPoints.get(i);
                                if (insolePointDto.getCollectTime().getTime() > preTime) {
                                    break;
                                }
                                if (insolePointDto.getCollectTime().getTime() >= preCollectTime) {
                                    touchTime = touchTime + insolePointDto.getRealGct();//鞋垫采集GCT加起来
                                    if (i != 0) {
                                        stepCount = stepCount + insolePointDto.getFootStepCount() - insoleTrackPoints.get(i - 1).getFootStepCount();
                                    } else {
                                        stepCount = stepCount + insolePointDto.getFootStepCount();//有数据的步数加起来
                                    }
                                    // Counts the insole points inside the window. The count is the
                                    // divisor for the average contact time below.
                                    stepTouch++;
                                }
                            }
                        }

                        //计算步频
                        if (0 != curPace) {
                            if (nextTime == 0) {
                                stepRate = Integer.parseInt(listDto.get(listDto.size() - 1).getStepRate());
                            } else {
                                stepRate = (int) (stepCount * 60.0f *1000 / nextTime);
                            }
                        } else {
                            stepRate = 0;
                        }


                        if (maxStepRate <= stepRate) {//获取最大的步频
                            maxStepRateIndex = km;
                            maxStepRate = stepRate;
                        }
                        if (minStepRate >= stepRate) {//获取最小的步频
                            minStepRateIndex = km;
                            minStepRate = stepRate;
                        }
                        detailItem.setStepRate(String.valueOf(stepRate));

                        // The summed contact time becomes the average per insole point in the
                        // window, or 0 when the window was empty.
                        touchTime = stepTouch > 0 ? (int) (touchTime / stepTouch) : 0;
                        if (maxStepTouch <= touchTime) {
                            maxStepTouchIndex = km;
                            maxStepTouch = touchTime;
                        }//最大

                        if (minStepTouch >= touchTime) {
                            minStepTouchIndex = km;
                            minStepTouch = touchTime;
                        }//最小
                        detailItem.setTouchTime(String.valueOf(touchTime));
                        // The point counter is cleared only after it has been used as the divisor,
                        // so each segment counts from zero.
                        stepTouch = 0;//统计过清零


                        // Heart-rate accumulators are per segment. maxHr is reset here, while
                        // maxMaxHr and minMaxHr keep the extremes across segments.
                        allHeartRate = 0;
                        hrCount = 0;
                        maxHr = 0;
                        //心跳
                        if (hrPoints != null) {
                            for (int i = 0; i < hrPoints.size(); i++) {
                                HeartRatePoint hrPointDto = hrPoints.get(i);
                                // Points before the segment start are skipped, and the scan stops
                                // at the first point after the segment end. This relies on the
                                // points being sorted by collect time.
                                if (hrPointDto.getCollectTime().getTime() >= preCollectTime) {
                                    if (hrPointDto.getCollectTime().getTime() < preCollectTime || hrPointDto.getCollectTime().getTime() > preTime) {
                                        break;//超出时间断，停止遍历
                                    }
                                    allHeartRate = allHeartRate + hrPointDto.getHrValue();//心率加起来
                                    hrCount++;

                                    if (maxHr < hrPointDto.getHrValue())//获取当前区间的最大心率
                                        maxHr = hrPointDto.getHrValue();
                                }
                            }
                        }
                        // Integer average of the window's heart-rate values, clamped to 0 if
                        // negative, and 0 when the window had no points.
                        if (hrCount > 0) {
                            avgHr = (int) (allHeartRate / hrCount);
                            avgHr = avgHr >= 0 ? avgHr : 0;
                        } else {
                            avgHr = 0;
                        }
                        if (allHeartRate > 0 && avgHr > 0) {
                            // Efficiency from distance, time and beats per minute. For example,
                            // 1000 m in 300,000 ms at 150 bpm gives 1000*100000/300000 = 333.3,
                            // divided by 2.5 is 133. When the loop index is 1, the max and min
                            // trackers are both seeded with this value.
                            hrDistance = (int) ((px * 100000.0) / nextTime / (avgHr / 60.0));
                            if (in == 1) {//初始化
                                maxHrDistance = hrDistance;
                                minHrDistance = hrDistance;
                            }

                        } else {
                            hrDistance = 0;
                        }
                        if (maxHrDistance <= hrDistance) {//获取最大的跑步效率
                            maxHrDistanceIndex = km;
                            maxHrDistance = hrDistance;
                        }
                        // When this segment is not a new low, hrDistance is overwritten with the
                        // current minimum. The line after the row is added then stores hrDistance
                        // back into minHrDistance, so minHrDistance carries the running lowest
                        // value into the next segment.
                        if (minHrDistance >= hrDistance) //获取最小的跑步效率
                            minHrDistanceIndex = km;
                        else
                            hrDistance = minHrDistance;

                        // Extremes of the per-segment average and maximum heart rate are tracked
                        // the same way as pace, with ties going to the later kilometre.
                        if (maxAvgHr <= avgHr) {//获取最大平均心率
                            maxAvgHrIndex = km;
                            maxAvgHr = avgHr;
                        }
                        if (minAvgHr >= avgHr) {//获取最小平均心率
                            minAvgHrIndex = km;
                            minAvgHr = avgHr;
                        }
                        if (maxMaxHr <= maxHr) {//获取最大心率
                            maxMaxHrIndex = km;
                            maxMaxHr = maxHr;
                        }
                        if (minMaxHr >= maxHr) {//获取最小的最大心率
                            minMaxHrIndex = km;
                            minMaxHr = maxHr;
                        }
                        detailItem.setAvgHr(String.valueOf(avgHr));
                        detailItem.setMaxHr(String.valueOf(maxHr));
                        // The row is added only after all its fields are set. The step-rate
                        // fallback above reads the most recently added row.
                        listDto.add(detailItem);//循环添加

                        minHrDistance = hrDistance;
                        preGpspoint = nextGpsPoint;
                    }
                }
                // Converts the 1-based kilometre indices to list positions: an index of 0 (never
                // updated) maps to row 0, and otherwise km - 1 is the row. Colour 2 marks the
                // highest value in a column and colour 1 the lowest. If both land on the same row,
                // the later call sets that column's colour to 1.
                if (listDto.size() > 0 && gpsTrackPoints.size() > 0) {
                    listDto.get(maxPaceIndex == 0 ? maxPaceIndex : maxPaceIndex - 1).setPaceColor(2);
                    listDto.get(minPaceIndex == 0 ? minPaceIndex : minPaceIndex - 1).setPaceColor(1);

                    listDto.get(maxStepRateIndex == 0 ? maxStepRateIndex : maxStepRateIndex - 1).setStepRateColor(2);
                    listDto.get(minStepRateIndex == 0 ? minStepRateIndex : minStepRateIndex - 1).setStepRateColor(1);

                    listDto.get(maxStepTouchIndex == 0 ? maxStepTouchIndex : maxStepTouchIndex - 1).setTouchTimeColor(2);
                    listDto.get(minStepTouchIndex == 0 ? minStepTouchIndex : minStepTouchIndex - 1).setTouchTimeColor(1);

                    listDto.get(maxAvgHrIndex == 0 ? maxAvgHrIndex : maxAvgHrIndex - 1).setAvgHrClolor(2);
                    listDto.get(minAvgHrIndex == 0 ? minAvgHrIndex : minAvgHrIndex - 1).setAvgHrClolor(1);

                    listDto.get(maxMaxHrIndex == 0 ? maxMaxHrIndex : maxMaxHrIndex - 1).setMaxHrCloror(2);
                    listDto.get(minMaxHrIndex == 0 ? minMaxHrIndex : minMaxHrIndex - 1).setMaxHrCloror(1);

                    listDto.get(maxHrDistanceIndex == 0 ? maxHrDistanceIndex : maxHrDistanceIndex - 1).setHrDisColor(2);
                    listDto.get(minHrDistanceIndex == 0 ? minHrDistanceIndex : minHrDistanceIndex - 1).setHrDisColor(1);
                }
                detailListData.setItemType4s(listDto);
                deviceResultData.setType4(resultType4Data);
                break;
        }
        resultDetailData.setResultDetailDataData(detailListData);
        resultDetailData.setResultDetailChartData(deviceResultData);
        return resultDetailData;
    }

    /**
     * 触地分布缺失时, 按鞋垫参数估算各阶段触地时长和腾空时间
	 * @param footStatDto
	 * @param insoleParamDto
	 * @param runTime
	 * @return
     */
    private FootStatDto estimateFootStat(FootStatDto footStatDto, InsoleDeviceParamDto insoleParamDto, long runTime){
        // Touch type 1 rescales the three phases of gct_in_fore to the insole's gct. For example,
        // phases 20, 50 and 130 of 200 with gct 250 become 25, 62 and 162. If gct_in_fore is 0 the
        // float division gives infinity or NaN, which the int cast turns into an extreme value or
        // 0.
        if(insoleParamDto.getTouchType() == 1){

            int oldProcess1  = footStatDto.getHeel_start_in_fore();
            int oldProcess2  = footStatDto.getHeel_gct_in_fore();
            int oldProcess3  = footStatDto.getGct_in_fore() - footStatDto.getHeel_start_in_fore() - footStatDto.getHeel_gct_in_fore();
            int oldProcess  = footStatDto.getGct_in_fore();
            int gct = (int) insoleParamDto.getGct();

            int newProcess1  = (int) (gct * oldProcess1 * 1.0f/ oldProcess);
            int newProcess2  = (int) (gct * oldProcess2 * 1.0f / oldProcess);
            int newProcess3  = (int) (gct * oldProcess3 * 1.0f/ oldProcess);

            // The estimated flight is the step period minus contact time, using the insole's own
            // foot step count. For example, 1,200,000 ms over 3000 steps is 400 ms per step, minus
            // gct 250 gives 150. With no steps it is 0.
            int interval  = insoleParamDto.getFootStepCount() > 0 ?  (int)(runTime / insoleParamDto.getFootStepCount())- insoleParamDto.getGct() : 0;

            Log.e("OverStridingInCal: ", " heel "+ newProcess1+ " whole "+ newProcess2 + " font "+newProcess3 +" inAir " );
            footStatDto.setProcess1(newProcess1);
            footStatDto.setProcess2(newProcess2);
            footStatDto.setProcess3(newProcess3);
            footStatDto.setFlight(interval);
        }else {
            // For other touch types, the middle phase is heel_gct + fore_gct - gct_in_heel, so the
            // denominator reduces to gct_in_heel. For example, heel_gct 120, fore_gct 180 and
            // gct_in_heel 200 give a middle phase of 100. With gct 250 the phases become 25, 125
            // and 100, which sum back to 250.
            int oldProcess1 = footStatDto.getGct_in_heel();
            int oldProcess2 = footStatDto.getHeel_gct() + footStatDto.getFore_gct() - footStatDto.getGct_in_heel();//最后2步合并,适用于更多的波形图
            int oldProcess = footStatDto.getHeel_gct() + footStatDto.getFore_gct() - oldProcess2;
            int gct = (int) insoleParamDto.getGct();

            int newProcess1 = (int) (gct * (footStatDto.getHeel_gct() - oldProcess2) * 1.0f / oldProcess);
            int newProcess2 = (int) (gct * oldProcess2 * 1.0f / oldProcess);
            int newProcess3 = (int) (gct * (footStatDto.getFore_gct() - oldProcess2) * 1.0f / oldProcess);

            int interval  = insoleParamDto.getFootStepCount() > 0 ? (int)(runTime / insoleParamDto.getFootStepCount()) - insoleParamDto.getGct() : 0;
            Log.e("OverStridingInCal: ", " heel " + newProcess1 + " whole " + newProcess2 + " font " + newProcess3 + " inAir " + interval);
            footStatDto.setProcess1(newProcess1);
            footStatDto.setProcess2(newProcess2);
            footStatDto.setProcess3(newProcess3);
            footStatDto.setFlight(interval);
        }
        return footStatDto;
    }


    /*---------------------------------------额外数据-----------------------------------------*/
    public ResultHolderData setResultAllFragData(RunningDto runningDto, RunningShoeDto shoeDto, Realm db){
        // The method opens its own connection when given a null or closed Realm and closes it at
        // the end only in that case. The caller's Realm is never closed here.
        float overStridingVal = 0;
        float flightPercent = 0;
        ResultsContentDto.DataBean dataDto = null;
        int dbOpenCount = 0;
        if(db == null || db.isClosed()){
            db = DbHelper.getInstance().getDbConnect();
            dbOpenCount = 1;
        }

        ResultHolderData resultHolderData = new ResultHolderData();
        ResultAllFragData allFragData = new ResultAllFragData();
        ResultGiatData resultGiatData = new ResultGiatData();

        // A language setting of 0 follows the device locale. Values 1, 2 and 3 choose
        // DefaultResult.json, DefaultResult-tw.json and DefaultResult-en.json, and any other value
        // leaves filePath null.
        int language = PreferenceHelper.getInt(PaodongApplication.getAppContext(), "setting_language");
        String filePath = null;
        if(language == 0){
            Locale locale = Locale.getDefault();
            String deviceLanguage = locale.getLanguage();
            // A Chinese locale with country HK or TW uses the -tw file, and any other Chinese
            // locale uses the default file.
            if (deviceLanguage.equals(Locale.CHINESE.getLanguage())) {
                if (locale.getCountry().equals("HK") || locale.getCountry().equals("TW")) {
                    filePath = "DefaultResult-tw.json";
                } else {
                    filePath = "DefaultResult.json";
                }
            } else if (deviceLanguage.equals(Locale.ENGLISH.getLanguage())) {
                filePath = "DefaultResult-en.json";
            } else if (deviceLanguage.equals(Locale.TRADITIONAL_CHINESE.getLanguage())) {
                filePath = "DefaultResult-tw.json";
            } else {
                filePath = "DefaultResult.json";
            }
        }else if(language == 1){
            filePath = "DefaultResult.json";
        }else if(language == 2){
            filePath = "DefaultResult-tw.json";
        }else if(language == 3){
            filePath = "DefaultResult-en.json";
        }

        try {
            // Each call parses the asset with Gson and also rewrites all result-content tables in
            // Realm from it. An IOException is only printed, and dataDto then stays null.
            String resultJson = readAssetFile(filePath);
            if(!TextUtils.isEmpty(resultJson)) {
                ResultsContentDto temp = new Gson().fromJson(resultJson, new TypeToken<ResultsContentDto>() {
                }.getType());
                dataDto = temp.getData();
                ResultBizService.getInstance().saveRunResultContentsToDb(temp, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(dataDto != null){

            resultGiatData.setUnder_pronation_advice(dataDto.getUnder_pronation_advice());
            resultGiatData.setUnder_pronation_memo(dataDto.getUnder_pronation_memo());
            resultGiatData.setUnder_pronation_question(dataDto.getUnder_pronation_question());
            resultGiatData.setUnknow_pronation_memo(dataDto.getUnknow_pronation_memo());
            resultGiatData.setNormal_pronation_memo(dataDto.getNormal_pronation_memo());
            resultGiatData.setOver_pronation_advice(dataDto.getOver_pronation_advice());
            resultGiatData.setOver_pronation_memo(dataDto.getOver_pronation_memo());
            resultGiatData.setOver_pronation_question(dataDto.getOver_pronation_question());
            resultGiatData.setOver_striding_advice(dataDto.getOver_striding_advice());
            resultGiatData.setOver_striding_question(dataDto.getOver_striding_question());
            resultGiatData.setOver_striding_threshold(dataDto.getOver_striding_threshold());
            resultGiatData.setRes_url(dataDto.getRes_url());
            resultGiatData.setShoe_advice_high_speed(dataDto.getShoe_advice_high_speed());
            resultGiatData.setShoe_advice_normal_pronation(dataDto.getShoe_advice_normal_pronation());
            resultGiatData.setShoe_advice_normal_speed(dataDto.getShoe_advice_normal_speed());
            resultGiatData.setShoe_advice_over_pronation(dataDto.getShoe_advice_over_pronation());
            resultGiatData.setShoe_advice_under_pronation(dataDto.getShoe_advice_under_pronation());
            resultGiatData.setStep_freq_advice(dataDto.getStep_freq_advice());
            resultGiatData.setStep_freq_question(dataDto.getStep_freq_question());
            resultGiatData.setStep_freq_threshold(dataDto.getStep_freq_threshold());
            resultGiatData.setTouch_blank_advice(dataDto.getTouch_blank_advice());
            resultGiatData.setTouch_blank_question(dataDto.getTouch_blank_question());
            resultGiatData.setTouch_blank_threshold(dataDto.getTouch_blank_threshold());
            resultGiatData.setVersion(dataDto.getVersion());
        }

        // Knee memos are chosen by exact bounds from the content: a band from 0 to 3.3 is the
        // normal memo and a band starting at 3.3 is the high memo. Bands with other bounds are
        // ignored, and a later matching band overwrites an earlier one.
        List<ResultsContentDto.DataBean.OverStridingStrategyBean> overStridingStategy = dataDto.getOver_striding_strategy();
        logger.error("overStridingStategy="+overStridingStategy);
        if(overStridingStategy != null && overStridingStategy.size()>0){
            for(ResultsContentDto.DataBean.OverStridingStrategyBean strategyBean : overStridingStategy){
                if(strategyBean.getMax() == 3.3 && strategyBean.getMin() == 0){
                    resultGiatData.setKnee_normal_memo(strategyBean.getMemo());
                }else if(strategyBean.getMin() == 3.3){
                    resultGiatData.setKnee_high_memo(strategyBean.getMemo());
                }
            }
        }

        // A step-frequency band with max 180 gives the low memo and one with min 180 gives the
        // normal memo. This mirrors the 180 spm floor used for chart scaling only in its number.
        List<ResultsContentDto.DataBean.StepFreqStrategyBean> stepFreqStrategy = dataDto.getStep_freq_strategy();
        if(stepFreqStrategy != null && stepFreqStrategy.size()>0){
            for(ResultsContentDto.DataBean.StepFreqStrategyBean strategyBean : stepFreqStrategy){
                if(strategyBean.getMax() == 180){
                    resultGiatData.setSpm_low_memo(strategyBean.getMemo());
                }else if(strategyBean.getMin() == 180.0){
                    resultGiatData.setSpm_normal_memo(strategyBean.getMemo());
                }
            }
        }


        // A touch-blank band with max 1.5 is normal and one with max 10 is high. Every other band
        // falls through to the no-data memo, so the last such band wins.
        List<ResultsContentDto.DataBean.TouchBlankStrategyBean> touchBlankStrategy = dataDto.getTouch_blank_strategy();
        if(touchBlankStrategy != null && touchBlankStrategy.size()>0){
            for(ResultsContentDto.DataBean.TouchBlankStrategyBean strategyBean : touchBlankStrategy){
                if(strategyBean.getMax() == 1.5){
                    resultGiatData.setTouch_normal_memo(strategyBean.getMemo());
                }else if(strategyBean.getMax() == 10){
                    resultGiatData.setTouch_high_memo(strategyBean.getMemo());
                }else{
                    resultGiatData.setTouch_no_memo(strategyBean.getMemo());
                }
            }
        }

        // Running time is in milliseconds and is divided by 1000 before being formatted as a time
        // string.
        allFragData.setRunningType(runningDto.getRunningType());
        allFragData.setDeviceType(runningDto.getDeviceType());
        allFragData.setRunningTime(CommonUtils.getFormatTimeString(runningDto.getRunningTime() / 1000));
        allFragData.setDistance(CommonUtils.formatterDis(runningDto.getDistance()));
        allFragData.setIsChina(runningDto.getIsChina() == 1);
        allFragData.setRunningId(runningDto.getId());
        allFragData.setShoeId(runningDto.getShoeId());
        allFragData.setPace(CommonUtils.getFormatPaceString(runningDto.getAvgPace()));
        resultGiatData.setPace(runningDto.getAvgPace());

        RunningDeviceDto runningDeviceDtoHR = runningDto.getHrDevice();
        RunningDeviceDto runningDeviceDtoInsole = runningDto.getInsoleDevice();
        int pronationType = 0;
        // Device type 0 shows dashes, type 1 shows heart-rate values, and types 10 and 11 show
        // insole gait data. Any other type leaves these fields unset.
        switch(runningDto.getDeviceType()){
            case 0:
                allFragData.setTouchTime("--");
                allFragData.setStepRate("--");
                break;

            case 1:
                if(runningDeviceDtoHR != null){
                    HRDeviceParamDto hrParamDto = JSON.parseObject(runningDeviceDtoHR.getSummaryValueJson(), HRDeviceParamDto.class);
                    // The value passed to setMaxHr uses the same ratio as the per-kilometre
                    // hrDistance, not a heart rate. For example, 5000 m at an average of 150 bpm
                    // over 1,500,000 ms gives 3e10 / 2.25e8 ≈ 133. A zero average gives 0.
                    int maxHr = hrParamDto.getAvgHr() > 0 ? (int)(((runningDto.getDistance() * 100000.0 * 60 )/ (hrParamDto.getAvgHr() * runningDto.getRunningTime()))) : 0;
                    allFragData.setAvgHr(String.valueOf(hrParamDto.getAvgHr()));
                    allFragData.setMaxHr(String.valueOf(maxHr));
                    allFragData.setStepRate("--");
                }
                break;

            case 10:
            case 11:
                if(runningDeviceDtoHR != null){
                    HRDeviceParamDto hrParamDto = JSON.parseObject(runningDeviceDtoHR.getSummaryValueJson(), HRDeviceParamDto.class);
                    allFragData.setAvgHr(String.valueOf(hrParamDto.getAvgHr()));
                }
                if(runningDeviceDtoInsole != null){
                    //获取鞋垫数据
                    InsoleDeviceParamDto insoleDeviceParamDto = JSON.parseObject(runningDeviceDtoInsole.getSummaryValueJson(),InsoleDeviceParamDto.class);
                    FootStatDto footStatDto = insoleDeviceParamDto.getFootStatDto();
                    // The same flight replacement as in setDetailActivityData, so both screens
                    // show the same derived flight for a run.
                    if (footStatDto.getFlight() == 0 || footStatDto.getFlight() > 1000) {
                        footStatDto.setFlight((int) (runningDto.getStepCount() == 0 ? 0 : runningDto.getRunningTime() / runningDto.getStepCount() - footStatDto.getGct()));
                    }
                    pronationType = insoleDeviceParamDto.getPronationType(); // 内外翻状态

                    int touchType = insoleDeviceParamDto.getTouchType();

                    allFragData.setTouchType(insoleDeviceParamDto.getTouchType());//触地类型
                    allFragData.setPronationType(pronationType);

                    resultGiatData.setTouchType(insoleDeviceParamDto.getTouchType());//触地类型

                    int gct = insoleDeviceParamDto.getGct();
                    if(footStatDto.getProcess1() == 0 && footStatDto.getProcess2() == 0
                            && footStatDto.getProcess3() ==0 && footStatDto.getFlight() == 0) {
                        footStatDto = estimateFootStat(footStatDto, insoleDeviceParamDto, runningDto.getRunningTime());
                    }
                    allFragData.setHeelTouchTime(footStatDto.getProcess1());
                    allFragData.setWholeTouchTime(footStatDto.getProcess2());
                    allFragData.setFontTouchTime(footStatDto.getProcess3());
                    // Flight of 3000 ms or more is shown as 0 air time, but flightPercent below
                    // still uses the raw value.
                    allFragData.setInAirTime(footStatDto.getFlight() >= 3000 ? 0 : footStatDto.getFlight());

                    flightPercent = footStatDto.getFlight() > 0 ? (float) footStatDto.getGct() / footStatDto.getFlight() : 0; // 触地时间与腾空时间之比
                    float touchRatio = 0;
                    float touchScore  = 0;//外翻值
                    if (footStatDto.getProcess2() != 0) {
                        if (footStatDto.getGct() > 0) {
                            if (touchType == 3) {
                                touchRatio = (footStatDto.getProcess1() + footStatDto.getProcess2() / 2) * 1.0f / (footStatDto.getProcess1() + footStatDto.getProcess2() + footStatDto.getProcess3());
                            } else {
                                touchRatio = (footStatDto.getProcess2() / 2) * 1.0f / (footStatDto.getProcess1() + footStatDto.getProcess2() + footStatDto.getProcess3());
                            }
                        }

                        if (touchRatio > 0) {
                        } else {
                            touchRatio = 0;
                        }
                        if (touchRatio > 0) {//计算外翻值
                            int gpsAvgpace = (int) (runningDto.getAvgPace());
                            if (gpsAvgpace > 600) {
                                touchScore = (float) (touchRatio * 0.3 * 10.0);
                            } else if (gpsAvgpace > 480) {
                                touchScore = (float) (touchRatio * 0.5 * 10.0);
                            } else if (gpsAvgpace > 420) {
                                touchScore = (float) (touchRatio * 0.75 * 10.0);
                            } else {
                                touchScore = touchRatio * 10.0f;
                            }
                        }
                    }

                    allFragData.setTouchTime(String.valueOf(gct));//触地时间
                    // Step rate uses the run's step count. A running time under one second, which
                    // is 0 after the integer division, gives "0" instead of dividing by zero.
                    if ((runningDto.getRunningTime() / 1000) > 0) {
                        allFragData.setStepRate(String.valueOf((int) (runningDto.getStepCount() * 60.0f / (runningDto.getRunningTime() / 1000.0f))));
                    } else {
                        allFragData.setStepRate("0");
                    }

                    // A slope_ap of 1 selects calcOverStridingScore, which uses the step period in
                    // ms. Otherwise calcTouchRatio runs with the contact-to-flight ratio computed
                    // above.
                    if(footStatDto.getSlope_ap() == 1){ // 前倾算法跑姿分析
                        if (runningDto.getStepCount() != 0) {
                            int interval = (runningDto.getStepCount() == 0 ? 0 : (int) (runningDto.getRunningTime() / runningDto.getStepCount()));
                            overStridingVal = calcOverStridingScore(footStatDto.getProcess1(), footStatDto.getProcess2(), footStatDto.getProcess3(),
                                    interval, footStatDto.getGct(), insoleDeviceParamDto.getTouchType());

                        } else {
                            logger.error("步数为零");
                            overStridingVal = 0;
                        }
                    }else { // 跑姿分析
                        overStridingVal = calcTouchRatio(footStatDto.getProcess1(),footStatDto.getProcess2(),footStatDto.getProcess3(),footStatDto.getFlight(),
                                flightPercent,insoleDeviceParamDto.getTouchType());
                    }
                    // The score is rounded to hundredths before the 3.3 threshold. For example,
                    // 3.304 rounds to 3.30 and sets true, while 3.306 rounds to 3.31 and sets
                    // false. A score of exactly 0 also counts as true.
                    if(Math.round(overStridingVal * 100)/ 100f <= 3.3 || overStridingVal == 0){
                        allFragData.setOverStridingVal(true);//过度迈步类型
                    }else{
                        allFragData.setOverStridingVal(false);
                    }
                    allFragData.setWalk(flightPercent == 0);//是否无法空中
                    // The data is flagged as in error when the score is 0, the step rate is above
                    // 500, or either ratio is NaN. calcTouchRatio returns NaN when all phases and
                    // flight are zero. The step-rate string is always numeric here because it was
                    // set just above.
                    allFragData.setError(overStridingVal == 0 || Integer.valueOf(allFragData.getStepRate())>500 || Float.valueOf(flightPercent).isNaN()||Float.valueOf(overStridingVal).isNaN());//数据是否错误
                }
                break;
        }

        if(shoeDto!=null){
            allFragData.setShoeExits(true);
            allFragData.setShoeImgUrl(shoeDto.getSeriesImgUrl());
            allFragData.setShoeName(shoeDto.getSeriesName());
        }else{
            allFragData.setShoeExits(false);
        }

        resultHolderData.setResultAllFragData(allFragData);

        logger.error("Giat type " + runningDto.getDeviceType());
        // Insole runs fill the gait values. Other device types show dashes, a step rate of "0" and
        // pronation type 6.
        if(runningDto.getDeviceType() == 10 || runningDto.getDeviceType() == 11 ){
            //鞋垫的相关数据
            resultGiatData.setIsInsole(true);
            resultGiatData.setPronationType(pronationType);
            resultGiatData.setFlightPercent(flightPercent>0?CommonUtils.formatNumber(flightPercent):CommonUtils.formatNumber(0f));
            resultGiatData.setStepRate(allFragData.getStepRate());
        }else{
            resultGiatData.setIsInsole(false);
            resultGiatData.setFlightPercent("--");
            resultGiatData.setStepRate("0");
            resultGiatData.setPronationType(6);
        }
        resultGiatData.setOverStridingVal(overStridingVal);

        if(dbOpenCount == 1){
            DbHelper.getInstance().closeDbConnect(db);
        }
		resultHolderData.setResultGiatData(resultGiatData);
        return resultHolderData;
    }

    /*-------------------------图表解析数据-详情--------------------------*/
    /**
     * 图表详情
     * @param runningDto
     * @param pointType 0、1：膝盖指数图表
     *                  2、3：步频
     *                  4、5：触地腾空比
     *                  6-8：足型
     * @return
     */
    public RunResultDetail getRunResultDetailData(RunningDto runningDto, int pointType, double mTargetValue,Context context){
        // yMax must be cleared before buildChartPoints raises it. Afterwards it is rounded per
        // chart type: for 0 and 1, a max of 5 gives 7 with a floor of 6; for 2 and 3, 176 becomes
        // 180 and then the floor of 200; for 4 and 5, add 2 with a floor of 5. Types 6–8 produce
        // no points, so yMax stays 0.
        yMax = 0;
        RunResultDetail runResultDetail = new RunResultDetail();
        fillDetailData(runResultDetail,pointType,null,mTargetValue,context);
        ArrayList<ChartPointDto> list = buildChartPoints(runningDto, null, pointType);
        runResultDetail.setOverStrideList(list);

        //控制最大比例
        if (pointType == 1 || pointType == 0){
            yMax = yMax + 2;
            yMax = yMax < 6 ? 6 : yMax;
        }else if (pointType == 2 || pointType == 3 ){
            yMax = ( yMax / 10 + 1 ) * 10;
            yMax = yMax < 200 ? 200 : yMax;
        }else if (pointType == 4 || pointType == 5 ){
            yMax = yMax + 2;
            yMax = yMax < 5 ? 5 : yMax;
        }
        runResultDetail.setyMax(yMax);
        return runResultDetail;
    }

    private void fillDetailData(RunResultDetail runResultDetail,int type,Realm db,double mTargetValue,Context context){
        String title = "";
        String chartTitle = "";
        String chartTarget = "";
        String influence = "";
        String path = "";
        // Title strings come from resources for types 0–8. Any other type leaves the title and
        // chart texts empty.
        Resources res = context.getResources();
        if (type ==1 || type ==0){
            title = res.getString(R.string.result_knee_index);
            chartTitle = res.getString(R.string.result_detail_knee_recent_chart);
            chartTarget = res.getString(R.string.result_knee_target);
        }else if (type ==2 || type ==3 ){
            title = res.getString(R.string.result_avg_spm);
            chartTitle = res.getString(R.string.result_detail_cadence_chart);
            chartTarget = res.getString(R.string.result_spm_target);
        }else if (type ==4 || type ==5 ){
            title = res.getString(R.string.common_flight_percent);
            chartTitle = res.getString(R.string.result_detail_cfr_chart);
            chartTarget = res.getString(R.string.result_flight_chart_target);   // the result's own target takes a value
        }else if (type ==6){
            title = res.getString(R.string.common_foot_type_normal);
        }else if (type ==7){
            title = res.getString(R.string.common_foot_type_under);
        }else if (type ==8){
            title = res.getString(R.string.common_foot_type_over);
        }
        int dbOpenCount = 0;
        if(db == null || db.isClosed()){
            db = DbHelper.getInstance().getDbConnect();
            dbOpenCount = 1;
        }
        // Looks up the stored detail content for this chart type. With no row, influence and path
        // stay empty and trainContents stays null.
        DetialContent findFirst = db.where(DetialContent.class).equalTo("type", type).findFirst();
        ArrayList<TrainContent> trainContents = null;
        if (findFirst != null ) {
            influence = findFirst.getInfluences();
            path = findFirst.getFile_name()+ "."+ findFirst.getFile_type();
            if (findFirst.getTrainContents() != null && findFirst.getTrainContents().size()!= 0){
                // Each managed TrainContent is copied into a plain object field by field because
                // the Realm is closed just below. Managed Realm objects cannot be read after their
                // Realm closes.
                trainContents = new ArrayList<>();
                for (TrainContent trainContent:findFirst.getTrainContents()){
                    TrainContent content = new TrainContent();
                    content.setId(trainContent.getId());
                    content.setBreath_point(trainContent.getBreath_point());
                    content.setFeel_point(trainContent.getFeel_point());
                    content.setTraining_point(trainContent.getTraining_point());
                    content.setThumb_name(trainContent.getThumb_name());
                    content.setName(trainContent.getName());
                    content.setVideo_height(trainContent.getVideo_height());
                    content.setVideo_width(trainContent.getVideo_width());
                    content.setVideo_name(trainContent.getVideo_name());
                    trainContents.add(content);
                }
            }
        }
        if(dbOpenCount == 1){
            DbHelper.getInstance().closeDbConnect(db);
        }

        runResultDetail.setTitle(title);
        runResultDetail.setTargetValue((float) mTargetValue);
        runResultDetail.setChartTitle(chartTitle);
        runResultDetail.setInfluence(influence);
        runResultDetail.setChartTarget(chartTarget);
        runResultDetail.setTrainContents(trainContents);
        runResultDetail.setPath(path);
    }

    //解析最近7次鞋垫跑步的曲线数据
    private ArrayList<ChartPointDto> buildChartPoints(RunningDto runningDto, Realm db, int pointType ){
        int dbOpenCount = 0;
        if(db == null || db.isClosed()){
            db = DbHelper.getInstance().getDbConnect();
            dbOpenCount = 1;
        }
        // Selects valid runs from insole devices 10 or 11, for the current user, created at or
        // before this run (so the run itself is included), newest first.
        RealmResults<Running> runningDtos = db.where(Running.class).lessThanOrEqualTo("createTime",runningDto.getCreateTime()).equalTo("valid","1").beginGroup().equalTo("deviceType",11).or().equalTo("deviceType", 10).endGroup().equalTo("userRemoteId", AppSession.userRemoteId).findAllSorted("createTime", Sort.DESCENDING);
        int length = 7;
        int size = runningDtos.size();
        ArrayList<ChartPointDto> pointDtos = new ArrayList<>();
        ChartPointDto chartPointDto;
        int count = 0;
        // Collects at most seven points. Runs whose buildChartPoint returns null are skipped
        // without counting, so the seven points may reach further back than seven runs.
        for (int i = 0; i < size; i++) {
            if (count >= length) break;
            chartPointDto = buildChartPoint(runningDtos.get(i), db, pointType);
            if (chartPointDto != null) {
                count ++;
                pointDtos.add(chartPointDto);
            }
        }
        if(dbOpenCount == 1){
            DbHelper.getInstance().closeDbConnect(db);
        }
        return pointDtos;
    }

    private ChartPointDto buildChartPoint(Running running, Realm db, int pointType){
        ChartPointDto chartPointDto = null;
        float pr = 0;
        RunningDevice runningDeviceDto;
        // Uses the run's device record with device type 2 as its insole summary. A run without one
        // yields no point.
        RealmQuery<RunningDevice> query = db.where(RunningDevice.class);
        query.equalTo("runningId", running.getId());
        query.equalTo("deviceType",2);
        runningDeviceDto = query.findFirst();
        if(runningDeviceDto != null){
            float value;
            InsoleDeviceParamDto insoleDeviceParamDto = JSON.parseObject(runningDeviceDto.getSummaryValueJson(), InsoleDeviceParamDto.class);
            FootStatDto footStatDto = insoleDeviceParamDto.getFootStatDto();
            if (footStatDto.getFlight() == 0 || footStatDto.getFlight() > 1000) {//假如飞行时间过大 修复
                footStatDto.setFlight((int) (running.getStepCount() == 0 ? 0 : running.getRunningTime() / running.getStepCount() - footStatDto.getGct()));
            }
            if (pointType == 3|| pointType == 2){
                //步频
                int stepRate = (int)(running.getStepCount() * 60.0f / (running.getRunningTime() / 1000.0f));
                yMax = stepRate > yMax ? stepRate : yMax;
                if (stepRate > 0 && stepRate <= 500)
                    chartPointDto = new ChartPointDto(fixNumber(stepRate), TimeUtils.dateToString(running.getCreateTime(),"MM-dd"));
            }else {
                // Unlike the other two callers, this check ignores flight, so the estimate also
                // replaces a non-zero flight whenever all three phases are zero.
                if(footStatDto.getProcess1() == 0 && footStatDto.getProcess2() == 0
                        && footStatDto.getProcess3() ==0) {//估算触底分布
                    footStatDto = estimateFootStat(footStatDto, insoleDeviceParamDto, running.getRunningTime());
                }
                //触地腾空比 和 跑姿分析
                if (footStatDto.getFlight() > 0) {
                    pr = (float) footStatDto.getGct() / footStatDto.getFlight();
                } else
                    pr = 0;
                if (pointType == 5 || pointType == 4){
                    value = fixNumber(pr);
                    // yMax takes the value truncated to an int, so 4.8 raises it to 4.
                    // getRunResultDetailData adds headroom afterwards.
                    yMax = value > yMax ? (int) value : yMax;
                    if (pr > 0)
                        //触地腾空比
                        chartPointDto = new ChartPointDto(value, TimeUtils.dateToString(running.getCreateTime(), "MM-dd"));
                }else if (pointType == 1 || pointType == 0){
                    //跑姿分析
                    if (footStatDto.getSlope_ap() == 1) {
                        int interval = running.getStepCount() == 0 ? 0 : (int) (running.getRunningTime() / running.getStepCount());
                        value = calcOverStridingScore(footStatDto.getProcess1(), footStatDto.getProcess2(), footStatDto.getProcess3(),
                                interval, footStatDto.getGct(), insoleDeviceParamDto.getTouchType());
                        value = fixNumber(value);
                    } else {
                        value = calcTouchRatio(footStatDto.getProcess1(), footStatDto.getProcess2(), footStatDto.getProcess3(), footStatDto.getFlight(),
                                pr, insoleDeviceParamDto.getTouchType());
                        value = fixNumber(value);
                    }
                    // Negative scores are clamped to 0, and only positive values become points,
                    // labelled with the run's creation date in "MM-dd" form.
                    value = value > 0 ? value : 0;
                    yMax = value > yMax ? (int) value : yMax;

                    if(value > 0)
                        chartPointDto = new ChartPointDto(value, TimeUtils.dateToString(running.getCreateTime(),"MM-dd"));
                }
            }
        }
        return chartPointDto;
    }

    //小数位数处理
    private float fixNumber(float d){
        // Passes the value and 2 to MathUtils.roundDouble and returns the result as a float. It
        // also logs the value at error level on every call.
        double temp = MathUtils.roundDouble(d, 2);

        logger.error("numberFix"+temp);
        return (float)temp;
    }

    private float calcTouchRatio(int heel, int whole, int font, int flight,float pr,int type){
        float score;
        // Touch type 4 adds 0.5 plus a tenth of the phase sum modulo 6 to the ratio. For example,
        // a ratio of 1.6 with a phase sum of 250 (250 % 6 = 4) gives 1.6 + 0.5 + 0.4 = 2.5. Other
        // types use the heel and whole share of phases plus flight times 10; for example, 150 /
        // 400 * 10 = 3.75.
        if(type == 4){
            score = (float) (pr + (0.5 + (heel + whole + font)%6*(0.1)));
        }else{
            score = (heel + whole)*1.0f/((float)(heel + whole + font + flight))*10f;
        }
        return score;
    }

    /**
     * 计算过度迈步分数
     * @param heel              脚跟触地时长
     * @param whole             全脚掌触地时长
     * @param font              前脚掌触地时间
     * @param stepInternal      步间隔时长
     * @param gct               触地时长
     * @param touchType         触地类型
     * @return
     */
    private float calcOverStridingScore(int heel,int whole,int font,int stepInternal,float gct,int touchType){
        float score;
        float gctRate = 0 ,heelRate = 0 ;
        // For types other than 4, gctRate is the heel phase share in percent and heelRate the
        // whole-foot share. Type 1 adds 2×gctRate, type 2 adds nothing, and any other type adds
        // 2.4×gctRate. For example, phases 25, 125 and 100 with type 3 give 10 and 50, then 74,
        // and a score of 54*2/60 + 0.8 = 2.6.
        if(touchType!=4){
            float temp = heel + whole +font;
            // With all phases zero the method returns 0 at once, skipping the flight term. Callers
            // treat 0 as no result.
            if (temp ==0){
                return 0;
            }
            gctRate = 100f * heel / temp ;
            heelRate = 100f * whole / temp;

            if(touchType ==1) {
                heelRate += 2.0f * gctRate;
            }else if(touchType !=2){
                    heelRate += 1.2f * gctRate * 2.0f;
            }
            score = (heelRate -20f)*2/60f + 0.8f;
        }else{
            //前脚掌
            score = 1.2f;
        }
        // Adds the positive part of the step period minus contact in tenths of a second, plus 0.3,
        // then rounds to hundredths. For example, 2.6 + (400 - 250)/100 + 0.3 = 4.4.
        score = Math.round((score + (float)(Math.max(stepInternal - gct, 0.0)/100.0) + 0.3f)*100)/100f;
        return score;
    }

    /**
     * 把返回结果的内容写入数据库
     * @param contentDto 返回的结果
     * @param db
     */
    public void saveRunResultContentsToDb(ResultsContentDto contentDto, Realm db){
        // Opens its own Realm when given a null or closed one and closes it after the commit only
        // in that case. The whole replace happens inside one transaction.
        int dbOpenCount = 0;
        if(db == null || db.isClosed()){
            db = DbHelper.getInstance().getDbConnect();
            dbOpenCount = 1;
        }
        db.beginTransaction();
        //清除之前数据
        db.where(ResultsContent.class).findAll().deleteAllFromRealm();
        db.where(DetialContent.class).findAll().deleteAllFromRealm();
        db.where(OverStridingStategy.class).findAll().deleteAllFromRealm();
        db.where(StepFreqStrategy.class).findAll().deleteAllFromRealm();
        db.where(TouchBlankStrategy.class).findAll().deleteAllFromRealm();
        db.where(TrainContent.class).findAll().deleteAllFromRealm();

        ResultsContentDto.DataBean result = contentDto.getData();

        //resultsContent
        ResultsContent resultsContent = new ResultsContent();
        resultsContent.setNormal_pronation_memo(result.getNormal_pronation_memo());
        resultsContent.setOver_pronation_question(result.getOver_pronation_question());
        resultsContent.setOver_pronation_memo(result.getOver_pronation_memo());
        resultsContent.setOver_pronation_advice(result.getOver_pronation_advice());
        resultsContent.setOver_striding_advice(result.getOver_striding_advice());
        resultsContent.setOver_striding_question(result.getOver_striding_question());
        resultsContent.setOver_striding_threshold(result.getOver_striding_threshold());
        resultsContent.setRes_url(result.getRes_url());
        resultsContent.setShoe_advice_high_speed(result.getShoe_advice_high_speed());
        resultsContent.setShoe_advice_normal_speed(result.getShoe_advice_normal_speed());
        resultsContent.setShoe_advice_normal_pronation(result.getShoe_advice_normal_pronation());
        resultsContent.setShoe_advice_over_pronation(result.getShoe_advice_over_pronation());
        resultsContent.setShoe_advice_under_pronation(result.getShoe_advice_under_pronation());
        resultsContent.setStep_freq_advice(result.getStep_freq_advice());
        resultsContent.setStep_freq_question(result.getStep_freq_question());
        resultsContent.setStep_freq_threshold(result.getStep_freq_threshold());
        resultsContent.setTouch_blank_advice(result.getTouch_blank_advice());
        resultsContent.setTouch_blank_question(result.getTouch_blank_question());
        resultsContent.setTouch_blank_threshold(result.getTouch_blank_threshold());
        resultsContent.setUnder_pronation_advice(result.getUnder_pronation_advice());
        resultsContent.setUnder_pronation_memo(result.getUnder_pronation_memo());
        resultsContent.setUnder_pronation_question(result.getUnder_pronation_question());
        resultsContent.setUnknow_pronation_memo(result.getUnknow_pronation_memo());
        resultsContent.setVersion(result.getVersion());
        // The size is stored in mebibytes; for example, 3,145,728 bytes becomes 3.0.
        resultsContent.setRes_size(result.getRes_size() * 1.0 / 1024 / 1024);
        db.copyToRealm(resultsContent);

        //detailsContents
        for(ResultsContentDto.DataBean.DetailsBean dataBean : result.getDetails()){
            DetialContent detialContent = new DetialContent();
            detialContent.setFile_name(dataBean.getFile_name());
            detialContent.setFile_type(dataBean.getFile_type());
            detialContent.setHeight(dataBean.getHeight());
            detialContent.setWidth(dataBean.getWidth());
            detialContent.setType(dataBean.getType());
            detialContent.setInfluences(dataBean.getInfluences());
            // Training ids are 1-based positions in the content's training list. For example, id 3
            // reads element 2, and ids outside the list are skipped. Each entry is converted to a
            // TrainContent by a round trip through fastjson.
            if (dataBean.getTraning_ids().size()> 0){
                RealmList<TrainContent> trainContents = new RealmList<>();
                for (int traning_id: dataBean.getTraning_ids()){
                    List<?> tranning_ids = result.getTranings();
                    if (traning_id -1 >= 0 && traning_id-1<tranning_ids.size() && tranning_ids.size() >0){Object obj = tranning_ids.get(traning_id-1);
                        TrainContent trainContent = JSON.parseObject(JSON.toJSONString(obj), TrainContent.class);
                        trainContents.add(trainContent);
                    }
                }
                detialContent.setTrainContents(trainContents);
            }
            // copyToRealmOrUpdate requires a primary key on the class, so a detail whose key
            // repeats replaces the row written earlier in this loop.
            db.copyToRealmOrUpdate(detialContent);
        }

        //overStrideStrategies
        for(ResultsContentDto.DataBean.OverStridingStrategyBean strategyBean : result.getOver_striding_strategy()){
            OverStridingStategy overStridingStategy = new OverStridingStategy();
            overStridingStategy.setMax(strategyBean.getMax());
            overStridingStategy.setMemo(strategyBean.getMemo());
            overStridingStategy.setMin(strategyBean.getMin());
            db.copyToRealm(overStridingStategy);
        }
        //stepFreqStrategies
        for(ResultsContentDto.DataBean.StepFreqStrategyBean strategyBean : result.getStep_freq_strategy()){
            StepFreqStrategy stepFreqStrategy = new StepFreqStrategy();
            stepFreqStrategy.setMin(strategyBean.getMin());
            stepFreqStrategy.setMemo(strategyBean.getMemo());
            stepFreqStrategy.setMax(strategyBean.getMax());
            db.copyToRealm(stepFreqStrategy);
        }
        //touchBlankStrategies
        for(ResultsContentDto.DataBean.TouchBlankStrategyBean strategyBean : result.getTouch_blank_strategy()){
            TouchBlankStrategy touchBlankStrategy = new TouchBlankStrategy();
            touchBlankStrategy.setMax(strategyBean.getMax());
            touchBlankStrategy.setMemo(strategyBean.getMemo());
            touchBlankStrategy.setMin(strategyBean.getMin());
            db.copyToRealm(touchBlankStrategy);
        }
        db.commitTransaction();
        if(dbOpenCount == 1){
            DbHelper.getInstance().closeDbConnect(db);
        }
    }

    /**
     * Returns true once the body is copied and flushed. If a close in the finally block throws,
     * the outer catch turns the result into false.
     */
    public boolean writeResponseBodyToDisk(ResponseBody body) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        File resultFile;
        try {
            // Writes to the fixed zip path and overwrites any earlier file.
            resultFile = new File(Configure.resultZipPath);

            try {
                byte[] fileReader = new byte[4096];

                // contentLength may be -1 when the length is unknown. It is used only in the
                // progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(resultFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("DOWNLOAD", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                // On a read or write failure the partial file is deleted, so a later existence
                // check in isResultFileExit will request the zip again.
                resultFile.delete();
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 判断是否要更新结果页
     */
    public void isResultFileExit() {
        // Chinese and unmatched locales may download remote content. English and the other listed
        // locale use only their asset file.
        String filePath = null;
        Locale locale = Locale.getDefault();
        String deviceLanguage = locale.getLanguage();
        boolean isDownload = true;//是否要下载
        if (deviceLanguage.equals(Locale.CHINESE.getLanguage())) {
            filePath = "DefaultResult.json";
        } else if (deviceLanguage.equals(Locale.ENGLISH.getLanguage())) {
            isDownload = false;
            filePath = "DefaultResult-en.json";
        } else if (deviceLanguage.equals(Locale.TRADITIONAL_CHINESE.getLanguage())) {
            isDownload = false;
            filePath = "DefaultResult-tw.json";
        } else {
            filePath = "DefaultResult.json";
        }
        // The asset content is written to Realm first, on its own thread, so result text exists
        // even if the remote request fails or never runs.
        loadResultFromAsset(filePath); //先引用默认结果页
        if (StorageUtils.isWifi() && isDownload) {
            final File resultFile = new File(Configure.resultZipPath);
            final ApiServiceFactory apiServiceFactory = new ApiServiceFactory();
            // Requests content newer than the stored version string, then saves it, records its
            // version and chains a zip download only when no zip file exists yet. Without an
            // observeOn call, the callbacks below run on the worker threads.
            apiServiceFactory.getService(RunResultsApi.class).getResult(PreferenceHelper.getString(AppSession.appContext, "result_version")).
                    subscribeOn(Schedulers.newThread()).flatMap(new Func1<ResultsContentDto, Observable<ResponseBody>>() {
                @Override
                public Observable<ResponseBody> call(ResultsContentDto resultsContent) {
                    //保存结果内容, 若压缩包不存在则下载
                    ResultBizService.getInstance().saveRunResultContentsToDb(resultsContent, null);
                    PreferenceHelper.putString(AppSession.appContext, "result_version", resultsContent.getData().getVersion() + "");
                    if (!resultFile.exists()) {
                        return apiServiceFactory.getService(RunResultZipApi.class).getZip(resultsContent.getData().getRes_url());
                    }
                    // Emits null when the zip already exists. onNext skips a null body, so nothing
                    // is written or unzipped.
                    return Observable.just(null);
                }
            }).subscribe(new Subscriber<ResponseBody>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("OnError", " " + e);
                    // Any failure in the request, the save or the download falls back to the
                    // default simplified-Chinese asset, whatever the locale.
                    loadResultFromAsset("DefaultResult.json");
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    if (responseBody != null) {
                        boolean re = ResultBizService.getInstance().writeResponseBodyToDisk(responseBody);
                        if (re) {
                            try {
                                // Unzips only after a successful write. Unzip errors are printed
                                // and do not reach onError.
                                ZipUtils.UnZipFolder(Configure.resultZipPath, Configure.resultFileDir);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }else {
            loadResultFromAsset(filePath);
        }
    }

    /**
     * 从asset文件中加载
     * @param filePath
     */
    private void loadResultFromAsset(String filePath){
        // The file name is emitted on a new thread, but observeOn moves the Action1 to the Android
        // main thread. The asset read, the JSON parse and the Realm replace therefore all run on
        // the main thread.
        Observable.just(filePath).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String filePath) {
                try {
                    //加载结果默认结果
                    String resultJson = readAssetFile(filePath);
                    if (!TextUtils.isEmpty(resultJson)) {
                        ResultsContentDto temp = new Gson().fromJson(resultJson, new TypeToken<ResultsContentDto>() {
                        }.getType());
                        ResultBizService.getInstance().saveRunResultContentsToDb(temp, null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 读取asset文件夹下的文件
     * @param fileName
     * @return  读取到的内容
     * @throws IOException
     */
    private String readAssetFile(String fileName) throws IOException{
        // Reads the asset as UTF-8 and joins the lines without separators. That is harmless for
        // JSON but drops line breaks inside the file. An IOException from open or read reaches the
        // caller.
        InputStreamReader inputStreamReader = new InputStreamReader(PaodongApplication.getAppContext().getAssets().open(fileName), "UTF-8");
        BufferedReader bufReader = new BufferedReader(inputStreamReader);
        String line = null;
        StringBuilder builder = new StringBuilder();
        while((line = bufReader.readLine()) != null){
            builder.append(line);
        }

        bufReader.close();
        inputStreamReader.close();
        return builder.toString();
    }
}
