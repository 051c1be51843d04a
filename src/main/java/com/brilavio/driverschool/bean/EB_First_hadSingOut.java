/*
 * Carries one boolean; the no-argument constructor leaves it false, the other sets it, and the
 * setter can change it afterwards.
 */
package com.brilavio.driverschool.bean;

public class EB_First_hadSingOut {

	boolean first_hadSignOut;

	public boolean isFirst_hadSignOut() {
		return first_hadSignOut;
	}

	public void setFirst_hadSignOut(boolean first_hadSignOut) {
		this.first_hadSignOut = first_hadSignOut;
	}

	public EB_First_hadSingOut(boolean first_hadSignOut) {
		super();
		this.first_hadSignOut = first_hadSignOut;
	}

	public EB_First_hadSingOut() {
		super();
	}
}
