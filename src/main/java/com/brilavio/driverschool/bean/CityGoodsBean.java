/*
 * Data holder for one city's goods entry, with price and view fields kept as Strings. It also
 * holds a list of CityChildGoodsBean children. It is not Serializable, even though its child items
 * are.
 */
package com.brilavio.driverschool.bean;

import java.util.ArrayList;

public class CityGoodsBean {

    private String cityName;
    private String goodsID;
    private String goodsTitle;
    private String goodsCoverImg;
    private String goodsDesc;
    /**
     * Both amounts are Strings, so comparing or adding them requires parsing first.
     */
    private String goodsAmount;
    private String goodsOriginalAmount;
    private String goodsView;
    /**
     * getChildGoods returns this same list, so changes made through it also change the bean.
     */
    private ArrayList<CityChildGoodsBean> childGoods;

    public ArrayList<CityChildGoodsBean> getChildGoods() {
        return childGoods;
    }

    public String getCityName() {
        return cityName;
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

    public String getGoodsView() {
        return goodsView;
    }

    public void setChildGoods(ArrayList<CityChildGoodsBean> childGoods) {
        this.childGoods = childGoods;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    public void setGoodsView(String goodsView) {
        this.goodsView = goodsView;
    }
}
