/*
 * Looks up the title bar and the animated expandable list by id for the FAQ screen, and clears
 * both fields on unbind. Both lookups are required, so a layout that lacks either view fails at
 * bind time.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.AnimatedExpandableListView;
import com.brilavio.driverschool.view.TitleView;

public class CommonProblemActivity_ViewBinding implements Unbinder {
    private CommonProblemActivity target;

    @UiThread
    public CommonProblemActivity_ViewBinding(CommonProblemActivity target) {
        // Searches from the window's decor view, which holds the layout set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonProblemActivity_ViewBinding(CommonProblemActivity target, View source) {
        this.target = target;

        // The list must be the custom animated type, because the activity calls its animated
        // expand and collapse methods.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        target.problem_listview = Utils.findRequiredViewAsType(source, R.id.problem_listview, "field 'problem_listview'", AnimatedExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonProblemActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.problem_listview = null;
    }
}
