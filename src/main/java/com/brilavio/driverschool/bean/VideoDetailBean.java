/*
 * Holds an InfoBean with four node fields and a list of ListBean entries, each with its own node
 * fields, a chapterPath and an int isOver. Nothing links the list to the info or checks either;
 * both are returned as set and read null until set.
 */
package com.brilavio.driverschool.bean;

import java.util.List;

/**
 * InfoBean and ListBean share simple names with nested classes of VideoBean. Code using both must
 * qualify them, for example VideoDetailBean.ListBean.
 */
public class VideoDetailBean {

    private InfoBean info;
    private List<ListBean>         list;

    public InfoBean getInfo() {
        return info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Carries only typeID, parentURL, completeURL and chapterName, a subset of the ten fields in
     * VideoBean's info classes, so it cannot stand in for those.
     */
    public static class InfoBean {

        private String typeID;
        private String parentURL;
        private String completeURL;
        private String chapterName;

        public String getChapterName() {
            return chapterName;
        }

        public String getCompleteURL() {
            return completeURL;
        }

        public String getParentURL() {
            return parentURL;
        }

        public String getTypeID() {
            return typeID;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setCompleteURL(String completeURL) {
            this.completeURL = completeURL;
        }

        public void setParentURL(String parentURL) {
            this.parentURL = parentURL;
        }

        public void setTypeID(String typeID) {
            this.typeID = typeID;
        }
    }

    /**
     * List entry with a String videoID and a chapterPath that the info bean does not have.
     */
    public static class ListBean {

        private String videoID;
        private String chapterName;
        private String parentURL;
        /**
         * An int, unlike the String isOver in VideoBean, so an unset value reads 0 and cannot be
         * told apart from an explicit 0.
         */
        private int    isOver;
        private String typeID;
        private String chapterPath;
        private String completeURL;

        public String getChapterName() {
            return chapterName;
        }

        public String getChapterPath() {
            return chapterPath;
        }

        public String getCompleteURL() {
            return completeURL;
        }

        public int getIsOver() {
            return isOver;
        }

        public String getParentURL() {
            return parentURL;
        }

        public String getTypeID() {
            return typeID;
        }

        public String getVideoID() {
            return videoID;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setChapterPath(String chapterPath) {
            this.chapterPath = chapterPath;
        }

        public void setCompleteURL(String completeURL) {
            this.completeURL = completeURL;
        }

        public void setIsOver(int isOver) {
            this.isOver = isOver;
        }

        public void setParentURL(String parentURL) {
            this.parentURL = parentURL;
        }

        public void setTypeID(String typeID) {
            this.typeID = typeID;
        }

        public void setVideoID(String videoID) {
            this.videoID = videoID;
        }
    }
}
