/*
 * Carries skill-tip data for a question: free-use counts, a purchase flag, a count of similar
 * items and a nested SkillInfoBean with the tip text. The field names follow the keys in the
 * example below.
 */
package com.brilavio.driverschool.bean;

public class QuestionSkillBean {

    /**
     * allFreeCount : 20
     * remainFreeCount : 17
     * isBuy : 0
     * skillInfo : {"skillAnalyseHtml":"","skillContentHtml":"","skillType":1000010,"subjectType":1,"skillTypeText":"交通信号","skillContent":"","skillAnalyse":""}
     * similarCount : 1
     */

    private int allFreeCount;
    /**
     * Int fields default to 0 when nothing sets them, which reads the same as a real zero.
     */
    private int remainFreeCount;
    private int isBuy;
    /**
     * Null until set, so callers must check it before reading the skill text.
     */
    private SkillInfoBean skillInfo;
    private int similarCount;

    public int getAllFreeCount() {
        return allFreeCount;
    }

    public void setAllFreeCount(int allFreeCount) {
        this.allFreeCount = allFreeCount;
    }

    public int getRemainFreeCount() {
        return remainFreeCount;
    }

    public void setRemainFreeCount(int remainFreeCount) {
        this.remainFreeCount = remainFreeCount;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public SkillInfoBean getSkillInfo() {
        return skillInfo;
    }

    public void setSkillInfo(SkillInfoBean skillInfo) {
        this.skillInfo = skillInfo;
    }

    public int getSimilarCount() {
        return similarCount;
    }

    public void setSimilarCount(int similarCount) {
        this.similarCount = similarCount;
    }
}
