package com.brilavio.driverschool.view.swipetoloadlayout.base;

/**
 * Listener for refreshing
 */
public interface OnRefreshListener {
	/**
	 * Triggered when pulled down
	 */
	public void onRefresh();
}
