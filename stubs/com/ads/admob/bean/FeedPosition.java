// Stand-in for the TB ad SDK (not served): a loaded feed ad (none is ever loaded here).
package com.ads.admob.bean;

import android.app.Activity;
import android.widget.FrameLayout;

public abstract class FeedPosition {

    public abstract void showFeed(Activity activity, FrameLayout container);
}
