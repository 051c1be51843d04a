/*
 * Wires the views of MyCollectionActivity's layout into its fields and clears them again. The
 * one-argument constructor looks the views up under the activity window's decor view, and the
 * two-argument one takes any root view. unbind sets every field to null so the activity no longer
 * holds its views.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private MyCollectionActivity target;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type throws from Utils
        // instead of leaving the field null. view_shiti and view_video are bound as plain View
        // with no cast.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        target.tv_shiti = Utils.findRequiredViewAsType(source, R.id.tv_shiti, "field 'tv_shiti'", TextView.class);
        target.view_shiti = Utils.findRequiredView(source, R.id.view_shiti, "field 'view_shiti'");
        target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
        target.view_video = Utils.findRequiredView(source, R.id.view_video, "field 'view_video'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.tv_shiti = null;
        target.view_shiti = null;
        target.tv_video = null;
        target.view_video = null;
    }
}
