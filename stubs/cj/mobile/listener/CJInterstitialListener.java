// Stand-in for the CJ ad SDK (not served): interstitial ad callbacks.
package cj.mobile.listener;

public interface CJInterstitialListener {
    void onLoad();

    void onShow();

    void onClick();

    void onClose();

    void onError(String code, String message);
}
