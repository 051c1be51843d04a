/*
 * Plain data holder for one advert entry. It has ten private fields, and each has one getter and
 * one setter. There is no logic or validation, so unset strings stay null and unset ints stay 0.
 */
package com.brilavio.driverschool.bean;

public class AdBean {
    private String adDesc;
    private String adID;
    private String goodsType;
    private String imageUrl;
    private String jumpKey;
    /**
     * Stored as an int, while linkType is a String; the two are independent fields.
     */
    private int jumpType;
    /**
     * An int with no range check, so negative values are kept as given.
     */
    private int limitDialogTimes;
    private String linkType;
    private String linkUrl;
    /**
     * Just stored and returned; nothing here sets a unit or limits the value.
     */
    private int playTime;

    public String getAdDesc() {
        return adDesc;
    }

    public String getAdID() {
        return adID;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpKey() {
        return jumpKey;
    }

    public int getJumpType() {
        return jumpType;
    }

    public int getLimitDialogTimes() {
        return limitDialogTimes;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdID(String adID) {
        this.adID = adID;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJumpKey(String jumpKey) {
        this.jumpKey = jumpKey;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setLimitDialogTimes(int limitDialogTimes) {
        this.limitDialogTimes = limitDialogTimes;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }
}
