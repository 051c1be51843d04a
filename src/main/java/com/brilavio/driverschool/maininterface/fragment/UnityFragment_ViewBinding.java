/*
 * Connects an UnityFragment to its layout by finding eleven required views and storing them in its
 * fields, then clears those fields again in unbind. No click listeners are set here; the fragment
 * wires its own in initListener.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class UnityFragment_ViewBinding implements Unbinder {
  private UnityFragment target;

  @UiThread
  public UnityFragment_ViewBinding(UnityFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view's class does not match, so every field
    // is non-null once the constructor returns.
    target.ll_ar = Utils.findRequiredView(source, R.id.ll_ar, "field 'll_ar'");
    target.tv_ar_price = Utils.findRequiredViewAsType(source, R.id.tv_ar_price, "field 'tv_ar_price'", TextView.class);
    target.iv_ar_image = Utils.findRequiredViewAsType(source, R.id.iv_ar_image, "field 'iv_ar_image'", ImageView.class);
    target.tv_ar_original = Utils.findRequiredViewAsType(source, R.id.tv_ar_original, "field 'tv_ar_original'", TextView.class);
    target.tv_ar_original_tag = Utils.findRequiredViewAsType(source, R.id.tv_ar_original_tag, "field 'tv_ar_original_tag'", TextView.class);
    target.v_ar_original_line = Utils.findRequiredView(source, R.id.v_ar_original_line, "field 'v_ar_original_line'");
    target.tv_ar_pin = Utils.findRequiredViewAsType(source, R.id.tv_ar_pin, "field 'tv_ar_pin'", TextView.class);
    target.tv_ar_buy = Utils.findRequiredViewAsType(source, R.id.tv_ar_buy, "field 'tv_ar_buy'", TextView.class);
    target.tv_ar_buy_over = Utils.findRequiredViewAsType(source, R.id.tv_ar_buy_over, "field 'tv_ar_buy_over'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.rv_two = Utils.findRequiredViewAsType(source, R.id.rv_two, "field 'rv_two'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnityFragment target = this.target;
    // A second unbind throws instead of repeating silently; clearing this.target first marks the
    // binding as used.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields means the fragment no longer references these views after unbind.
    target.ll_ar = null;
    target.tv_ar_price = null;
    target.iv_ar_image = null;
    target.tv_ar_original = null;
    target.tv_ar_original_tag = null;
    target.v_ar_original_line = null;
    target.tv_ar_pin = null;
    target.tv_ar_buy = null;
    target.tv_ar_buy_over = null;
    target.mRefresh = null;
    target.rv_two = null;
  }
}
