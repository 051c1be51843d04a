/*
 * Read-only id and name of one category; the id is held as a string, not a number.
 */
package com.brilavio.driverschool.bean;

/**
 * base_data 中的分类项（题型、内容类型、考点标签、难度）
 */
public class SpecialExerciseBaseDataBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
