/*
 * Data holder for one region entry. It has an id and name, city fields, and three deprecated
 * division fields whose example values are shown beside them. Each field has one plain getter and
 * setter, with no parsing of the path string.
 */
package com.brilavio.driverschool.bean;

/**
 * function:地区数据
 */

public class CityBean {

    /**
     * id and name are kept separately from cityID and cityName, and nothing here keeps them
     * consistent.
     */
    private String id;
    private String name;
    @Deprecated
    private String fullPath;//130000/130500/130581/
    @Deprecated
    private String divisionID;//130000
    @Deprecated
    private String divisionName;//河北省/
    /**
     * Stored as a String, so any leading zeros and the exact digits are kept.
     */
    private String cityID;//130100
    private String cityName;

    public String getCityID() {
        return cityID;
    }

    public String getCityName() {
        return cityName;
    }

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

    public String getName() {
        return name;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    public void setName(String name) {
        this.name = name;
    }
}
