/*
 * Represents a province with an ID, a name and a list of CityBean entries, alongside three
 * deprecated division fields that mirror PathBean's. All accessors read or write fields directly,
 * with no conversion or defaults.
 */
package com.brilavio.driverschool.bean;

import java.util.ArrayList;

public class ProvinceBean {

    /**
     * Only the fields carry the deprecation mark. Their getters and setters are not marked, so
     * callers using them get no deprecation warning.
     */
    @Deprecated
    private String divisionID;// 地区ID
    @Deprecated
    private String divisionName;// 地区名称
    @Deprecated
    private String fullPath;

    private String id;
    /**
     * The setter keeps the caller's list object itself and the getter returns it, so edits through
     * either reference change this province; it is null until set.
     */
    private ArrayList<CityBean> list;
    private String name;

    public String getDivisionID() {
        return divisionID;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getFullPath() {
        return fullPath;
    }

    public String getId() {
        return id;
    }

    public ArrayList<CityBean> getList() {
        return list;
    }

    public String getName() {
        return name;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setList(ArrayList<CityBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
