/*
 * Holds a student's enrolment and exam profile: school names, card and training type, audit and
 * booking status text, identity and contact details, and several status flags. The field names
 * mirror the keys in the example above. Some flags are ints and others are strings, so callers
 * must compare each in its own type. No getter replaces a null string with a default.
 */
package com.brilavio.driverschool.bean;

public class StudentExamInfoBean {

    /**
     * childSchoolName : 示例分校
     * cardType : 1接送. 2包接
     * auditStatus : 审核通过
     * stuPhotoUrl : http://203.0.113.1:30011
     * idNum : 000000000000000000
     * isPass : 预约通过
     * trainType : C1
     * openTimingType : 0. 尚未报名. 1已报名
     * isMakeUpStudent : 0. 不是 . 1是
     * officePhone : 00000000000
     * stuNum : 100109
     * isBigCarStudent : 0:其他  1:口头学员
     * openType : 0尚未报名． 1报名
     * paySuccess : 1
     * businessLicenseURLAbs : /2/2/2-64-IMG_20180209_110736-42887856.jpg
     * parentSchoolName : 示例驾校
     * allowToLearn : 1允许学习  0 不允许学习
     * schoolAdress :
     * operatorSchoolID : 64. 跳转到. 0. 跳转首页选择学校.
     * postCode : 000000
     * trueName : 某某
     */

    private String childSchoolName;
    /**
     * Kept as a String even though the example lists numeric codes, so checks must compare text
     * such as "1", not the int 1.
     */
    private String cardType;
    private String auditStatus;
    private String stuPhotoUrl;
    /**
     * Stored as a string so leading zeros and any non-digit characters in the ID stay unchanged.
     */
    private String idNum;
    private String isPass;
    private String trainType;
    /**
     * Int flags default to 0 when missing. The example gives 0 as the "not registered" or "no"
     * value for this field, isMakeUpStudent and openType, so an absent value reads as that state.
     */
    private int openTimingType;
    private int isMakeUpStudent;
    private String officePhone;
    private String stuNum;
    /**
     * Also an int that defaults to 0, which the example labels as the "other" case, so a missing
     * value falls into that case.
     */
    private int isBigCarStudent;
    private int openType;
    private int paySuccess;
    private String businessLicenseURLAbs;
    private String parentSchoolName;
    /**
     * A String, unlike the int flags above. The example lists 1 as allowed and 0 as not allowed,
     * so compare against "1" as text.
     */
    private String allowToLearn;
    private String schoolAdress;
    /**
     * The example gives 0 as going to school selection on the home screen and a non-zero ID as the
     * school to jump to; an absent value also reads as 0.
     */
    private int operatorSchoolID;
    private String postCode;
    private String trueName;

    public String getChildSchoolName() {
        return childSchoolName;
    }

    public void setChildSchoolName(String childSchoolName) {
        this.childSchoolName = childSchoolName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getStuPhotoUrl() {
        return stuPhotoUrl;
    }

    public void setStuPhotoUrl(String stuPhotoUrl) {
        this.stuPhotoUrl = stuPhotoUrl;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getIsPass() {
        return isPass;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public int getOpenTimingType() {
        return openTimingType;
    }

    public void setOpenTimingType(int openTimingType) {
        this.openTimingType = openTimingType;
    }

    public int getIsMakeUpStudent() {
        return isMakeUpStudent;
    }

    public void setIsMakeUpStudent(int isMakeUpStudent) {
        this.isMakeUpStudent = isMakeUpStudent;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getStuNum() {
        return stuNum;
    }

    public void setStuNum(String stuNum) {
        this.stuNum = stuNum;
    }

    public int getIsBigCarStudent() {
        return isBigCarStudent;
    }

    public void setIsBigCarStudent(int isBigCarStudent) {
        this.isBigCarStudent = isBigCarStudent;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(int paySuccess) {
        this.paySuccess = paySuccess;
    }

    public String getBusinessLicenseURLAbs() {
        return businessLicenseURLAbs;
    }

    public void setBusinessLicenseURLAbs(String businessLicenseURLAbs) {
        this.businessLicenseURLAbs = businessLicenseURLAbs;
    }

    public String getParentSchoolName() {
        return parentSchoolName;
    }

    public void setParentSchoolName(String parentSchoolName) {
        this.parentSchoolName = parentSchoolName;
    }

    public String getAllowToLearn() {
        return allowToLearn;
    }

    public void setAllowToLearn(String allowToLearn) {
        this.allowToLearn = allowToLearn;
    }

    public String getSchoolAdress() {
        return schoolAdress;
    }

    public void setSchoolAdress(String schoolAdress) {
        this.schoolAdress = schoolAdress;
    }

    public int getOperatorSchoolID() {
        return operatorSchoolID;
    }

    public void setOperatorSchoolID(int operatorSchoolID) {
        this.operatorSchoolID = operatorSchoolID;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
