/*
 * Holds one Realm row per course type id, carrying a file's name, type and pixel-free int height
 * and width, an influences text, and a list of linked TrainContent rows. Accessors copy values in
 * and out without validation.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DetialContent extends RealmObject {

    /**
     * The int type is the primary key, so each course type has at most one stored content row.
     */
    @PrimaryKey
    private int type; // 课程的类型的id

    private String file_name;
    private String file_type;
    private int height;
    private int width;
    private String influences;
    /**
     * When the object is managed, Realm stores this as links to TrainContent rows rather than
     * copies. Until it is set, an unmanaged object holds null here.
     */
    private RealmList<TrainContent> trainContents;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getInfluences() {
        return influences;
    }

    public void setInfluences(String influences) {
        this.influences = influences;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public RealmList<TrainContent> getTrainContents() {
        return trainContents;
    }

    /**
     * Replaces the whole list reference, not its individual entries.
     */
    public void setTrainContents(RealmList<TrainContent> trainContents) {
        this.trainContents = trainContents;
    }
}
