/*
 * Holds the student-info result for the multi-school case. It has one student record and a list of
 * child-school records, each a static nested Serializable class with plain accessors. getTrainType
 * is the only accessor with logic: it turns a missing value into an empty string.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;
import java.util.List;

/**
 * function:获取用户信息（多分校）
 */

public class CheckStuInfoBean implements Serializable {
    /**
     * No explicit serialVersionUID is declared, so Java computes one from the class structure. Any
     * change to these classes can then break reading back old serialized data.
     */
    private StudentInfoBean studentInfo;
    private List<ChildSchoolListBean> childSchoolList;

    public List<ChildSchoolListBean> getChildSchoolList() {
        return childSchoolList;
    }

    public StudentInfoBean getStudentInfo() {
        return studentInfo;
    }

    public void setChildSchoolList(List<ChildSchoolListBean> childSchoolList) {
        this.childSchoolList = childSchoolList;
    }

    public void setStudentInfo(StudentInfoBean studentInfo) {
        this.studentInfo = studentInfo;
    }

    /**
     * Static nested class, so it can be created without an outer CheckStuInfoBean instance.
     */
    public static class StudentInfoBean implements Serializable {
        private String cardType;
        /**
         * Stored as a raw String with cardType beside it; there is no format check here.
         */
        private String idNum;
        private int isBigCarStudent;//是否大车学员(0-否 1-是)
        private String photourl;
        private String platformStuID;
        private String schoolName;
        private String trainType;
        private String trueName;

        public String getCardType() {
            return cardType;
        }

        public String getIdNum() {
            return idNum;
        }

        public int getIsBigCarStudent() {
            return isBigCarStudent;
        }

        public String getPhotourl() {
            return photourl;
        }

        public String getPlatformStuID() {
            return platformStuID;
        }

        public String getSchoolName() {
            return schoolName;
        }

        /**
         * Never returns null, so callers can call String methods on the result directly. Unset
         * gives "", and any other value comes back unchanged.
         */
        public String getTrainType() {
            if (trainType == null) {
                return "";
            } else {
                return trainType;
            }
        }

        public String getTrueName() {
            return trueName;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public void setIsBigCarStudent(int isBigCarStudent) {
            this.isBigCarStudent = isBigCarStudent;
        }

        public void setPhotourl(String photourl) {
            this.photourl = photourl;
        }

        public void setPlatformStuID(String platformStuID) {
            this.platformStuID = platformStuID;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setTrainType(String trainType) {
            this.trainType = trainType;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }
    }

    /**
     * One entry per child school. Its schoolID and schoolName are independent of the schoolName
     * field in StudentInfoBean.
     */
    public static class ChildSchoolListBean implements Serializable {
        private String address;
        private String businessLicenseURLAbs;
        private String officePhone;
        private String postCode;
        private String schoolID;
        private String schoolName;

        public String getAddress() {
            return address;
        }

        public String getBusinessLicenseURLAbs() {
            return businessLicenseURLAbs;
        }

        public String getOfficePhone() {
            return officePhone;
        }

        public String getPostCode() {
            return postCode;
        }

        public String getSchoolID() {
            return schoolID;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBusinessLicenseURLAbs(String businessLicenseURLAbs) {
            this.businessLicenseURLAbs = businessLicenseURLAbs;
        }

        public void setOfficePhone(String officePhone) {
            this.officePhone = officePhone;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public void setSchoolID(String schoolID) {
            this.schoolID = schoolID;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }
    }


}
