/*
 * Memberless class whose instances hold no data besides their type.
 */
package com.brilavio.driverschool.bean;

public class EB_MyCollect_toClear_ShiTi {

}
