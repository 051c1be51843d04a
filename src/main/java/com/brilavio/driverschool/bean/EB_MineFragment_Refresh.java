/*
 * No fields or methods; an instance carries nothing but its type.
 */
package com.brilavio.driverschool.bean;

public class EB_MineFragment_Refresh {

}
