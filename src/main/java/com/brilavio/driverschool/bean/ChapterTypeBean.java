/*
 * Holds one chapter or test point: an id, a type name, a name and a count. The id and type name
 * can be set after creation, while the name and the count only have getters.
 */
package com.brilavio.driverschool.bean;

/**
 * 章节/考点（base_data 的 learn_type 等列表，children 为下级）
 */
public class ChapterTypeBean {
    private String type_id;
    private String type_name;
    private String name;
    private int count;

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
