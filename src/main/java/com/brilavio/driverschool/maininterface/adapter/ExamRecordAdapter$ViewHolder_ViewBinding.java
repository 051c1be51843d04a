/*
 * Binds the five TextViews of an ExamRecordAdapter.ViewHolder by resource ID and clears them again
 * on unbind.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class ExamRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamRecordAdapter.ViewHolder target;

  @UiThread
  public ExamRecordAdapter$ViewHolder_ViewBinding(ExamRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or not a TextView,
    // so the row layout must contain all five IDs.
    target.testScore = Utils.findRequiredViewAsType(source, R.id.test_score, "field 'testScore'", TextView.class);
    target.spendTime = Utils.findRequiredViewAsType(source, R.id.spend_time, "field 'spendTime'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.designation, "field 'designation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRecordAdapter.ViewHolder target = this.target;
    // unbind may run only once: target is nulled before the holder's fields are cleared, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testScore = null;
    target.spendTime = null;
    target.startTime = null;
    target.tv_type = null;
    target.designation = null;
  }
}
