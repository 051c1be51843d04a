/*
 * Holds an identity-certification record: applicant, auditor, audit outcome, school, student
 * number, photo URL, ID number, and province, city and district, each as an id with a name. Every
 * field is a String, including flags and times, and each accessor reads or writes its field
 * directly with no checks. Setting an id never updates the matching name, so keeping the pairs
 * consistent is left to whoever fills the object.
 */
package com.brilavio.driverschool.bean;

public class IdCertifitionInfo {

    /**
     * Kept as raw text; any date handling needs parsing by the caller, which also applies to
     * applicantTime.
     */
    private String auditTime;
    /**
     * allowToLearn, isSignUpSchool, isPass and auditStatus are flags stored as Strings, so tests
     * on them need equals rather than ==, and each may be null until set.
     */
    private String allowToLearn;
    private String infoID;
    /**
     * districtName, cityName and provinceName are set apart from districtID, cityID and
     * provinceID, so an id and its name can disagree.
     */
    private String districtName;
    private String applicantUserName;
    private String schoolID;
    private String auditorRoleID;
    private String stuPhotoUrl;
    private String stuNum;
    private String cityName;
    private String isSignUpSchool;
    /**
     * The auditor is described by three separate fields, auditorName, auditorID and auditorRoleID,
     * none derived from another.
     */
    private String auditorName;
    private String applicantTime;
    private String provinceID;
    private String applicantUserID;
    private String schoolNum;
    private String isPass;
    private String auditorID;
    private String districtID;
    private String schoolName;
    private String auditStatus;
    private String cityID;
    private String provinceName;
    /**
     * The capitalized field name carries into its accessors, getIDNum and setIDNum.
     */
    private String IDNum;

    public String getAllowToLearn() {
        return allowToLearn;
    }

    public String getApplicantTime() {
        return applicantTime;
    }

    public String getApplicantUserID() {
        return applicantUserID;
    }

    public String getApplicantUserName() {
        return applicantUserName;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getAuditorID() {
        return auditorID;
    }

    public String getAuditorName() {
        return auditorName;
    }

    public String getAuditorRoleID() {
        return auditorRoleID;
    }

    public String getCityID() {
        return cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictID() {
        return districtID;
    }

    public String getDistrictName() {
        return districtName;
    }

    /**
     * Returns the stored reference as is, null until setIDNum runs.
     */
    public String getIDNum() {
        return IDNum;
    }

    public String getInfoID() {
        return infoID;
    }

    public String getIsPass() {
        return isPass;
    }

    public String getIsSignUpSchool() {
        return isSignUpSchool;
    }

    public String getProvinceID() {
        return provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getSchoolID() {
        return schoolID;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolNum() {
        return schoolNum;
    }

    public String getStuNum() {
        return stuNum;
    }

    public String getStuPhotoUrl() {
        return stuPhotoUrl;
    }

    public void setAllowToLearn(String allowToLearn) {
        this.allowToLearn = allowToLearn;
    }

    public void setApplicantTime(String applicantTime) {
        this.applicantTime = applicantTime;
    }

    public void setApplicantUserID(String applicantUserID) {
        this.applicantUserID = applicantUserID;
    }

    public void setApplicantUserName(String applicantUserName) {
        this.applicantUserName = applicantUserName;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditorID(String auditorID) {
        this.auditorID = auditorID;
    }

    public void setAuditorName(String auditorName) {
        this.auditorName = auditorName;
    }

    public void setAuditorRoleID(String auditorRoleID) {
        this.auditorRoleID = auditorRoleID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictID(String districtID) {
        this.districtID = districtID;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setIDNum(String IDNum) {
        this.IDNum = IDNum;
    }

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public void setIsSignUpSchool(String isSignUpSchool) {
        this.isSignUpSchool = isSignUpSchool;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSchoolID(String schoolID) {
        this.schoolID = schoolID;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSchoolNum(String schoolNum) {
        this.schoolNum = schoolNum;
    }

    public void setStuNum(String stuNum) {
        this.stuNum = stuNum;
    }

    public void setStuPhotoUrl(String stuPhotoUrl) {
        this.stuPhotoUrl = stuPhotoUrl;
    }
}
