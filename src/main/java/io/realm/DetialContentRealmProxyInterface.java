/*
 * Declares getters and setters for a Realm content object with a type code, file name and type,
 * pixel height and width, an influences string and a list of linked training items, so a managed
 * proxy can route field access to the stored row.
 */
package io.realm;

import com.dralevex.paodong.model.database.TrainContent;

public interface DetialContentRealmProxyInterface {
    public int realmGet$type();
    public String realmGet$file_type();
    public String realmGet$file_name();
    public int realmGet$height();
    public int realmGet$width();
    public String realmGet$influences();
    /**
     * Returns a RealmList, which Realm stores as a to-many link to TrainContent objects rather
     * than as a column value.
     */
    public RealmList<TrainContent> realmGet$trainContents();
    public void realmSet$type(int value);
    public void realmSet$file_type(String value);
    public void realmSet$file_name(String value);
    public void realmSet$height(int value);
    public void realmSet$width(int value);
    public void realmSet$influences(String value);
    public void realmSet$trainContents(RealmList<TrainContent> value);
}
