/*
 * Data holder for a favourites result. It has a total count and a list of chapters, and each
 * chapter holds its own count and list of QuestionBean items. The accessors are plain, and nothing
 * recomputes the counts from the lists.
 */
package com.brilavio.driverschool.bean;

import java.util.ArrayList;

/**
 * function:我的收藏
 */

public class CollectQuestionBean {

    /**
     * An int here, while each chapter's count is a String. Nothing checks that the total equals
     * the sum of the chapters.
     */
    private int allCount;
    private ArrayList<CollectChapterBean> chapterList;

    public int getAllCount() {
        return allCount;
    }

    public ArrayList<CollectChapterBean> getChapterList() {
        return chapterList;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setChapterList(ArrayList<CollectChapterBean> chapterList) {
        this.chapterList = chapterList;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class CollectChapterBean {
        private String typeID;
        private String typeName;
        /**
         * Kept as a String, so it must be parsed before any arithmetic.
         */
        private String count;
        private ArrayList<QuestionBean> questionList;

        public String getCount() {
            return count;
        }

        public ArrayList<QuestionBean> getQuestionList() {
            return questionList;
        }

        public String getTypeID() {
            return typeID;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setQuestionList(ArrayList<QuestionBean> questionList) {
            this.questionList = questionList;
        }

        public void setTypeID(String typeID) {
            this.typeID = typeID;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
