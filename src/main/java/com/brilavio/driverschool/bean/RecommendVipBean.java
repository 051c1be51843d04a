/*
 * Groups recommendation data: an AR goods item, an activity flag, video goods, new-purchase
 * entries and a list of articles. Because it is Serializable, writing succeeds only if every
 * referenced bean type is serializable too.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendVipBean implements Serializable {
    /**
     * A fixed version ID; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -5906847749888164462L;

    private ArGoodsBean arGoods;
    private boolean isActivity;
    private ArrayList<VipGoodsBean> videoGoods;
    private ArrayList<NewBuyBean> newBuy;
    private List<ExamTechBean.ArticleBean> article;

    public ArGoodsBean getArGoods() {
        return arGoods;
    }

    public void setArGoods(ArGoodsBean arGoods) {
        this.arGoods = arGoods;
    }

    public boolean isActivity() {
        return isActivity;
    }

    /**
     * The boolean field is named isActivity, so its accessors are isActivity() and setActivity().
     */
    public void setActivity(boolean activity) {
        isActivity = activity;
    }

    public ArrayList<VipGoodsBean> getVideoGoods() {
        return videoGoods;
    }

    public void setVideoGoods(ArrayList<VipGoodsBean> videoGoods) {
        this.videoGoods = videoGoods;
    }

    public ArrayList<NewBuyBean> getNewBuy() {
        return newBuy;
    }

    public List<ExamTechBean.ArticleBean> getArticle() {
        return article;
    }

    public void setArticle(List<ExamTechBean.ArticleBean> article) {
        this.article = article;
    }

}
