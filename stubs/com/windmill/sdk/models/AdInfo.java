// Stand-in for the WindMill ad SDK (not served): what it reports about a shown ad (no ad is ever shown here).
package com.windmill.sdk.models;

public class AdInfo {
    private String placementId;
    private String loadId;
    private Object channelObject;

    public String getPlacementId() {
        return placementId;
    }

    public String getLoadId() {
        return loadId;
    }

    public Object getChannelObject() {
        return channelObject;
    }
}
