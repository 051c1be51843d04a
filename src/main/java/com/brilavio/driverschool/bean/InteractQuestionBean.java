/*
 * Read-only question and answer strings; nothing in the class compares or checks them.
 */
package com.brilavio.driverschool.bean;

/**
 * 学时互动题：题目和答案
 */
public class InteractQuestionBean {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
