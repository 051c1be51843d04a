/*
 * Holds the detail data for one VIP package: the package's own goods entry, several goods lists
 * and an associated video record. It is a plain container that only stores and returns what it is
 * given. No getter substitutes a default, so any list or object the source did not supply comes
 * back as null. Callers must check before iterating.
 */
package com.brilavio.driverschool.bean;

import java.util.ArrayList;

public class VipPackageDetailsBean {
    /**
     * The package's own goods entry, as opposed to the related goods held in the lists below.
     */
    private VipGoodsBean packageInfo;
    private ArrayList<VipGoodsBean> twoGoods;
    private ArrayList<VipGoodsBean> threeGoods;
    private ArrayList<VipGoodsBean> goodsList;
    private ArrayList<VipGoodsBean> goodsRecommend;
    private VideoInfoBean videoInfo;

    public ArrayList<VipGoodsBean> getGoodsList() {
        return goodsList;
    }

    public ArrayList<VipGoodsBean> getGoodsRecommend() {
        return goodsRecommend;
    }

    public VipGoodsBean getPackageInfo() {
        return packageInfo;
    }

    public ArrayList<VipGoodsBean> getThreeGoods() {
        return threeGoods;
    }

    public ArrayList<VipGoodsBean> getTwoGoods() {
        return twoGoods;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public void setGoodsList(ArrayList<VipGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setGoodsRecommend(ArrayList<VipGoodsBean> goodsRecommend) {
        this.goodsRecommend = goodsRecommend;
    }

    public void setPackageInfo(VipGoodsBean packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setThreeGoods(ArrayList<VipGoodsBean> threeGoods) {
        this.threeGoods = threeGoods;
    }

    public void setTwoGoods(ArrayList<VipGoodsBean> twoGoods) {
        this.twoGoods = twoGoods;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }
}
