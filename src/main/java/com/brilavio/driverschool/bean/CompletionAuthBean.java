/*
 * Holds one student's course-completion certification record as received: identity fields for
 * student and school, audit and completion status and times, online, offline and total study
 * figures split into calculated and valid durations and periods, and prompt texts. Every field is
 * a String with a matching getter and setter, and nothing is validated, converted or derived, so
 * statuses, times and durations must be parsed or compared as text by whoever reads them.
 */
package com.brilavio.driverschool.bean;

/**
 * 结课认证信息
 */
public class CompletionAuthBean {

	/**
	 * Time values are plain strings with no format enforced, so this class does not guarantee any
	 * ordering, for example apply time before audit time.
	 */
	private String applyCompletionTime;
	/**
	 * Audit and completion statuses are text codes; compare them with equals, not ==, since they
	 * are String objects.
	 */
	private String auditStatus;
	private String auditTime;
	/**
	 * The certificate address is stored as given, with no check that it is a valid URL.
	 */
	private String certificateURL;
	/**
	 * checkPendingStageTime and stageTime are two separate stage times; no code here relates them.
	 */
	private String checkPendingStageTime;
	private String completeStatus;
	/**
	 * completionAuthID identifies the record, but no equals or hashCode is defined, so two beans
	 * with the same ID are different objects to collections.
	 */
	private String completionAuthID;
	private String completionTime;
	private String IDNum;
	/**
	 * The deletion flag is a String here, unlike the int isDelete in the collection beans, so a
	 * check must compare text rather than test for 1.
	 */
	private String isDelete;
	/**
	 * Offline, online and total groups each pair a calculated and a valid value for both duration
	 * and period; all twelve are independent strings.
	 */
	private String offlineCalculationDuration;
	private String offlineCalculationPeriod;
	private String offlineValidDuration;
	private String offlineValidPeriod;
	private String onlineCalculationDuration;
	private String onlineCalculationPeriod;
	private String onlineValidDuration;
	private String onlineValidPeriod;
	/**
	 * Separate from promptMessage; the two texts are held side by side and neither is filled from
	 * the other.
	 */
	private String overheadMessage;
	private String promptMessage;//结课验证的提示信息
	private String schoolID;
	private String schoolNum;
	private String stageTime;
	private String studentID;
	private String studentNum;
	private String subjectType;
	/**
	 * Timing and subject types are text codes whose values are not defined in this class.
	 */
	private String timingType;
	/**
	 * Totals are stored as received; nothing here sums the online and offline figures, so a total
	 * may differ from their sum.
	 */
	private String totalCalculationDuration;
	private String totalCalculationPeriod;
	private String totalValidDuration;
	private String totalValidPeriod;



	public String getApplyCompletionTime() {
		return applyCompletionTime;
	}
	public String getAuditStatus() {
		return auditStatus;
	}
	public String getAuditTime() {
		return auditTime;
	}
	public String getCertificateURL() {
		return certificateURL;
	}
	public String getCheckPendingStageTime() {
		return checkPendingStageTime;
	}
	public String getCompletionAuthID() {
		return completionAuthID;
	}
	public String getCompletionTime() {
		return completionTime;
	}
	public String getIDNum() {
		return IDNum;
	}
	public String getIsDelete() {
		return isDelete;
	}
	public String getOfflineCalculationDuration() {
		return offlineCalculationDuration;
	}
	public String getOfflineCalculationPeriod() {
		return offlineCalculationPeriod;
	}
	public String getOfflineValidDuration() {
		return offlineValidDuration;
	}
	public String getOfflineValidPeriod() {
		return offlineValidPeriod;
	}
	public String getOnlineCalculationDuration() {
		return onlineCalculationDuration;
	}
	public String getOnlineCalculationPeriod() {
		return onlineCalculationPeriod;
	}
	public String getOnlineValidDuration() {
		return onlineValidDuration;
	}
	public String getOnlineValidPeriod() {
		return onlineValidPeriod;
	}
	public String getOverheadMessage() {
		return overheadMessage;
	}
	public String getPromptMessage() {
		return promptMessage;
	}
	public String getSchoolID() {
		return schoolID;
	}
	public String getSchoolNum() {
		return schoolNum;
	}
	public String getStageTime() {
		return stageTime;
	}



