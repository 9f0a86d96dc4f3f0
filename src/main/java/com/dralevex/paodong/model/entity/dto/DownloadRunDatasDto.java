/*
 * Holds downloaded run samples as three string tables under a data wrapper: location points,
 * insole points and heart rates. Each inner list is one row of text cells, so callers convert the
 * types themselves. Because the first row is a header, data rows start at index 1.
 */
package com.dralevex.paodong.model.entity.dto;

import java.util.List;

/**
 * 下载的跑步点数据：每组第一行是表头
 */
public class DownloadRunDatasDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<List<String>> points;
        private List<List<String>> insole_points;
        private List<List<String>> heartrates;

        public List<List<String>> getPoints() {
            return points;
        }

        public void setPoints(List<List<String>> points) {
            this.points = points;
        }

        public List<List<String>> getInsole_points() {
            return insole_points;
        }

        public void setInsole_points(List<List<String>> insole_points) {
            this.insole_points = insole_points;
        }

        public List<List<String>> getHeartrates() {
            return heartrates;
        }

        public void setHeartrates(List<List<String>> heartrates) {
            this.heartrates = heartrates;
        }
    }
}
