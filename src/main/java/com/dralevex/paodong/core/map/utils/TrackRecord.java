/*
 * Mutable holder for one track sample. Every public Double field starts at 0, so an unset field
 * reads as 0.0 rather than null; the no-argument constructor keeps those defaults.
 */
package com.dralevex.paodong.core.map.utils;

/**
 * 一条轨迹记录（TrackCodec 编解码的单位）
 */
public class TrackRecord {
    public Double recordTime = 0d;
    public Double longitude = 0d;
    public Double latitude = 0d;
    public Double altitude = 0d;
    public Double speed = 0d;
    public Double accuracy = 0d;
    public Double direction = 0d;
    public Double distance = 0d;
    public Double seconds = 0d;
    public Double devTime = 0d;
    public Double revolutions = 0d;
    public Double cadence = 0d;
    public Double heartRate = 0d;
    public Double elevation = 0d;
    public Double section = 0d;

    public TrackRecord() {
    }
}
