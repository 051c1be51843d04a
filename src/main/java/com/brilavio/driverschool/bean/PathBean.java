/*
 * Holds one administrative division as an ID, a display name and a full path string, each stored
 * and returned unchanged with no defaults, so any field reads null until its setter runs.
 */
package com.brilavio.driverschool.bean;

public class PathBean {
    private String divisionID;
    private String divisionName;
    private String fullPath;

    public String getDivisionID() {
        return divisionID;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setDivisionID(String divisionID) {
        this.divisionID = divisionID;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }
}
