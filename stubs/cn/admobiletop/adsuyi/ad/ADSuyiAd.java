// Stand-in for the ADSuyi ad SDK (not served): the base of its ad types; a load reports "no ad" to the listener on the main thread.
package cn.admobiletop.adsuyi.ad;

import android.os.Handler;
import android.os.Looper;

import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiAdListener;

public abstract class ADSuyiAd<L extends ADSuyiAdListener<?>> {
    /** Error code of a load that found no ad. */
    public static final int ERROR_NO_AD = -1;
    protected L listener;
    protected ADSuyiExtraParams extraParams;

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void setLocalExtraParams(ADSuyiExtraParams extraParams) {
        this.extraParams = extraParams;
    }

    /** No ad network is reachable in this build, so every request ends in onAdFailed. */
    protected void reportNoAd(final String posId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailed(new ADSuyiError(ERROR_NO_AD, "no ad for position " + posId));
            }
        });
    }
}
