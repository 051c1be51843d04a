/*
 * Splash screen that reuses SplashActivity's behaviour without changes.
 */
package com.brilavio.driverschool.maininterface.activity.login;

public class ADSplashActivity extends SplashActivity {
}
