/*
 * Connects ARDetailsActivity's three annotated view fields to views found by id, and clears them
 * again. The one-argument constructor searches under the window's decor view. unbind nulls the
 * same fields, which is why the activity's callbacks check mRefresh and tv_buy for null before
 * using them.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class ARDetailsActivity_ViewBinding implements Unbinder {
  private ARDetailsActivity target;

  @UiThread
  public ARDetailsActivity_ViewBinding(ARDetailsActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ARDetailsActivity_ViewBinding(ARDetailsActivity target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ARDetailsActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.swipe_target = null;
    target.tv_buy = null;
  }
}
