/*
 * Carries the details of one order: goods data, amounts and status as strings, and an integer
 * payment countdown. Most getters return fields as stored. The title and description getters never
 * return null and strip a fixed set of course-label fragments before display, and the goods ID and
 * type getters turn null into an empty string. Setters store raw values, so the stripping happens
 * on every read rather than once on write.
 */
package com.brilavio.driverschool.bean;

public class OrderDetailBean {
    private String goodsCoverImg;
    private String goodsDesc;
    private String goodsID;
    private String goodsTitle;
    private String goodsType;
    private String goodsTypeValue;
    private String orderAmount;
    private String orderCreate;
    private String orderDiscountAmount;
    private String orderGoodsID;
    private String orderID;
    private String orderNO;
    private String orderOriginalAmount;
    private String orderPlatform;
    private String orderStatus;
    private String orderStatusValue;
    /**
     * An int that reads 0 when never set; the shown code attaches no unit to it.
     */
    private int paymentLeftTime;

    public String getGoodsCoverImg() {
        return goodsCoverImg;
    }

    public String getGoodsDesc() {
        // 修改前："科二AR课程，图库测试；视频结构待定；"
        // 修改后：图库测试；视频结构待定；
        String val = goodsDesc;
        // A null description becomes "" so callers can display or compare it without a null check.
        if (val == null) return "";
        // Each replace runs on the result of the previous one, so order matters. In
        // "X，汕尾市科二AR课程，Y" the first pattern removes "科二AR课程，" and leaves "X，汕尾市Y", after which the
        // longer city pattern no longer matches. Text with none of the fragments comes back
        // unchanged.
        return val.replace("科二AR课程，","")
                .replace("科二AR课程、","")
                .replace("，阳江市科二AR课程视频","")
                .replace("，汕尾市科二AR课程","")
                .replace("，科二AR课程","")
                .replace("科二AR、","");
    }

    public String getGoodsID() {
        // Null becomes "", unlike most other getters here, which pass null through.
        return goodsID == null ? "" : goodsID;
    }

    public String getGoodsTitle() {
        // 修改前：科二AR课程，延时秒拍
        // 修改后：延时秒拍
        String val = goodsTitle;
        if (val == null) return "";
        // Same fragment list and order as getGoodsDesc; for example, "科二AR、延时秒拍" matches only the
        // last pattern and becomes "延时秒拍".
        return val.replace("科二AR课程，","")
                .replace("科二AR课程、","")
                .replace("，阳江市科二AR课程视频","")
                .replace("，汕尾市科二AR课程","")
                .replace("，科二AR课程","")
                .replace("科二AR、","");
    }

    public String getGoodsType() {
        return goodsType == null ? "" : goodsType;
    }

    public String getGoodsTypeValue() {
        return goodsTypeValue;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderCreate() {
        return orderCreate;
    }

    public String getOrderDiscountAmount() {
        return orderDiscountAmount;
    }

    public String getOrderGoodsID() {
        return orderGoodsID;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public String getOrderOriginalAmount() {
        return orderOriginalAmount;
    }

    public String getOrderPlatform() {
        return orderPlatform;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusValue() {
        return orderStatusValue;
    }

    public int getPaymentLeftTime() {
        return paymentLeftTime;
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

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsTypeValue(String goodsTypeValue) {
        this.goodsTypeValue = goodsTypeValue;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderCreate(String orderCreate) {
        this.orderCreate = orderCreate;
    }

    public void setOrderDiscountAmount(String orderDiscountAmount) {
        this.orderDiscountAmount = orderDiscountAmount;
    }

    public void setOrderGoodsID(String orderGoodsID) {
        this.orderGoodsID = orderGoodsID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    public void setOrderOriginalAmount(String orderOriginalAmount) {
        this.orderOriginalAmount = orderOriginalAmount;
    }

    public void setOrderPlatform(String orderPlatform) {
        this.orderPlatform = orderPlatform;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusValue(String orderStatusValue) {
        this.orderStatusValue = orderStatusValue;
    }

    public void setPaymentLeftTime(int paymentLeftTime) {
        this.paymentLeftTime = paymentLeftTime;
    }
}
