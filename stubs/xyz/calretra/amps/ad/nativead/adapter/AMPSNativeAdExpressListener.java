// Stand-in for the AMPS ad SDK (not served): native express ad render and show callbacks.
package xyz.calretra.amps.ad.nativead.adapter;

import android.view.View;

public interface AMPSNativeAdExpressListener {
    void onRenderSuccess(View view, float width, float height);

    void onRenderFail(View view, String failReason, int code);

    void onAdShow();

    void onAdClicked();

    void onAdClosed(View view);
}
