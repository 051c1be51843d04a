/*
 * Holds the full detail of one goods item: its own fields, lists of child goods, videos,
 * questions, groups, banners and description images, plus activity, flash-sale and sharing values.
 * Most members just store and return a value, and many fields, such as the activity, flash, group,
 * left-count and share ones, have a getter but no setter in this class. Two getters differ: the
 * title and description readers return an empty string for null and strip a fixed set of
 * substrings, so what callers read can be shorter than what was set.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the runtime computes one from the class
 * structure and adding or removing members makes older serialized forms unreadable; serializing an
 * instance also serializes each list it holds, so their elements must be serializable too.
 */
public class VipGoodsBean implements Serializable {

    private String goodsID;
    private String goodsTitle;
    private String goodsType;
    private int isBuy;
    private String goodsAmount;
    private String goodsDesc;
    private String goodsCoverImg;
    private String goodsView;
    /**
     * The list getters and setters hand over the same list object, not a copy, so changes made
     * through a returned list show up in this bean.
     */
    private ArrayList<VipChildGoodsBean> childGoods;
    private String activityAmount;
    private String activityDesc;
    private String activityEndTime;
    private String activityStartTime;
    private int activityStatus;
    private int activityType;
    private ArrayList<String> bannerList;
    private String buyButtonText;
    private String cityName;
    private ArrayList<String> descImageList;
    private int flashRemainNum;
    private int flashRemainTime;
    private String goodsBrief;
    private String goodsOriginalAmount;
    private String goodsSellNum;
    private int goodsStatus;
    private String goodsValidity;
    private int groupDuration;
    private List<GroupBean> groupList;
    private int groupPreNum;
    private String initiateGroupID;
    /**
     * isInitiate, isMore and isVideo use the boolean is-prefix style, so their accessors are
     * isInitiate(), isMore()/setMore() and isVideo()/setVideo() rather than get/set with the full
     * field name.
     */
    private boolean isInitiate;
    private boolean isMore;
    private int isValid;
    private boolean isVideo;
    private int leftNum;
    private int leftTime;
    private String orderQuestionID;
    private int questionCount;
    private ArrayList<QuestionBean> questionList;
    private String shareUrl;
    private String shareWeChatUrl;
    private int videoCount;
    private String videoID;
    private List<VideoListBean> videoList;
    /**
     * Explicitly false, which matches the default a boolean field would get anyway.
     */
    private boolean isOpen = false;

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    /** Title with the AR course mentions removed. */
    public String getGoodsTitleNotAR() {
        // Null maps to an empty string, so callers never get null here but also cannot tell an
        // unset title from an empty one.
        if (goodsTitle == null) {
            return "";
        }
        // Six literal, non-regex replace calls run in sequence, each removing every occurrence of
        // its substring from the previous result; because each works on the output of the one
        // before, removing one piece can join its neighbours into a new match for a later pattern.
        // For example, a title made of some text, then the first pattern, then more text comes
        // back as the two texts joined.
        return goodsTitle.replace("\u79d1\u4e8cAR\u8bfe\u7a0b\uff0c", "")
                .replace("\u79d1\u4e8cAR\u8bfe\u7a0b\u3001", "")
                .replace("\uff0c\u9633\u6c5f\u5e02\u79d1\u4e8cAR\u8bfe\u7a0b\u89c6\u9891", "")
                .replace("\uff0c\u6c55\u5c3e\u5e02\u79d1\u4e8cAR\u8bfe\u7a0b", "")
                .replace("\uff0c\u79d1\u4e8cAR\u8bfe\u7a0b", "").replace("\u79d1\u4e8cAR\u3001", "");
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    /** Description with the AR course mentions removed. */
    public String getGoodsDesc() {
        // Same null rule as the title reader; unlike a plain getter, this returns the cleaned
        // text, so setGoodsDesc followed by getGoodsDesc need not give back the same string.
        if (goodsDesc == null) {
            return "";
        }
        // Runs the first five of the six removals the title reader uses, in the same order; the
        // last title pattern is not applied here, so a description containing it keeps it.
        return goodsDesc.replace("\u79d1\u4e8cAR\u8bfe\u7a0b\uff0c", "").replace("\u79d1\u4e8cAR\u8bfe\u7a0b\u3001", "")
                .replace("\uff0c\u9633\u6c5f\u5e02\u79d1\u4e8cAR\u8bfe\u7a0b\u89c6\u9891", "")
                .replace("\uff0c\u6c55\u5c3e\u5e02\u79d1\u4e8cAR\u8bfe\u7a0b", "")
                .replace("\uff0c\u79d1\u4e8cAR\u8bfe\u7a0b", "");
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsCoverImg() {
        return goodsCoverImg;
    }

    public void setGoodsCoverImg(String goodsCoverImg) {
        this.goodsCoverImg = goodsCoverImg;
    }

    public String getGoodsView() {
        return goodsView;
    }

    public void setGoodsView(String goodsView) {
        this.goodsView = goodsView;
    }

    public ArrayList<VipChildGoodsBean> getChildGoods() {
        return childGoods;
    }

    public void setChildGoods(ArrayList<VipChildGoodsBean> childGoods) {
        this.childGoods = childGoods;
    }

    /**
     * The activity fields from here on have getters only; this class has no setter for them.
     */
    public String getActivityAmount() {
        return activityAmount;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public String getActivityEndTime() {
        return activityEndTime;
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

    public ArrayList<String> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<String> bannerList) {
        this.bannerList = bannerList;
    }

    public String getBuyButtonText() {
        return buyButtonText;
    }

    public void setBuyButtonText(String buyButtonText) {
        this.buyButtonText = buyButtonText;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public ArrayList<String> getDescImageList() {
        return descImageList;
    }

    /**
     * flashRemainNum and flashRemainTime are read-only here and are plain ints with no range
     * check.
     */
    public int getFlashRemainNum() {
        return flashRemainNum;
    }

    public int getFlashRemainTime() {
        return flashRemainTime;
    }

    public String getGoodsBrief() {
        return goodsBrief;
    }

    public void setGoodsBrief(String goodsBrief) {
        this.goodsBrief = goodsBrief;
    }

    public String getGoodsOriginalAmount() {
        return goodsOriginalAmount;
    }

    public void setGoodsOriginalAmount(String goodsOriginalAmount) {
        this.goodsOriginalAmount = goodsOriginalAmount;
    }

    public String getGoodsSellNum() {
        return goodsSellNum;
    }

    public void setGoodsSellNum(String goodsSellNum) {
        this.goodsSellNum = goodsSellNum;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getGoodsValidity() {
        return goodsValidity;
    }

    public void setGoodsValidity(String goodsValidity) {
        this.goodsValidity = goodsValidity;
    }

    public int getGroupDuration() {
        return groupDuration;
    }

    /**
     * Returned as stored and may be null, since this class has no setter or initialiser for it.
     */
    public List<GroupBean> getGroupList() {
        return groupList;
    }

    public int getGroupPreNum() {
        return groupPreNum;
    }

    public String getInitiateGroupID() {
        return initiateGroupID;
    }

    public boolean isInitiate() {
        return isInitiate;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean isMore) {
        this.isMore = isMore;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public String getOrderQuestionID() {
        return orderQuestionID;
    }

    public void setOrderQuestionID(String orderQuestionID) {
        this.orderQuestionID = orderQuestionID;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public ArrayList<QuestionBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(ArrayList<QuestionBean> questionList) {
        this.questionList = questionList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareWeChatUrl() {
        return shareWeChatUrl;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
