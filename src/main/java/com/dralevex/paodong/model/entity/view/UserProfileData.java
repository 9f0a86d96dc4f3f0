/*
 * Holds a user's profile fields (nick, sign, avatar link, sex, birth, height, weight) together
 * with four String lists: curHeightList and heightListItem for height, curWeightList and
 * weightListItem for weight. The constructor starts all four lists empty, so their getters return
 * non-null on a new object; the setters replace them by reference and accept null. The scalar
 * fields stay null or 0 until set.
 */
package com.dralevex.paodong.model.entity.view;

import java.util.ArrayList;

/**
 * desc:用户个人资料bean
 */
public class UserProfileData {
    private String nick;
    private String sign;
    private String avatarUrl;
    private int sex;
    private String birth;
    /**
     * Height and weight are kept as Strings, apart from the lists; nothing keeps them in step.
     */
    private String height;
    private String weight;
    /**
     * Getters hand out these lists themselves, not copies, so adding to a returned list changes
     * this object.
     */
    private ArrayList<String> curHeightList;
    private ArrayList<String> heightListItem;
    private ArrayList<String> curWeightList;
    private ArrayList<String> weightListItem;

    /**
     * Creating the lists here is what lets callers add to them right away without a null check.
     */
    public UserProfileData() {
        curHeightList = new ArrayList<>();
        heightListItem = new ArrayList<>();
        curWeightList = new ArrayList<>();
        weightListItem = new ArrayList<>();
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public ArrayList<String> getCurHeightList() {
        return curHeightList;
    }

    public void setCurHeightList(ArrayList<String> curHeightList) {
        this.curHeightList = curHeightList;
    }

    public ArrayList<String> getHeightListItem() {
        return heightListItem;
    }

    public void setHeightListItem(ArrayList<String> heightListItem) {
        this.heightListItem = heightListItem;
    }

    public ArrayList<String> getCurWeightList() {
        return curWeightList;
    }

    public void setCurWeightList(ArrayList<String> curWeightList) {
        this.curWeightList = curWeightList;
    }

    public ArrayList<String> getWeightListItem() {
        return weightListItem;
    }

    public void setWeightListItem(ArrayList<String> weightListItem) {
        this.weightListItem = weightListItem;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

}
