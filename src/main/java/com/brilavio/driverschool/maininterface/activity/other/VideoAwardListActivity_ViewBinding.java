/*
 * Looks up the banner, title bar, refresh layout and list by id under a root view and assigns them
 * to the list activity's fields. unbind nulls all four and clears its target, so it can be called
 * only once.
 */
package com.brilavio.driverschool.maininterface.activity.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class VideoAwardListActivity_ViewBinding implements Unbinder {
    private VideoAwardListActivity target;

    @UiThread
    public VideoAwardListActivity_ViewBinding(VideoAwardListActivity target) {
        // The decor view covers the whole window, so every bound id must be somewhere in the
        // content layout that was set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoAwardListActivity_ViewBinding(VideoAwardListActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or the view has a
        // different type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoAwardListActivity target = this.target;
        // Copying target into a local before clearing it lets the fields still be nulled after the
        // guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.titleView = null;
        target.mRefresh = null;
        target.swipe_target = null;
    }
}
