/*
 * Carries what one detail page of a run result needs for a single item: texts, the path of the
 * running-form animation file, a line chart setup and a list of TrainContent training suggestions.
 * It only stores values set by its caller.
 */
package com.dralevex.paodong.model.entity.view;

import com.dralevex.paodong.model.database.TrainContent;
import com.dralevex.paodong.model.entity.dto.ChartPointDto;

import java.util.ArrayList;

/**
 * 跑步结果单项详情(膝盖指数、步频、触地腾空比、足型)
 */
public class RunResultDetail {
    private String title;//标题
    private String path;//跑姿动图文件
    private String influence;//影响说明
    private String chartTitle;//折线图标题
    private String chartTarget;//折线图目标说明
    /**
     * Used with chartTarget and yMax for the line chart. targetValue is a float while yMax is an
     * int, so the axis top is a whole number even when the target is not.
     */
    private float targetValue;//目标值
    private int yMax;//折线图y轴最大值
    /**
     * Both lists stay null until set, because the class never creates them.
     */
    private ArrayList<ChartPointDto> overStrideList;//最近7次的曲线点
    private ArrayList<TrainContent> trainContents;//训练建议

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getInfluence() {
        return influence;
    }

    public void setInfluence(String influence) {
        this.influence = influence;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    public String getChartTarget() {
        return chartTarget;
    }

    public void setChartTarget(String chartTarget) {
        this.chartTarget = chartTarget;
    }

    public float getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(float targetValue) {
        this.targetValue = targetValue;
    }

    public int getyMax() {
        return yMax;
    }

    public void setyMax(int yMax) {
        this.yMax = yMax;
    }

    public ArrayList<ChartPointDto> getOverStrideList() {
        return overStrideList;
    }

    public void setOverStrideList(ArrayList<ChartPointDto> overStrideList) {
        this.overStrideList = overStrideList;
    }

    public ArrayList<TrainContent> getTrainContents() {
        return trainContents;
    }

    public void setTrainContents(ArrayList<TrainContent> trainContents) {
        this.trainContents = trainContents;
    }
}
