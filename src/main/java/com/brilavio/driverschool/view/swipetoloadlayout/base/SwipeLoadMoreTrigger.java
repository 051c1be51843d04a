package com.brilavio.driverschool.view.swipetoloadlayout.base;

/**
 * Trigger for loading more
 */
public interface SwipeLoadMoreTrigger {
	/**
	 * Start of loading more; the footer sets status 2 and starts its rotating icon here.
	 */
	public void onLoadMore();
}
