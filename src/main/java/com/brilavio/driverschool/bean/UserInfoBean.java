/*
 * Holds one user's profile, session and counter values through plain getters and setters, with no
 * validation. Only getSex substitutes a default, returning an empty string for null. Every other
 * String getter, and getSysMessageID, can return null. messageNoReadCount and feedbackCount are
 * plain ints that read 0 when unset.
 */
package com.brilavio.driverschool.bean;

import java.util.Set;

public class UserInfoBean {

    private String userID;
    private String nickName;
    private String trainType;
    /**
     * By the JavaBeans decapitalize rule, a name that starts with two capitals stays as it is.
     * getIDNum therefore maps to a property named IDNum, which matches this field.
     */
    private String IDNum;
    private String cellphoneNumber;
    private String token;
    private String certifyCityID;
    private int messageNoReadCount;
    private int feedbackCount;
    private String portraitPhotoURL;
    private String trueName;
    private String sex;
    /**
     * A Set, so adding the same ID twice keeps one entry; the Set type itself promises no order.
     */
    private Set<String> sysMessageID;
    private String isCertification;

    public String getCellphoneNumber() {
        return cellphoneNumber;
    }

    public String getCertifyCityID() {
        return certifyCityID;
    }

    public int getFeedbackCount() {
        return feedbackCount;
    }

    public String getIDNum() {
        return IDNum;
    }

    public String getIsCertification() {
        return isCertification;
    }

    public int getMessageNoReadCount() {
        return messageNoReadCount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraitPhotoURL() {
        return portraitPhotoURL;
    }

    /**
     * Null becomes "", so code can call equals or length on the result directly; setSex(null)
     * still stores null.
     */
    public String getSex() {
        if (sex == null)
            return "";
        return sex;
    }

    public Set<String> getSysMessageID() {
        return sysMessageID;
    }

    public String getToken() {
        return token;
    }

    public String getTrainType() {
        return trainType;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getUserID() {
        return userID;
    }


    public void setCellphoneNumber(String cellphoneNumber) {
        this.cellphoneNumber = cellphoneNumber;
    }

    public void setFeedbackCount(int feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    public void setIDNum(String IDNum) {
        this.IDNum = IDNum;
    }

    public void setIsCertification(String isCertification) {
        this.isCertification = isCertification;
    }

    public void setMessageNoReadCount(int messageNoReadCount) {
        this.messageNoReadCount = messageNoReadCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPortraitPhotoURL(String portraitPhotoURL) {
        this.portraitPhotoURL = portraitPhotoURL;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The reference is stored as passed, so later changes the caller makes to that set are visible
     * through getSysMessageID.
     */
    public void setSysMessageID(Set<String> sysMessageID) {
        this.sysMessageID = sysMessageID;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

}
