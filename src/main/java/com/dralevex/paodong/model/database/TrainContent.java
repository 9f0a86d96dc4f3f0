/*
 * Stores one item of training-course content: name, thumbnail and video names, video size, and
 * three text notes on breathing, feel and training. It is both a Realm object and Serializable. It
 * has no @PrimaryKey, so Realm keeps no unique key and copyToRealmOrUpdate cannot replace its
 * rows.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * 训练课程的内容
 */
public class TrainContent extends RealmObject implements Serializable {

    /**
     * A plain int that Realm does not keep unique, so two rows may share it.
     */
    private int id;
    private String name;
    private String thumb_name;
    private String video_name;
    /**
     * Width and height default to 0 when unset. With both as ints, width / video_height throws
     * ArithmeticException if the height was never set.
     */
    private int video_width;
    private int video_height;
    private String breath_point;
    private String feel_point;
    private String training_point;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb_name() {
        return thumb_name;
    }

    public void setThumb_name(String thumb_name) {
        this.thumb_name = thumb_name;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public int getVideo_width() {
        return video_width;
    }

    public void setVideo_width(int video_width) {
        this.video_width = video_width;
    }

    public int getVideo_height() {
        return video_height;
    }

    public void setVideo_height(int video_height) {
        this.video_height = video_height;
    }

    public String getBreath_point() {
        return breath_point;
    }

    public void setBreath_point(String breath_point) {
        this.breath_point = breath_point;
    }

    public String getFeel_point() {
        return feel_point;
    }

    public void setFeel_point(String feel_point) {
        this.feel_point = feel_point;
    }

    public String getTraining_point() {
        return training_point;
    }

    public void setTraining_point(String training_point) {
        this.training_point = training_point;
    }
}
