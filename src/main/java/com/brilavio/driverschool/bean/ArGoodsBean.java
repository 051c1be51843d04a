/*
 * Deprecated Serializable data holder for one goods entry, carrying base price fields plus extra
 * fields for two activity kinds described in the field comments. The flash-sale fields and the
 * group fields sit side by side, and nothing here checks that they match activityType. It also
 * holds two nested lists of other bean types. Every accessor simply reads or writes one field.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;
import java.util.List;

/**
 * function:AR商品列表
 */

@Deprecated
public class ArGoodsBean implements Serializable {
    /**
     * A fixed id means serialized instances can still be read back after compatible class changes.
     * If it is changed, data written before fails to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2778442186789782091L;
    private String goodsID;
    private String goodsTitle;
    private String goodsCoverImg;
    private String goodsDesc;
    /**
     * Amounts and prices are Strings, so no numeric parsing or rounding happens in this class.
     */
    private String goodsAmount;
    private String goodsOriginalAmount;
    private int activityType;//(0：无活动，1：秒杀，2：拼团)
    private int activityStatus;//(0:未开始，1:已开始，2:已结束，3:已选中（针对拼团），4:已退出（针对拼团）)
    private String activityPrice;//活动价
    /**
     * Start and end times are raw Strings; no format is checked here.
     */
    private String activityStartTime;
    private String activityEndTime;
    //		秒杀使用：
    private String activityDesc;//秒杀特有
    private int flashRemainNum;//剩余数量(0:再接再厉，非零:立即抢购)
    /**
     * Seconds, per the field comment; it is stored as given and never counted down here.
     */
    private int flashRemainTime;//剩余时间(秒)
    //		拼团使用：
    private int groupDuration;//拼团时效(t)(小时)
    private int groupPreNum;//拼团人数(n)
    /**
     * An int with no range check in this class.
     */
    private int isBuy;
    /**
     * For serialization to succeed, the elements of both lists must themselves be serializable.
     */
    private List<ArListBean> arList;
    private List<GroupBean> groupList;


    public String getActivityDesc() {
        return activityDesc;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getActivityType() {
        return activityType;
    }

    /**
     * Returns the stored list itself, so changes made through the result also change this bean.
     */
    public List<ArListBean> getArList() {
        return arList;
    }

    public int getFlashRemainNum() {
        return flashRemainNum;
    }

    public int getFlashRemainTime() {
        return flashRemainTime;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public String getGoodsCoverImg() {
        return goodsCoverImg;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getGoodsOriginalAmount() {
        return goodsOriginalAmount;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public int getGroupDuration() {
        return groupDuration;
    }

    public List<GroupBean> getGroupList() {
        return groupList;
    }

    public int getGroupPreNum() {
        return groupPreNum;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setArList(List<ArListBean> arList) {
        this.arList = arList;
    }

    public void setFlashRemainNum(int flashRemainNum) {
        this.flashRemainNum = flashRemainNum;
    }

    public void setFlashRemainTime(int flashRemainTime) {
        this.flashRemainTime = flashRemainTime;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setGoodsCoverImg(String goodsCoverImg) {
        this.goodsCoverImg = goodsCoverImg;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsOriginalAmount(String goodsOriginalAmount) {
        this.goodsOriginalAmount = goodsOriginalAmount;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setGroupDuration(int groupDuration) {
        this.groupDuration = groupDuration;
    }

    public void setGroupList(List<GroupBean> groupList) {
        this.groupList = groupList;
    }

    public void setGroupPreNum(int groupPreNum) {
        this.groupPreNum = groupPreNum;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * Static, so it returns the same constant without needing an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
