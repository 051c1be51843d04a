/*
 * Deprecated Serializable holder that pairs two purchased-goods lists, one of AR goods and one of
 * VIP video goods. Each list has one plain getter and setter.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * function:当前用户购买到的VIP课程列表
 */

@Deprecated
public class BuyVipBean implements Serializable {
    /**
     * A fixed id keeps serialized forms readable across compatible changes. Serializing succeeds
     * only if the list elements are serializable too.
     */
    private static final long serialVersionUID = -5906847749888164462L;
    private ArrayList<ArGoodsBean> buyArGoods;
    private ArrayList<VipGoodsBean> buyVideoGoods;

    public ArrayList<ArGoodsBean> getBuyArGoods() {
        return buyArGoods;
    }

    public ArrayList<VipGoodsBean> getBuyVideoGoods() {
        return buyVideoGoods;
    }

    public void setBuyArGoods(ArrayList<ArGoodsBean> buyArGoods) {
        this.buyArGoods = buyArGoods;
    }

    public void setBuyVideoGoods(ArrayList<VipGoodsBean> buyVideoGoods) {
        this.buyVideoGoods = buyVideoGoods;
    }
}
