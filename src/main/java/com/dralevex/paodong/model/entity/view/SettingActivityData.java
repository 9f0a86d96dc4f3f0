/*
 * Gathers the user data shown on the settings page: avatar link, name, sex, sign, shoe count,
 * heart interval, user id, maximum heart rate and a list of shoes. The class itself is not
 * Serializable, though its nested RunningShoe is, and that is the only use of the Serializable
 * import.
 */
package com.dralevex.paodong.model.entity.view;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * desc:设置页用户数据bean
 */
public class SettingActivityData {
    private String userAvatarUrl;
    private String userName;
    private int userSex;
    private String userSign;
    /**
     * A separate String; nothing keeps it in step with the size of userShoesList.
     */
    private String shoesNum;
    private String heartInterval;
    private String uesrId;
    private int maxHrRate;
    /**
     * Starts as an empty list, so getUserShoesList returns non-null on a new object;
     * setUserShoesList replaces it by reference and can set it to null.
     */
    private ArrayList<RunningShoe> userShoesList = new ArrayList<>();


    public String getUesrId() {
        return uesrId;
    }

    public void setUesrId(String uesrId) {
        this.uesrId = uesrId;
    }

    public int getMaxHrRate() {
        return maxHrRate;
    }

    public void setMaxHrRate(int maxHrRate) {
        this.maxHrRate = maxHrRate;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getHeartInterval() {
        return heartInterval;
    }

    public void setHeartInterval(String heartInterval) {
        this.heartInterval = heartInterval;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public String getShoesNum() {
        return shoesNum;
    }

    public void setShoesNum(String shoesNum) {
        this.shoesNum = shoesNum;
    }

    public ArrayList<RunningShoe> getUserShoesList() {
        return userShoesList;
    }

    public void setUserShoesList(ArrayList<RunningShoe> userShoesList) {
        this.userShoesList = userShoesList;
    }

    /**
     * Static nested class, so it can be created without a SettingActivityData instance; it holds
     * only a shoe image link.
     */
    public static class RunningShoe implements Serializable{
        private String shoeUrl;

        public String getShoeUrl() {
            return shoeUrl;
        }

        public void setShoeUrl(String shoeUrl) {
            this.shoeUrl = shoeUrl;
        }
    }
}
