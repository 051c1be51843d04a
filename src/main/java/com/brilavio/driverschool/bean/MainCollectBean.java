/*
 * Groups a user's collected items into two lists, one for questions and one for videos, each
 * holding entries with a collect id and a sub id. Accessors read and write the lists directly, so
 * each list is null until set and is shared with the caller.
 */
package com.brilavio.driverschool.bean;

import java.util.List;

public class MainCollectBean {

    private List<QuestionCollectBean> questionCollect;
    private List<VideoCollectBean> videoCollect;

    public List<QuestionCollectBean> getQuestionCollect() {
        return questionCollect;
    }

    public List<VideoCollectBean> getVideoCollect() {
        return videoCollect;
    }

    public void setQuestionCollect(List<QuestionCollectBean> questionCollect) {
        this.questionCollect = questionCollect;
    }

    public void setVideoCollect(List<VideoCollectBean> videoCollect) {
        this.videoCollect = videoCollect;
    }

    /**
     * Holds only collectID and subID, both Strings, each null until set.
     */
    public static class QuestionCollectBean {

        private String collectID;
        private String subID;

        public String getCollectID() {
            return collectID;
        }

        public void setCollectID(String collectID) {
            this.collectID = collectID;
        }

        public String getSubID() {
            return subID;
        }

        public void setSubID(String subID) {
            this.subID = subID;
        }
    }

    /**
     * Same two fields as QuestionCollectBean, but a distinct type, so entries from the two lists
     * cannot be mixed without conversion.
     */
    public static class VideoCollectBean {

        private String collectID;
        private String subID;

        public String getCollectID() {
            return collectID;
        }

        public void setCollectID(String collectID) {
            this.collectID = collectID;
        }

        public String getSubID() {
            return subID;
        }

        public void setSubID(String subID) {
            this.subID = subID;
        }
    }
}
