/*
 * Looks up the three views that CollectTestQuesFragment needs in a root view and stores them in
 * its fields, then clears them again. The constructor fills the fields, and unbind() drops the
 * fragment reference before nulling the same three fields, so the pair must be called in that
 * order.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.MultipleStatusView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class CollectTestQuesFragment_ViewBinding implements Unbinder {
  private CollectTestQuesFragment target;

  @UiThread
  public CollectTestQuesFragment_ViewBinding(CollectTestQuesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", SwipeMenuListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectTestQuesFragment target = this.target;
    // A second unbind() call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.mRefresh = null;
    target.multipleStatusView = null;
  }
}
