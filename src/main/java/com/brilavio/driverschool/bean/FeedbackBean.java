/*
 * Holds one feedback entry: content, image name, reply, handling status and time. All fields are
 * Strings except the int status, and the object is Serializable.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;

/**
 * 反馈内容的bean
 */


public class FeedbackBean implements Serializable {

    private String feedbackContent;//内容
    private String feedbackImage;//图片名字
    private String feedbackReply;//回复
    private int handleStatus;//是否处理
    private String handleTime;//提交时间

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public String getFeedbackImage() {
        return feedbackImage;
    }

    public String getFeedbackReply() {
        return feedbackReply;
    }

    public String getHandleTime() {
        return handleTime;
    }

    /**
     * Turns the int status into a boolean: only 1 gives true, and 0, 2, -1 or any other value
     * gives false. There is no int getter, so the raw status value cannot be read back.
     */
    public boolean handleStatus() {
        return handleStatus == 1 ? true : false;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public void setFeedbackImage(String feedbackImage) {
        this.feedbackImage = feedbackImage;
    }

    public void setFeedbackReply(String feedbackReply) {
        this.feedbackReply = feedbackReply;
    }

    /**
     * Stores any int unchanged; only 1 later reads as handled through handleStatus().
     */
    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }
}
