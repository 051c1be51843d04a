/*
 * Looks up the five views BuyVipFragment uses by their IDs in a source view, stores them in its
 * fields, and clears them again on unbind. Each lookup is required, so a layout missing any of
 * these IDs fails at bind time with a message naming the field.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class BuyVipFragment_ViewBinding implements Unbinder {
  private BuyVipFragment target;

  @UiThread
  public BuyVipFragment_ViewBinding(BuyVipFragment target, View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.ll_hint = Utils.findRequiredView(source, R.id.ll_hint, "field 'll_hint'");
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_hint_click = Utils.findRequiredViewAsType(source, R.id.tv_hint_click, "field 'tv_hint_click'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.mRefresh = null;
    target.ll_hint = null;
    target.tv_hint = null;
    target.tv_hint_click = null;
  }
}
