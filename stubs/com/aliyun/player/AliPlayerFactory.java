// Stand-in for the Aliyun player factory (not served): makes the clock-driven AliPlayer stand-in.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }
}
