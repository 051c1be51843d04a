// Stand-in for the CC video SDK's local DRM server (not served): holds a free loopback port while started;
// no stream passes through it, since the stand-in player decodes nothing.
package com.bokecc.sdk.mobile.drm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public class DRMServer {
    private ServerSocket socket;

    public void start() {
        try {
            socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
    }

    public int getPort() {
        return socket == null ? 0 : socket.getLocalPort();
    }

    public void reset() {
        // No key or stream state is held between videos, so there is nothing to clear.
    }
}
