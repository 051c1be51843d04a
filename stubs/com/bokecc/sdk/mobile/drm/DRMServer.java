// Stand-in for the CC video SDK's local DRM server (not served): no stream passes through it, since the
// stand-in player decodes nothing and connects to nothing, so it only gives the player a port number while started.
package com.bokecc.sdk.mobile.drm;

public class DRMServer {
    private static final int PORT = 18080;
    private boolean started;

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public int getPort() {
        return started ? PORT : 0;
    }

    public void reset() {
        // No key or stream state is held between videos, so there is nothing to clear.
    }
}
