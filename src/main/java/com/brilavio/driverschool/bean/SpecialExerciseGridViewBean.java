/*
 * Mutable cell data with a type name and its count. The count is held as a string, so whatever
 * text the caller sets is kept unchanged.
 */
package com.brilavio.driverschool.bean;

/**
 * 专项练习格子：分类名和题数
 */
public class SpecialExerciseGridViewBean {
    private String typeName;
    private String number;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
