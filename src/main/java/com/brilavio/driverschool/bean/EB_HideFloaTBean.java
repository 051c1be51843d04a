package com.brilavio.driverschool.bean;

/**
 * 隐藏浮窗
 * */
public class EB_HideFloaTBean {
	
}
