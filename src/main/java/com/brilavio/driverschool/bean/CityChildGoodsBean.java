/*
 * Serializable data holder for a child goods item: four String fields, each with one plain getter
 * and setter. No serialVersionUID is declared, so the JVM computes one.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;

public class CityChildGoodsBean implements Serializable {

    private String goodsCoverImg;
    private String goodsDesc;
    private String goodsID;
    private String goodsTitle;


    public String getGoodsCoverImg() {
        return goodsCoverImg;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getGoodsTitle() {
        return goodsTitle;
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
}
