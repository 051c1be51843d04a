package com.brilavio.driverschool.view.swipetoloadlayout.base;

/**
 * Handler of triggered event when swiping
 */
public interface SwipeTrigger {
	// 通知准备操作
	public void onPrepare();

	/**
	 * Ends a cycle; both views put status back to 0 here, so onSwipe updates the prompt again.
	 */
	public void onReset();

	public void onRelease();

	// 滑动过程中根据滑动距离更新显示状态
	public void onSwipe(int yScrolled, boolean isComplete);

	// 运行完成的操作
	public void complete();
}
