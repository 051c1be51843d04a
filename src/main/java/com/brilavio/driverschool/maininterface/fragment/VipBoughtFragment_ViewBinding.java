/*
 * Connects the fragment's RecyclerView and SwipeToLoadLayout fields to the views with those ids in
 * the inflated layout, and sets them back to null on unbind.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class VipBoughtFragment_ViewBinding implements Unbinder {
  private VipBoughtFragment target;

  @UiThread
  public VipBoughtFragment_ViewBinding(VipBoughtFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either view is missing or of another type.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipBoughtFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.mRefresh = null;
  }
}
