/*
 * Empty class: an instance holds no data beyond its own type.
 */
package com.brilavio.driverschool.bean;

public class EB_CloseRegisterExamAuthAty {

}
