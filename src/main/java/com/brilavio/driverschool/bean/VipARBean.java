/*
 * Holds one purchasable goods record with its text, price, cover, view text and an isBuy int,
 * using plain getters and setters that neither check nor convert anything. Unlike VipGoodsBean,
 * its getGoodsDesc returns the stored text as is, null included, and it is not Serializable.
 */
package com.brilavio.driverschool.bean;

public class VipARBean {
    private String goodsID;
    private String goodsTitle;
    /**
     * goodsType and goodsTypeValue are stored separately; nothing keeps them matched, so a caller
     * changing one must set the other too.
     */
    private String goodsType;
    private String goodsTypeValue;
    private int isBuy;
    /**
     * The amount is kept as text, so any numeric comparison or sum needs parsing by the caller.
     */
    private String goodsAmount;
    private String goodsDesc;
    private String goodsCoverImg;
    private String goodsView;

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

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsTypeValue() {
        return goodsTypeValue;
    }

    public void setGoodsTypeValue(String goodsTypeValue) {
        this.goodsTypeValue = goodsTypeValue;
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

    public String getGoodsDesc() {
        return goodsDesc;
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
}
