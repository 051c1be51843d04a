// Stand-in for the AMPS ad SDK (not served): native ad.
package xyz.calretra.amps.ad.nativead;

import android.app.Activity;

import xyz.calretra.amps.ad.AMPSAd;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class AMPSNativeAd extends AMPSAd<AMPSNativeLoadEventListener> {

    public AMPSNativeAd(Activity activity, AMPSRequestParameters parameters, AMPSNativeLoadEventListener listener) {
        super(activity, parameters, listener);
    }

    /** Resumes the shown ads' playback; none is ever loaded here, so there is nothing to resume. */
    public void resume() {
    }
}
