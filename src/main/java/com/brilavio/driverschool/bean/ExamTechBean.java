/*
 * Holds three lists of article entries in three shapes. answerSkills and newLaws entries carry
 * only an artID and a title. article entries add a type number, a list of cover image strings, a
 * description and a view count. All lists start null until set, and the setters and getters pass
 * the list references through without copying.
 */
package com.brilavio.driverschool.bean;

import java.util.List;

public class ExamTechBean {

    private List<AnswerSkillsBean> answerSkills;
    private List<ArticleBean> article;
    private List<NewLawsBean> newLaws;

    public List<AnswerSkillsBean> getAnswerSkills() {
        return answerSkills;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public List<NewLawsBean> getNewLaws() {
        return newLaws;
    }

    public void setAnswerSkills(List<AnswerSkillsBean> answerSkills) {
        this.answerSkills = answerSkills;
    }

    public void setArticle(List<ArticleBean> article) {
        this.article = article;
    }

    public void setNewLaws(List<NewLawsBean> newLaws) {
        this.newLaws = newLaws;
    }

    /**
     * The nested classes are static, so they can be created without an outer ExamTechBean
     * instance. NewLawsBean has the same two fields as AnswerSkillsBean but is a separate type, so
     * the two cannot be used in place of each other.
     */
    public static class NewLawsBean {

        private String artID;
        private String title;

        public String getArtID() {
            return artID;
        }

        public String getTitle() {
            return title;
        }

        public void setArtID(String artID) {
            this.artID = artID;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ArticleBean {

        private String artID;
        /**
         * articleType is a bare int, and no values or meanings for it are defined in this class.
         */
        private int articleType;
        /**
         * coverImage holds any number of strings, including none; it is null until set.
         */
        private List<String> coverImage;
        private String desc;
        private String title;
        /**
         * viewNum is kept as a String rather than a number, so any arithmetic on it needs parsing
         * first.
         */
        private String viewNum;

        public String getArtID() {
            return artID;
        }

        public int getArticleType() {
            return articleType;
        }

        public List<String> getCoverImage() {
            return coverImage;
        }

        public String getDesc() {
            return desc;
        }

        public String getTitle() {
            return title;
        }

        public String getViewNum() {
            return viewNum;
        }

        public void setArtID(String artID) {
            this.artID = artID;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public void setCoverImage(List<String> coverImage) {
            this.coverImage = coverImage;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setViewNum(String viewNum) {
            this.viewNum = viewNum;
        }
    }

    /**
     * Same artID and title shape as NewLawsBean, held in the answerSkills list.
     */
    public static class AnswerSkillsBean {

        private String artID;
        private String title;

        public String getArtID() {
            return artID;
        }

        public String getTitle() {
            return title;
        }

        public void setArtID(String artID) {
            this.artID = artID;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
