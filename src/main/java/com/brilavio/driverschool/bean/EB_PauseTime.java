/*
 * Carries one flag, initialized false, which the no-argument constructor keeps and the other
 * constructor or the setter replaces.
 */
package com.brilavio.driverschool.bean;

public class EB_PauseTime {
	private boolean isClearTime=false;

	public boolean isClearTime() {
		return isClearTime;
	}

	public void setClearTime(boolean isClearTime) {
		this.isClearTime = isClearTime;
	}

	public EB_PauseTime(boolean isClearTime) {
		super();
		this.isClearTime = isClearTime;
	}

	public EB_PauseTime() {
		super();
	}

}
