package com.brilavio.driverschool.bean;

/**
 * 关闭全屏播放的事件
 */
public class EB_CloseFullScreen {

}
