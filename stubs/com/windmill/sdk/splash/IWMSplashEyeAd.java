// Stand-in for the WindMill ad SDK (not served): the small "splash eye" ad left after a splash closes.
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
