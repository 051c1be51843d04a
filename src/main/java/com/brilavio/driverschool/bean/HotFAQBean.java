/*
 * Carries a feedback count plus two ArrayLists, one of KindBean and one of FAQBean, through plain
 * getters and setters. Because it is Serializable, Java serialization of it succeeds only if the
 * list elements are serializable too.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HotFAQBean implements Serializable{

    private int feedbackCount;
    private ArrayList<KindBean> kind;
    private ArrayList<FAQBean> list;

    public int getFeedbackCount() {
        return feedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    public ArrayList<KindBean> getKind() {
        return kind;
    }

    public void setKind(ArrayList<KindBean> kind) {
        this.kind = kind;
    }

    public ArrayList<FAQBean> getList() {
        return list;
    }

    public void setList(ArrayList<FAQBean> list) {
        this.list = list;
    }

}
