/*
 * Connects the five text fields of the test record row holder to their views in a row layout, and
 * disconnects them again. Each lookup is a required one, so a missing id fails at bind time.
 * unbind() clears every field and may run only once.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class RecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This reference is set to null by unbind(), which is how a second call is detected.
   */
  private RecordAdapter.ViewHolder target;

  @UiThread
  public RecordAdapter$ViewHolder_ViewBinding(RecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.testScore = Utils.findRequiredViewAsType(source, R.id.test_score, "field 'testScore'", TextView.class);
    target.spendTime = Utils.findRequiredViewAsType(source, R.id.spend_time, "field 'spendTime'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.tv_sequence = Utils.findRequiredViewAsType(source, R.id.tv_sequence, "field 'tv_sequence'", TextView.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.designation, "field 'designation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAdapter.ViewHolder target = this.target;
    // A second call throws, since the first one already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every field of the holder is null until the holder is bound again.
    target.testScore = null;
    target.spendTime = null;
    target.startTime = null;
    target.tv_sequence = null;
    target.designation = null;
  }
}
