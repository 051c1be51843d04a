/*
 * Groups an error count with three lists: QuestionRecordBean error records, VipGoodsBean goods and
 * BannerBean banners. The object is Serializable so it can be written out whole. errorCount is a
 * separate int that nothing here keeps equal to errorQue's size, and each list stays null until
 * its setter runs.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure and it changes
 * when the fields change.
 */
public class ErrorQuestionsBean implements Serializable {
    private int errorCount;
    private ArrayList<QuestionRecordBean> errorQue;
    private ArrayList<VipGoodsBean> goodsList;
    private ArrayList<BannerBean> banner;

    public ArrayList<BannerBean> getBanner() {
        return banner;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public ArrayList<QuestionRecordBean> getErrorQue() {
        return errorQue;
    }

    public ArrayList<VipGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setBanner(ArrayList<BannerBean> banner) {
        this.banner = banner;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void setErrorQue(ArrayList<QuestionRecordBean> errorQue) {
        this.errorQue = errorQue;
    }

    public void setGoodsList(ArrayList<VipGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
