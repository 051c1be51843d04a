/*
 * Binds a LimitFragment's views from an inflated source view into the fragment's fields, and
 * clears them again on unbind. The constructor looks up each id with Utils.findRequiredView.
 * Fields that need a TextView, ImageView, SwipeToLoadLayout or RecyclerView use the typed variant
 * instead, so a missing or wrongly typed view fails at bind time and the error names the quoted
 * field. unbind can run only once per binding, because a second call throws.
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

public class LimitFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind. Null here means the bindings were
   * already cleared, which is the state unbind checks.
   */
  private LimitFragment target;

  @UiThread
  public LimitFragment_ViewBinding(LimitFragment target, View source) {
    this.target = target;

    target.tv_hint = Utils.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tr_header = Utils.findRequiredView(source, R.id.tr_header, "field 'tr_header'");
    target.ll_ar = Utils.findRequiredView(source, R.id.ll_ar, "field 'll_ar'");
    target.tv_ar_price = Utils.findRequiredViewAsType(source, R.id.tv_ar_price, "field 'tv_ar_price'", TextView.class);
    target.iv_ar_image = Utils.findRequiredViewAsType(source, R.id.iv_ar_image, "field 'iv_ar_image'", ImageView.class);
    target.tv_ar_original = Utils.findRequiredViewAsType(source, R.id.tv_ar_original, "field 'tv_ar_original'", TextView.class);
    target.tv_ar_original_tag = Utils.findRequiredViewAsType(source, R.id.tv_ar_original_tag, "field 'tv_ar_original_tag'", TextView.class);
    target.v_ar_original_line = Utils.findRequiredView(source, R.id.v_ar_original_line, "field 'v_ar_original_line'");
    target.tv_ar_buy = Utils.findRequiredViewAsType(source, R.id.tv_ar_buy, "field 'tv_ar_buy'", TextView.class);
    target.tv_ar_buy_over = Utils.findRequiredViewAsType(source, R.id.tv_ar_buy_over, "field 'tv_ar_buy_over'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.rv_two = Utils.findRequiredViewAsType(source, R.id.rv_two, "field 'rv_two'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the fragment's fields are cleared.
    LimitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeated unbind call fails the null check above
    // instead of running again.
    this.target = null;

    target.tv_hint = null;
    target.tr_header = null;
    target.ll_ar = null;
    target.tv_ar_price = null;
    target.iv_ar_image = null;
    target.tv_ar_original = null;
    target.tv_ar_original_tag = null;
    target.v_ar_original_line = null;
    target.tv_ar_buy = null;
    target.tv_ar_buy_over = null;
    target.mRefresh = null;
    target.rv_two = null;
  }
}
