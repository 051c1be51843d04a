/*
 * Finds the SwipeToLoadLayout with id mRefresh, in the activity's decor view or in a given root,
 * and assigns it to the activity's mRefresh field; unbind clears that field again.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class TestRecordActivity_ViewBinding implements Unbinder {
  private TestRecordActivity target;

  @UiThread
  public TestRecordActivity_ViewBinding(TestRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestRecordActivity_ViewBinding(TestRecordActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the view is missing or has another type.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestRecordActivity target = this.target;
    // Nulling target makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
  }
}
