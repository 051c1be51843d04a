/*
 * Holds one child goods entry (id, title, description, cover image) as plain values.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;

/**
 * Serializable so that a VipGoodsBean holding these in childGoods can be serialized; with no
 * declared serialVersionUID the runtime derives one from the class shape, so any member change
 * breaks reading older streams.
 */
public class VipChildGoodsBean implements Serializable {
    private String goodsID;
    private String goodsTitle;
    private String goodsDesc;
    private String goodsCoverImg;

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
}
