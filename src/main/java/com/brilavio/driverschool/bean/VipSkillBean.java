/*
 * Describes one skill entry with an id, title, image list and time text. Its getters never return
 * null: a missing list becomes a fresh empty ArrayList and missing strings become "". Both a
 * no-argument constructor and a full constructor exist, so instances can be filled field by field
 * or all at once.
 */
package com.brilavio.driverschool.bean;

import java.util.ArrayList;
import java.util.List;

public class VipSkillBean {
    int id;
    String skill_title;
    List<String> img_list;
    String skill_time;


    public VipSkillBean() {}

    public int getId() {
        return id;
    }

    public List<String> getImg_list() {
        // When the field is null, each call builds a new empty list that is not stored. Items
        // added to the returned list are therefore lost; use setImg_list to keep them.
        return img_list == null ? new ArrayList<>() : img_list;
    }

    public String getSkill_time() {
        return skill_time == null ? "" : skill_time;
    }

    public String getSkill_title() {
        return skill_title == null ? "" : skill_title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg_list(List<String> img_list) {
        this.img_list = img_list;
    }

    public void setSkill_time(String skill_time) {
        this.skill_time = skill_time;
    }

    public void setSkill_title(String skill_title) {
        this.skill_title = skill_title;
    }

    public VipSkillBean(int id, String skill_title, List<String> img_list, String skill_time) {
        this.id = id;
        this.skill_title = skill_title;
        this.img_list = img_list;
        this.skill_time = skill_time;
    }
}
