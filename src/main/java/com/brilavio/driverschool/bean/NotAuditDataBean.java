/*
 * Wraps a list of NotAuditBean timing records together with summary period strings, a notice text
 * and an integer display flag.
 */
package com.brilavio.driverschool.bean;

import java.util.ArrayList;

public class NotAuditDataBean {
    /**
     * Held as a String here, while the per-record periods in NotAuditBean are ints, so combining
     * it with those values requires parsing.
     */
    private String exercisePeriod;
    private String notice;
    private int reviewAuditIsShow;
    /**
     * Null until set; each element is a NotAuditBean whose getTotalTime gives its own period sum.
     */
    private ArrayList<NotAuditBean> timingList;
    private String videoPeriod;

    public String getExercisePeriod() {
        return exercisePeriod;
    }

    public String getNotice() {
        return notice;
    }

    public int getReviewAuditIsShow() {
        return reviewAuditIsShow;
    }

    public ArrayList<NotAuditBean> getTimingList() {
        return timingList;
    }

    public String getVideoPeriod() {
        return videoPeriod;
    }

    public void setExercisePeriod(String exercisePeriod) {
        this.exercisePeriod = exercisePeriod;
    }

    public void setReviewAuditIsShow(int reviewAuditIsShow) {
        this.reviewAuditIsShow = reviewAuditIsShow;
    }

    public void setTimingList(ArrayList<NotAuditBean> timingList) {
        this.timingList = timingList;
    }

    public void setVideoPeriod(String videoPeriod) {
        this.videoPeriod = videoPeriod;
    }
}
