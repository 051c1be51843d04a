/*
 * Describes one driving-test skill tip: a numeric skill type and subject type, a display label,
 * and the tip's content and analysis in both plain and HTML forms. The plain skillContent and
 * skillAnalyse fields are deprecated in favour of their Html counterparts. Every getter returns
 * the stored value without substituting a default, so any of the strings may be null.
 */
package com.brilavio.driverschool.bean;

public class SkillInfoBean {

    /**
     * skillAnalyseHtml :
     * skillContentHtml :
     * skillType : 1000010
     * subjectType : 1
     * skillTypeText : 交通信号
     * skillContent :
     * skillAnalyse :
     */

    private String skillAnalyseHtml;
    private String skillContentHtml;
    /**
     * Ints default to 0 when absent, so a 0 cannot be told apart from a missing value.
     */
    private int skillType;
    private int subjectType;
    private String skillTypeText;
    /**
     * @deprecated 使用skillContentHtml代替
     */
    @Deprecated
    private String skillContent;
    /**
     * @deprecated 使用skillAnalyseHtml代替
     */
    @Deprecated
    private String skillAnalyse;

    public String getSkillAnalyse() {
        return skillAnalyse;
    }

    public void setSkillAnalyse(String skillAnalyse) {
        this.skillAnalyse = skillAnalyse;
    }

    public String getSkillAnalyseHtml() {
        return skillAnalyseHtml;
    }

    public void setSkillAnalyseHtml(String skillAnalyseHtml) {
        this.skillAnalyseHtml = skillAnalyseHtml;
    }

    public String getSkillContentHtml() {
        return skillContentHtml;
    }

    public void setSkillContentHtml(String skillContentHtml) {
        this.skillContentHtml = skillContentHtml;
    }

    public int getSkillType() {
        return skillType;
    }

    public void setSkillType(int skillType) {
        this.skillType = skillType;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public String getSkillTypeText() {
        return skillTypeText;
    }

    public void setSkillTypeText(String skillTypeText) {
        this.skillTypeText = skillTypeText;
    }

    /**
     * @deprecated 使用skillContentHtml代替
     */
    @Deprecated
    public String getSkillContent() {
        return skillContent;
    }

    public void setSkillContent(String skillContent) {
        this.skillContent = skillContent;
    }
}
