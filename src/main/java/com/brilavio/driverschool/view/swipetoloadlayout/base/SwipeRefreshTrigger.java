package com.brilavio.driverschool.view.swipetoloadlayout.base;

/**
 * Trigger for refreshing
 */
public interface SwipeRefreshTrigger {
	/**
	 * Start of refreshing; the header sets status 2 and starts its rotating icon here.
	 */
	public void onRefresh();
}
