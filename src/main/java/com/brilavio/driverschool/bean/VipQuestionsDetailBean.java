/*
 * Pairs one goods entry with a list of recommended goods. Unset fields stay null because the
 * getters return the stored values unchanged.
 */
package com.brilavio.driverschool.bean;

import java.util.ArrayList;

public class VipQuestionsDetailBean {
    private VipGoodsBean goodsInfo;
    private ArrayList<VipGoodsBean> goodsRecommend;

    public VipGoodsBean getGoodsInfo() {
        return goodsInfo;
    }

    public ArrayList<VipGoodsBean> getGoodsRecommend() {
        return goodsRecommend;
    }

    public void setGoodsInfo(VipGoodsBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setGoodsRecommend(ArrayList<VipGoodsBean> goodsRecommend) {
        this.goodsRecommend = goodsRecommend;
    }
}
