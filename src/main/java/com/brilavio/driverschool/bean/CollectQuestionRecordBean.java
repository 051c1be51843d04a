/*
 * Pairs a record id with a collect id, both Strings, with plain accessors. It has a no-argument
 * constructor and one that sets both fields.
 */
package com.brilavio.driverschool.bean;

public class CollectQuestionRecordBean {
    String id;
    String collect_id;

    /**
     * Leaves both fields null until the setters are called.
     */
    public CollectQuestionRecordBean() {
    }

    public String getCollect_id() {
        return collect_id;
    }

    public String getId() {
        return id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The argument order is id first, then collect_id.
     */
    public CollectQuestionRecordBean(String id, String collect_id) {
        this.id = id;
        this.collect_id = collect_id;
    }
}
