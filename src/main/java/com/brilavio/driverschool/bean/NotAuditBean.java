/*
 * Holds one timing record from a review listing: start and end times, two status strings, a
 * reason, an image list, subject and training labels, and two integer periods. Every accessor
 * reads or writes its field directly, except getTotalTime, which derives a sum from the two
 * periods and has no field of its own.
 */
package com.brilavio.driverschool.bean;

import java.util.ArrayList;

public class NotAuditBean {
    private String auditResult;//审核结果
    private String auditStatus;// 审核状态
    private String endTime;
    /**
     * Stays 0 when never set, and that 0 feeds straight into getTotalTime.
     */
    private int exercisePeriod;
    /**
     * The setter keeps the caller's list object and the getter hands that same object back, so
     * changes made through either reference show up in this bean; it is null until set.
     */
    private ArrayList<String> imageArr;//图片
    /**
     * An int flag rather than a boolean; the shown code gives no meaning to its values.
     */
    private int isMakeUpCode;//是否补码
    private String reviewReason;//审核原因
    private String reviewStatus;//审核状态
    private String startTime;
    private String subjectType;//科目类型
    private String timingID;//计时ID
    private String trainType;//训练模式
    private int videoPeriod;

    public String getAuditResult() {
        return auditResult;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExercisePeriod() {
        return exercisePeriod;
    }

    public ArrayList<String> getImageArr() {
        return imageArr;
    }

    public int getIsMakeUpCode() {
        return isMakeUpCode;
    }

    public String getReviewReason() {
        return reviewReason;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getTimingID() {
        return timingID;
    }

    /**
     * Computed on each call and never stored, so it always reflects the latest setters; for
     * example, exercisePeriod 30 and videoPeriod 15 give 45. It has no matching setter.
     */
    public int getTotalTime() {
        return this.exercisePeriod + this.videoPeriod;
    }

    public String getTrainType() {
        return trainType;
    }

    public int getVideoPeriod() {
        return videoPeriod;
    }

    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExercisePeriod(int exercisePeriod) {
        this.exercisePeriod = exercisePeriod;
    }

    public void setImageArr(ArrayList<String> imageArr) {
        this.imageArr = imageArr;
    }

    public void setIsMakeUpCode(int isMakeUpCode) {
        this.isMakeUpCode = isMakeUpCode;
    }

    public void setReviewReason(String reviewReason) {
        this.reviewReason = reviewReason;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public void setTimingID(String timingID) {
        this.timingID = timingID;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public void setVideoPeriod(int videoPeriod) {
        this.videoPeriod = videoPeriod;
    }
}
