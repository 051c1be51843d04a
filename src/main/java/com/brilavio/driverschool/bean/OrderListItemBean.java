/*
 * Holds one row of an order list: activity and goods identifiers, amount, creation time, cover
 * image, status and order numbers, all as strings. The goods title and description getters strip
 * the same course-label fragments used by the other order beans and map null to "". Every other
 * getter returns its field as stored, so null can come back from them. Because setters keep raw
 * text, the stripping is repeated on each read.
 */
package com.brilavio.driverschool.bean;

public class OrderListItemBean {
    private String activityType;
    private String goodsID;
    private String orderAmount;
    private String orderCreate;
    private String orderGoodsCoverImg;
    private String orderGoodsDesc;
    private String orderGoodsID;
    private String orderGoodsTitle;
    private String orderGoodsType;
    private String orderID;
    private String orderNO;
    private String orderStatus;
    private String orderStatusValue;

    public String getActivityType() {
        return activityType;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderCreate() {
        return orderCreate;
    }

    public String getOrderGoodsCoverImg() {
        return orderGoodsCoverImg;
    }

    public String getOrderGoodsDesc() {
        // 修改前："科二AR课程，图库测试；视频结构待定；"
        // 修改后：图库测试；视频结构待定；
        String val = orderGoodsDesc;
        // A missing description yields "" rather than null.
        if (val == null) return "";
        // Patterns apply one after another to the running result; for example, "图库测试，科二AR课程" fails
        // the first four patterns, matches "，科二AR课程" and becomes "图库测试".
        return val.replace("科二AR课程，","")
                .replace("科二AR课程、","")
                .replace("，阳江市科二AR课程视频","")
                .replace("，汕尾市科二AR课程","")
                .replace("，科二AR课程","")
                .replace("科二AR、","");
    }

    public String getOrderGoodsID() {
        return orderGoodsID;
    }

    public String getOrderGoodsTitle() {
        // 修改前：科二AR课程，延时秒拍
        // 修改后：延时秒拍
        String val = orderGoodsTitle;
        // A missing title yields "" rather than null.
        if (val == null) return "";
        // Same list and order as the description. An earlier pattern can consume text a later one
        // would have matched, so reordering the calls can change results; "科二AR、延时秒拍" becomes
        // "延时秒拍".
        return val.replace("科二AR课程，","")
                .replace("科二AR课程、","")
                .replace("，阳江市科二AR课程视频","")
                .replace("，汕尾市科二AR课程","")
                .replace("，科二AR课程","")
                .replace("科二AR、","");
    }

    public String getOrderGoodsType() {
        return orderGoodsType;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusValue() {
        return orderStatusValue;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderCreate(String orderCreate) {
        this.orderCreate = orderCreate;
    }

    public void setOrderGoodsCoverImg(String orderGoodsCoverImg) {
        this.orderGoodsCoverImg = orderGoodsCoverImg;
    }

    public void setOrderGoodsDesc(String orderGoodsDesc) {
        this.orderGoodsDesc = orderGoodsDesc;
    }

    public void setOrderGoodsID(String orderGoodsID) {
        this.orderGoodsID = orderGoodsID;
    }

    public void setOrderGoodsTitle(String orderGoodsTitle) {
        this.orderGoodsTitle = orderGoodsTitle;
    }

    public void setOrderGoodsType(String orderGoodsType) {
        this.orderGoodsType = orderGoodsType;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusValue(String orderStatusValue) {
        this.orderStatusValue = orderStatusValue;
    }
}
