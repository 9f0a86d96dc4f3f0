/*
 * Groups four lists of HistoryItems, one per result kind. The getters return the stored ArrayList
 * itself, so changes a caller makes to the list show up here. Unlike most classes beside it, this
 * one is not Serializable.
 */
package com.dralevex.paodong.model.entity.dto;

import java.util.ArrayList;

public class HistoryDto {
    /**
     * Each list stays null until its setter runs. There is no empty-list default.
     */
    private ArrayList<HistoryItems> fsResults;
    private ArrayList<HistoryItems> spmResults;
    private ArrayList<HistoryItems> touchTimeResults;
    private ArrayList<HistoryItems> ttResults;

    public ArrayList<HistoryItems> getTouchTimeResults() {
        return touchTimeResults;
    }

    public void setTouchTimeResults(ArrayList<HistoryItems> touchTimeResults) {
        this.touchTimeResults = touchTimeResults;
    }

    public ArrayList<HistoryItems> getSpmResults() {
        return spmResults;
    }

    public void setSpmResults(ArrayList<HistoryItems> spmResults) {
        this.spmResults = spmResults;
    }

    public ArrayList<HistoryItems> getFsResults() {
        return fsResults;
    }

    public void setFsResults(ArrayList<HistoryItems> fsResults) {
        this.fsResults = fsResults;
    }

    public ArrayList<HistoryItems> getTtResults() {
        return ttResults;
    }

    public void setTtResults(ArrayList<HistoryItems> ttResults) {
        this.ttResults = ttResults;
    }
}
