/*
 * Binds MyCouponActivity's title bar, three tab labels and pager to its layout and routes clicks
 * on the labels to the activity's onClick. Each label is looked up once and that same view serves
 * as both the field value and the click target. unbind nulls the fields and removes the three
 * listeners.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class MyCouponActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind and used as the already-unbound marker.
   */
  private MyCouponActivity target;

  /**
   * Click targets are kept so unbind can detach their listeners.
   */
  private View view1;

  private View view2;

  private View view3;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // Searches the decor view, so the content view has to exist first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    // One required lookup serves both the field and the click binding. The cast then fails if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_can, "field 'tv_can' and method 'onClick'");
    target.tv_can = Utils.castView(view, R.id.tv_can, "field 'tv_can'", TextView.class);
    view1 = view;
    // Debouncing drops an immediate repeat click, so a quick double tap moves the pager only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_over, "field 'tv_over' and method 'onClick'");
    target.tv_over = Utils.castView(view, R.id.tv_over, "field 'tv_over'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tv_out' and method 'onClick'");
    target.tv_out = Utils.castView(view, R.id.tv_out, "field 'tv_out'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Required like the others, so a layout without the pager fails during binding.
    target.vp_coupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vp_coupon'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tv_can = null;
    target.tv_over = null;
    target.tv_out = null;
    target.vp_coupon = null;

    // Detaching the listeners breaks their references back to the activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
