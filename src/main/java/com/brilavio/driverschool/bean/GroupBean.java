/*
 * Holds group data (groupID, phone, remainTime, remainNum, residueTime) and is Serializable with a
 * fixed serialVersionUID. Only phone and residueTime have setters. groupID, remainTime and
 * remainNum have no setter, so they stay null or 0 unless filled by deserialization or reflection.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;

public class GroupBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps data serialized under it readable after compatible class
     * changes, as long as this value stays the same.
     */
    private static final long serialVersionUID = -7185071860657833763L;
    private String groupID;
    private String phone;
    /**
     * remainTime is an int while residueTime is a long, so the two are not interchangeable without
     * a cast.
     */
    private int remainTime;
    private int remainNum;
    private long residueTime;

    public String getGroupID() {
        return groupID;
    }

    public String getPhone() {
        return phone;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public long getResidueTime() {
        return residueTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setResidueTime(long residueTime) {
        this.residueTime = residueTime;
    }
}
