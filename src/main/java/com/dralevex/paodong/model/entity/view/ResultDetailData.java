/*
 * Pairs list-style detail data with DeviceResultData chart data for one run's detail view. The
 * accessor names differ from the fields: getResultDetailChartData returns deviceResultData, and
 * getResultDetailDataData returns detailListData.
 */
package com.dralevex.paodong.model.entity.view;

/**
 * 跑步详情
 */
public class ResultDetailData {

    private DetailListData detailListData;//数据条显示
    private DeviceResultData deviceResultData;//图表显示

    public DeviceResultData getResultDetailChartData() {
        return deviceResultData;
    }

    public void setResultDetailChartData(DeviceResultData resultDetailData) {
        this.deviceResultData = resultDetailData;
    }

    public DetailListData getResultDetailDataData() {
        return detailListData;
    }

    public void setResultDetailDataData(DetailListData resultDetailDataData) {
        this.detailListData = resultDetailDataData;
    }


}
