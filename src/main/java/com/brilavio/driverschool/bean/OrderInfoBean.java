/*
 * Describes goods about to be ordered: current and original amounts as strings, goods identity and
 * type, an order ID and an integer payment countdown. Only getGoodsTitle transforms its value,
 * stripping the same course-label fragments as the other order beans and returning "" for null.
 * Every other getter passes the stored value through, null included.
 */
package com.brilavio.driverschool.bean;

public class OrderInfoBean {
    private String goodsAmount;
    private String goodsCoverImg;
    private String goodsDesc;
    private String goodsID;
    private String goodsOriginalAmount;
    private String goodsTitle;
    private String goodsType;
    private String goodsTypeValue;
    private String orderID;
    private int paymentLeftTime;

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public String getGoodsCoverImg() {
        return goodsCoverImg;
    }

    public String getGoodsDesc() {
        // Returned raw, so unlike OrderDetailBean.getGoodsDesc this can be null and may still
        // contain the course-label fragments.
        return goodsDesc;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getGoodsOriginalAmount() {
        return goodsOriginalAmount;
    }

    public String getGoodsTitle() {
        // 修改前：科二AR课程，延时秒拍
        // 修改后：延时秒拍
        String val = goodsTitle;
        // Null becomes "", so the title can be shown without a null check.
        if (val == null) return "";
        // Fragments are removed in sequence on the running result; a title such as "科二AR课程、延时秒拍"
        // matches the second pattern and becomes "延时秒拍".
        return val.replace("科二AR课程，","")
                .replace("科二AR课程、","")
                .replace("，阳江市科二AR课程视频","")
                .replace("，汕尾市科二AR课程","")
                .replace("，科二AR课程","")
                .replace("科二AR、","");
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsTypeValue() {
        return goodsTypeValue;
    }

    public String getOrderID() {
        return orderID;
    }

    public int getPaymentLeftTime() {
        return paymentLeftTime;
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

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsTypeValue(String goodsTypeValue) {
        this.goodsTypeValue = goodsTypeValue;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setPaymentLeftTime(int paymentLeftTime) {
        this.paymentLeftTime = paymentLeftTime;
    }
}
