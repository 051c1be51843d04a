// Stand-in for the Aliyun player track description (not served): a VOD track, its index in the
// player's track list and its definition code.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type { TYPE_VOD }

    private final int index;
    private final Type type;
    private final String vodDefinition;

    public TrackInfo(int index, Type type, String vodDefinition) {
        this.index = index;
        this.type = type;
        this.vodDefinition = vodDefinition;
    }

    public int getIndex() {
        return index;
    }

    public Type getType() {
        return type;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }
}
