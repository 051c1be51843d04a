/*
 * Carries one subject type string; its only constructor takes that value, which may still be null.
 */
package com.brilavio.driverschool.bean;

public class EB_ChangeSubject {

	String subject_Type;
	public String getSubject_Type() {
		return subject_Type;
	}
	public void setSubject_Type(String subject_Type) {
		this.subject_Type = subject_Type;
	}
	public EB_ChangeSubject(String subject_Type) {
		super();
		this.subject_Type = subject_Type;
	}
	
}
