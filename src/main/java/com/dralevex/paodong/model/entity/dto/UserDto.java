/*
 * Serializable user record that joins account basics (ids, login email, nickname, avatar), running
 * totals and three nested parts: extra account data, personal profile and linked third-party
 * accounts. All of them are plain beans, and the nested parts and the list stay null until set.
 * Java serialization walks every non-transient field, so each nested class implements
 * Serializable, and connectedAccounts serializes only if the list set on it is itself
 * serializable, as ArrayList is.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 用户, 账号部分对应 UserAccount
 */
public class UserDto implements Serializable {

    /**
     * id, remoteId and mappingId are separate string identifiers; nothing here keeps them in step.
     */
    private String id;
    private String remoteId;
    /**
     * Held in a plain non-transient field, so it is written out whenever the object is serialized.
     */
    private String serial;
    private String loginEmail;
    private String userNickName;
    private String userDesc;
    private String imgUserHead;
    /**
     * Date fields are stored and returned by reference; editing the returned object changes this
     * user.
     */
    private Date lastLoginTime;
    /**
     * Totals are stored as given; nothing here adds up runs or checks that runDistance and
     * runTimes agree.
     */
    private double runDistance;
    private int runTimes;
    /**
     * A long with no unit fixed in this class.
     */
    private long runLastTime;
    private String mappingId;
    private Account userAccount;
    private Info userInfo;
    /**
     * Null until set, so callers should expect null as well as an empty list.
     */
    private List<ConnectedAccount> connectedAccounts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getLoginEmail() {
        return loginEmail;
    }

    public void setLoginEmail(String loginEmail) {
        this.loginEmail = loginEmail;
    }

    // 登录名就是登录邮箱
    public String getLoginName() {
        return loginEmail;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public String getImgUserHead() {
        return imgUserHead;
    }

    public void setImgUserHead(String imgUserHead) {
        this.imgUserHead = imgUserHead;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public double getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(double runDistance) {
        this.runDistance = runDistance;
    }

    public int getRunTimes() {
        return runTimes;
    }

    public void setRunTimes(int runTimes) {
        this.runTimes = runTimes;
    }

    public long getRunLastTime() {
        return runLastTime;
    }

    public void setRunLastTime(long runLastTime) {
        this.runLastTime = runLastTime;
    }

    public String getMappingId() {
        return mappingId;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public Account getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(Account userAccount) {
        this.userAccount = userAccount;
    }

    public Info getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Info userInfo) {
        this.userInfo = userInfo;
    }

    public List<ConnectedAccount> getConnectedAccounts() {
        return connectedAccounts;
    }

    public void setConnectedAccounts(List<ConnectedAccount> connectedAccounts) {
        this.connectedAccounts = connectedAccounts;
    }

    /**
     * 账号的其他信息
     */
    public static class Account implements Serializable {

        /**
         * Every field is optional and unchecked; exerciseFrequency reads 0 when unset.
         */
        private String imgUserHeadOriPath;
        /**
         * A Date here, whereas ConnectedAccount.updateTime is text, so time handling differs
         * between the nested parts.
         */
        private Date registTime;
        private int exerciseFrequency;
        private String imgId;
        private String imgPath;
        private String extra1;

        public String getImgUserHeadOriPath() {
            return imgUserHeadOriPath;
        }

        public void setImgUserHeadOriPath(String imgUserHeadOriPath) {
            this.imgUserHeadOriPath = imgUserHeadOriPath;
        }

        public Date getRegistTime() {
            return registTime;
        }

        public void setRegistTime(Date registTime) {
            this.registTime = registTime;
        }

        public int getExerciseFrequency() {
            return exerciseFrequency;
        }

        public void setExerciseFrequency(int exerciseFrequency) {
            this.exerciseFrequency = exerciseFrequency;
        }

        public String getImgId() {
            return imgId;
        }

        public void setImgId(String imgId) {
            this.imgId = imgId;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getExtra1() {
            return extra1;
        }

        public void setExtra1(String extra1) {
            this.extra1 = extra1;
        }
    }

    /**
     * 用户资料, 对应 UserInfo
     */
    public static class Info implements Serializable {

        /**
         * The profile carries its own id, separate from UserDto.id.
         */
        private String id;
        /**
         * Numeric code with no values defined in this class; it reads 0 when unset.
         */
        private int sex;
        /**
         * Kept as text, so any age calculation must parse it first.
         */
        private String birthday;
        /**
         * Height is an int and weight a double, with no units fixed here.
         */
        private int height;
        private double weight;
        private String email;
        private String mobile;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * 绑定的第三方账号, 对应 User3rdAccount
     */
    public static class ConnectedAccount implements Serializable {

        private String id;
        /**
         * Int code for the kind of linked account; its values are not defined here.
         */
        private int accountType;
        private String openId;
        /**
         * Not transient, so the token is included whenever UserDto is serialized.
         */
        private String token;
        private String userName;
        /**
         * Text rather than Date, unlike updateTime in UserSetting and RunningShoeBrandDto.
         */
        private String updateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
