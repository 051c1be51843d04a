package com.brilavio.driverschool.bean;

/**
 * 题目进入页面初始化
 * */
public class EB_InitQuestion {
	
}
