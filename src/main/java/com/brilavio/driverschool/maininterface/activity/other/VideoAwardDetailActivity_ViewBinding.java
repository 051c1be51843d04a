/*
 * Binds the detail screen's content container and status view from a root view onto the activity's
 * fields. unbind nulls them again and may run only once.
 */
package com.brilavio.driverschool.maininterface.activity.other;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.MultipleStatusView;

public class VideoAwardDetailActivity_ViewBinding implements Unbinder {
    private VideoAwardDetailActivity target;

    @UiThread
    public VideoAwardDetailActivity_ViewBinding(VideoAwardDetailActivity target) {
        // Uses the window's decor view as the lookup root, so both ids must exist somewhere in the
        // layout the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoAwardDetailActivity_ViewBinding(VideoAwardDetailActivity target, View source) {
        this.target = target;

        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoAwardDetailActivity target = this.target;
        // A second unbind call fails here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_content = null;
        target.multiple_status_view = null;
    }
}
