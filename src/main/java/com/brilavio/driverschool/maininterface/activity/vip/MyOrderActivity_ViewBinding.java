/*
 * Fills MyOrderActivity's tab layout and pager fields from its view tree and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. A missing view or a wrong
 * view type makes Utils.findRequiredViewAsType throw, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brilavio.driverschool.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.tl_ordertype = Utils.findRequiredViewAsType(source, R.id.tl_ordertype, "field 'tl_ordertype'", SlidingTabLayout.class);
    target.vp_order = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vp_order'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_ordertype = null;
    target.vp_order = null;
  }
}
