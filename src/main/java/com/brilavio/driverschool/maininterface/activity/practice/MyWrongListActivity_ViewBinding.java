/*
 * Binds MyWrongListActivity's one injected field, multiple_status_view, from the activity's decor
 * view or from a given root, and sets it back to null on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.MultipleStatusView;

public class MyWrongListActivity_ViewBinding implements Unbinder {
    private MyWrongListActivity target;

    @UiThread
    public MyWrongListActivity_ViewBinding(MyWrongListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWrongListActivity_ViewBinding(MyWrongListActivity target, View source) {
        this.target = target;

        // A required lookup: it throws if the layout lacks this id or the view is not a
        // MultipleStatusView.
        target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWrongListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiple_status_view = null;
    }
}
