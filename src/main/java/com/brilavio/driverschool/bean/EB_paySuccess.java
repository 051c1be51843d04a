/*
 * Declares an empty type whose instances hold no state, so only the class itself tells one apart.
 */
package com.brilavio.driverschool.bean;

public class EB_paySuccess {
}
