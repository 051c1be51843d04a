/*
 * Holds a title and a secondary tip text, and is Serializable so it can be stored or passed with
 * Java serialization.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;

public class QuestionUpdateTipsBean implements Serializable {
    private String topTitle;
    private String subTips;

    public String getSubTips() {
        return subTips;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setSubTips(String subTips) {
        this.subTips = subTips;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }
}
