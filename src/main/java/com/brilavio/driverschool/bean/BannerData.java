/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.brilavio.driverschool.bean;

public class BannerData {
}
