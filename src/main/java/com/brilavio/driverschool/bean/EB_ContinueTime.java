/*
 * Declares no members, so an instance carries only its type.
 */
package com.brilavio.driverschool.bean;

public class EB_ContinueTime {

}