	public String getStudentID() {
		return studentID;
	}



	public String getStudentNum() {
		return studentNum;
	}



	public String getSubjectType() {
		return subjectType;
	}



	
	public String getTimingType() {
		return timingType;
	}



	
	public String getTotalCalculationDuration() {
		return totalCalculationDuration;
	}



	public String getTotalCalculationPeriod() {
		return totalCalculationPeriod;
	}



	public String getTotalValidDuration() {
		return totalValidDuration;
	}



	public String getTotalValidPeriod() {
		return totalValidPeriod;
	}



	public void setApplyCompletionTime(String applyCompletionTime) {
		this.applyCompletionTime = applyCompletionTime;
	}



	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}



	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}



	public void setCertificateURL(String certificateURL) {
		this.certificateURL = certificateURL;
	}



	public void setCheckPendingStageTime(String checkPendingStageTime) {
		this.checkPendingStageTime = checkPendingStageTime;
	}



	

	public void setCompletionAuthID(String completionAuthID) {
		this.completionAuthID = completionAuthID;
	}



	public void setCompletionTime(String completionTime) {
		this.completionTime = completionTime;
	}



	/**
	 * The parameter differs from the field only by case, so the bare assignment writes the field;
	 * naming the parameter IDNum would make it assign to itself.
	 */
	public void setIDNum(String iDNum) {
		IDNum = iDNum;
	}



	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}



	public void setOfflineCalculationDuration(String offlineCalculationDuration) {
		this.offlineCalculationDuration = offlineCalculationDuration;
	}



	public void setOfflineCalculationPeriod(String offlineCalculationPeriod) {
		this.offlineCalculationPeriod = offlineCalculationPeriod;
	}



	public void setOfflineValidDuration(String offlineValidDuration) {
		this.offlineValidDuration = offlineValidDuration;
	}



	public void setOfflineValidPeriod(String offlineValidPeriod) {
		this.offlineValidPeriod = offlineValidPeriod;
	}



	public void setOnlineCalculationDuration(String onlineCalculationDuration) {
		this.onlineCalculationDuration = onlineCalculationDuration;
	}



	public void setOnlineCalculationPeriod(String onlineCalculationPeriod) {
		this.onlineCalculationPeriod = onlineCalculationPeriod;
	}



	public void setOnlineValidDuration(String onlineValidDuration) {
		this.onlineValidDuration = onlineValidDuration;
	}



	public void setOnlineValidPeriod(String onlineValidPeriod) {
		this.onlineValidPeriod = onlineValidPeriod;
	}



	public void setOverheadMessage(String overheadMessage) {
		this.overheadMessage = overheadMessage;
	}



	public void setPromptMessage(String promptMessage) {
		this.promptMessage = promptMessage;
	}



	public void setSchoolID(String schoolID) {
		this.schoolID = schoolID;
	}



	public void setSchoolNum(String schoolNum) {
		this.schoolNum = schoolNum;
	}



	
	public void setStageTime(String stageTime) {
		this.stageTime = stageTime;
	}



	public void setStudentID(String studentID) {
		this.studentID = studentID;
	}



	public void setStudentNum(String studentNum) {
		this.studentNum = studentNum;
	}



	
	public void setSubjectType(String subjectType) {
		this.subjectType = subjectType;
	}



	
	public void setTimingType(String timingType) {
		this.timingType = timingType;
	}



	public void setTotalCalculationDuration(String totalCalculationDuration) {
		this.totalCalculationDuration = totalCalculationDuration;
	}



	public void setTotalCalculationPeriod(String totalCalculationPeriod) {
		this.totalCalculationPeriod = totalCalculationPeriod;
	}



	public void setTotalValidDuration(String totalValidDuration) {
		this.totalValidDuration = totalValidDuration;
	}



	public void setTotalValidPeriod(String totalValidPeriod) {
		this.totalValidPeriod = totalValidPeriod;
	}
	
	
	
}
