// Stand-in for the CJ ad SDK (not served): native express ad callbacks.
package cj.mobile.listener;

import android.view.View;

public interface CJNativeExpressListener {
    void loadSuccess(View adView);

    void onShow(View adView);

    void onClick(View adView);

    void onClose(View adView);

    void onError(String code, String message);
}
