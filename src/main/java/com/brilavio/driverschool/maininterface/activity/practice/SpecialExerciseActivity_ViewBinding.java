/*
 * Finds the back view and the grid by id in the activity's decor view and assigns them to its
 * fields. unbind clears both fields and rejects a second call.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class SpecialExerciseActivity_ViewBinding implements Unbinder {
    private SpecialExerciseActivity target;

    @UiThread
    public SpecialExerciseActivity_ViewBinding(SpecialExerciseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialExerciseActivity_ViewBinding(SpecialExerciseActivity target, View source) {
        this.target = target;

        // findRequiredView fails if the layout lacks the id; the description string names the
        // field in that failure.
        target.iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.special_exercise_gridview, "field 'mGridView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialExerciseActivity target = this.target;
        // target is nulled first, so a repeated unbind throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.mGridView = null;
    }
}
