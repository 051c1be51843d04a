/*
 * Wraps a school's details in one nested OneLevel object holding phone, licence image paths, name,
 * address, post code and ID, all kept as strings. The field names mirror the keys in the example.
 */
package com.brilavio.driverschool.bean;

/**
 * Description: 学校详情
 */

public class SchoolDetailBean {


    /**
     * Null until set, so the result of getOneLevel() must be checked before reading any school
     * field.
     */
    private OneLevel oneLevel;

    public OneLevel getOneLevel() {
        return oneLevel;
    }

    public void setOneLevel(OneLevel oneLevel) {
        this.oneLevel = oneLevel;
    }

    /**
     * A static nested class, so it can be created without an outer SchoolDetailBean instance.
     */
    public static class OneLevel {
        /**
         * officePhone : 00000000
         * businessLicenseURLAbs : http://203.0.113.1:30011/upload/1000/2/2/1000-2-2-665-Licence-39142113.jpg
         * businessLicenseURL : 1000/2/2/1000-2-2-665-Licence-39142113.jpg
         * schoolName : ()=][?*)
         * address :
         * postCode : 000000
         * schoolID : 2
         */

        private String officePhone;
        /**
         * In the example, the relative businessLicenseURL value appears at the end of this
         * absolute one, so this is the one to use where a full location is needed.
         */
        private String businessLicenseURLAbs;
        private String businessLicenseURL;
        private String schoolName;
        private String address;
        /**
         * Post code and ID are strings, so leading zeros are kept and no number parsing happens
         * here.
         */
        private String postCode;
        private String schoolID;

        public String getOfficePhone() {
            return officePhone;
        }

        public void setOfficePhone(String officePhone) {
            this.officePhone = officePhone;
        }

        public String getBusinessLicenseURLAbs() {
            return businessLicenseURLAbs;
        }

        public void setBusinessLicenseURLAbs(String businessLicenseURLAbs) {
            this.businessLicenseURLAbs = businessLicenseURLAbs;
        }

        public String getBusinessLicenseURL() {
            return businessLicenseURL;
        }

        public void setBusinessLicenseURL(String businessLicenseURL) {
            this.businessLicenseURL = businessLicenseURL;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPostCode() {
            return postCode;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public String getSchoolID() {
            return schoolID;
        }

        public void setSchoolID(String schoolID) {
            this.schoolID = schoolID;
        }
    }
}
