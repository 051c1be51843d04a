/*
 * Finds the title bar in the activity's layout, stores it in ReplyActivity.titleView, and clears
 * that reference again on unbind. Each step is meant to run once, in that order.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class ReplyActivity_ViewBinding implements Unbinder {
    private ReplyActivity target;

    @UiThread
    public ReplyActivity_ViewBinding(ReplyActivity target2) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target2, target2.getWindow().getDecorView());
    }

    @UiThread
    public ReplyActivity_ViewBinding(ReplyActivity target2, View source) {
        this.target = target2;
        target2.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyActivity target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.titleView = null;
    }
}
