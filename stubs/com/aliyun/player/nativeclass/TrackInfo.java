// Stand-in for the Aliyun player track description (not served): a VOD track and its definition code.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type { TYPE_VOD }

    private final Type type;
    private final String vodDefinition;

    public TrackInfo(Type type, String vodDefinition) {
        this.type = type;
        this.vodDefinition = vodDefinition;
    }

    public Type getType() {
        return type;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }
}
