package com.brilavio.driverschool.view.swipetoloadlayout.base;

/**
 * Listener for loading more
 */
public interface OnLoadMoreListener {
	/**
	 * Triggered when pulled up
	 */
	public void onLoadMore();
}
