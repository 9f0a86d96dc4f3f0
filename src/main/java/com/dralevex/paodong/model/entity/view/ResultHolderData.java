/*
 * Bundles a ResultAllFragData with a ResultGiatData so both travel as one object; the two
 * references are independent, each null until its setter runs, and nothing here links one to the
 * other.
 */
package com.dralevex.paodong.model.entity.view;

/**
 * 结果数据封装
 */
public class ResultHolderData {
    private ResultAllFragData resultAllFragData;
    private ResultGiatData resultGiatData;

    public ResultAllFragData getResultAllFragData() {
        return resultAllFragData;
    }

    public void setResultAllFragData(ResultAllFragData resultAllFragData) {
        this.resultAllFragData = resultAllFragData;
    }

    public ResultGiatData getResultGiatData() {
        return resultGiatData;
    }

    public void setResultGiatData(ResultGiatData resultGiatData) {
        this.resultGiatData = resultGiatData;
    }
}
