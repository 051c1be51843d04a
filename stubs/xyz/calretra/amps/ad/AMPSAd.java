// Stand-in for the AMPS ad SDK (not served): the base of its ad types; a load reports "no ad" to the listener on the main thread.
package xyz.calretra.amps.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;

public abstract class AMPSAd<L extends AMPSAdLoadEventListener> {
    protected final Activity activity;
    protected final AMPSRequestParameters parameters;
    protected L listener;

    protected AMPSAd(Activity activity, AMPSRequestParameters parameters, L listener) {
        this.activity = activity;
        this.parameters = parameters;
        this.listener = listener;
    }

    /** No ad network is reachable in this build, so every request ends in onAmpsAdFailed. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAmpsAdFailed(new AMPSError(AMPSError.ERROR_NO_AD, "no ad for space " + parameters.getSpaceId()));
            }
        });
    }

    /** Drops the listener, so no callback arrives after this. */
    public void destroy() {
        listener = null;
    }
}
