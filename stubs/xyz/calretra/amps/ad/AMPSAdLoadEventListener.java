// Stand-in for the AMPS ad SDK (not served): the callback every ad type shares.
package xyz.calretra.amps.ad;

import xyz.calretra.amps.common.AMPSError;

public interface AMPSAdLoadEventListener {
    void onAmpsAdFailed(AMPSError error);
}
