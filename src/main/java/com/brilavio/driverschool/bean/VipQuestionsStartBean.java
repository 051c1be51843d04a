/*
 * Carries the data for starting a VIP question session: banners, purchasable goods, the question
 * list, error statistics and the subject. Being Serializable, a whole instance can be written with
 * Java serialization, which also writes each list. That succeeds only if BannerBean, VipGoodsBean
 * and QuestionBean instances are serializable as well.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VipQuestionsStartBean implements Serializable {
    private ArrayList<BannerBean> banner;
    private ArrayList<VipGoodsBean> goodsList;
    /*错误次数*/
    private int errorNum;
    /*错误率*/
    private String errorRate;
    /*商品有效期*/
    private String goodsValidity;
    /*未做数量*/
    private int notDoneNum;
    private String subjectType;//科目

    public ArrayList<BannerBean> getBanner() {
        return banner;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public String getErrorRate() {
        return errorRate;
    }


    public ArrayList<VipGoodsBean> getGoodsList() {
        return goodsList;
    }

    public String getGoodsValidity() {
        return goodsValidity;
    }



    public int getNotDoneNum() {
        return notDoneNum;
    }

    /**
     * Declared among the accessors rather than with the other fields, but it is an ordinary
     * instance field. It is serialized like the rest.
     */
    private ArrayList<QuestionBean> questionList;

    public ArrayList<QuestionBean> getQuestionList() {
        return questionList;
    }


    public String getSubjectType() {
        return subjectType;
    }

    public void setBanner(ArrayList<BannerBean> banner) {
        this.banner = banner;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public void setErrorRate(String errorRate) {
        this.errorRate = errorRate;
    }

    public void setGoodsList(ArrayList<VipGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setGoodsValidity(String goodsValidity) {
        this.goodsValidity = goodsValidity;
    }

    public void setNotDoneNum(int notDoneNum) {
        this.notDoneNum = notDoneNum;
    }

    public void setQuestionList(ArrayList<QuestionBean> questionList) {
        this.questionList = questionList;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }
}
