/*
 * Carries one int network state; the no-argument constructor leaves it 0, and the meaning of each
 * value is not defined here.
 */
package com.brilavio.driverschool.bean;

public class EB_NetChange {

	// 网络切换
	int netWorkState;

	public int getNetWorkState() {
		return netWorkState;
	}
	public void setNetWorkState(int netWorkState) {
		this.netWorkState = netWorkState;
	}
	public EB_NetChange(int netWorkState) {
		super();
		this.netWorkState = netWorkState;
	}
	public EB_NetChange() {
		super();
	}
}
