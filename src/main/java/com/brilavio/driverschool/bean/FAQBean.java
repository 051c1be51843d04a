/*
 * Pairs an FAQ title and answer with an isShow flag. The constructor sets only the two strings, so
 * the flag stays false until setShow changes it.
 */
package com.brilavio.driverschool.bean;

public class FAQBean {
    private String faqContent;//faq标题
    private String faqAnswer;//faq内容
    private boolean isShow = false;//布局是否展开

    public FAQBean(String faqContent, String faqAnswer) {
        this.faqContent = faqContent;
        this.faqAnswer = faqAnswer;
    }

    public String getFaqAnswer() {
        return faqAnswer;
    }

    public String getFaqContent() {
        return faqContent;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setFaqAnswer(String faqAnswer) {
        this.faqAnswer = faqAnswer;
    }

    public void setFaqContent(String faqContent) {
        this.faqContent = faqContent;
    }

    /**
     * The parameter is named show, so the bare field name isShow reaches the field without this.
     */
    public void setShow(boolean show) {
        isShow = show;
    }
}
