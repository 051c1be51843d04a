/*
 * Connects a TwoSubjectsFragment to its inflated layout. The constructor finds each required view
 * inside the source view and stores it in the fragment's fields. It also wires five clickable
 * views to the fragment's single onClick method, and keeps those views here so unbind can detach
 * their listeners later. unbind may run only once per binding, and a second call fails fast.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class TwoSubjectsFragment_ViewBinding implements Unbinder {
  private TwoSubjectsFragment target;

  /**
   * Holds the view whose listener was set in the constructor so unbind can remove it; the next
   * four fields play the same role for their views.
   */
  private View miniClickView;

  private View buyClickView;

  private View moreVideoClickView;

  private View llArClickView;

  private View seemoreClickView;

  @UiThread
  public TwoSubjectsFragment_ViewBinding(final TwoSubjectsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the stated class, so a layout change that drops or retypes one of these views fails here
    // rather than later as a null field.
    target.tv_ar_price = Utils.findRequiredViewAsType(source, R.id.tv_ar_price, "field 'tv_ar_price'", TextView.class);
    target.iv_ar_image = Utils.findRequiredViewAsType(source, R.id.iv_ar_image, "field 'iv_ar_image'", ImageView.class);
    target.tv_ar_original = Utils.findRequiredViewAsType(source, R.id.tv_ar_original, "field 'tv_ar_original'", TextView.class);
    target.tv_ar_original_tag = Utils.findRequiredViewAsType(source, R.id.tv_ar_original_tag, "field 'tv_ar_original_tag'", TextView.class);
    target.v_ar_original_line = Utils.findRequiredView(source, R.id.v_ar_original_line, "field 'v_ar_original_line'");
    // The view is looked up once and reused for both the field cast and the listener, and the
    // description names both uses so any error points at the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_mini, "field 'iv_mini' and method 'onClick'");
    target.iv_mini = Utils.castView(view, R.id.iv_mini, "field 'iv_mini'", ImageView.class);
    miniClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks; every click bound here reaches
    // the same target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ar_buy, "field 'tv_ar_buy' and method 'onClick'");
    target.tv_ar_buy = Utils.castView(view, R.id.tv_ar_buy, "field 'tv_ar_buy'", TextView.class);
    buyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_ar_buy_over = Utils.findRequiredViewAsType(source, R.id.tv_ar_buy_over, "field 'tv_ar_buy_over'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_video, "field 'tv_more_video' and method 'onClick'");
    target.tv_more_video = Utils.castView(view, R.id.tv_more_video, "field 'tv_more_video'", TextView.class);
    moreVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.rv_two = Utils.findRequiredViewAsType(source, R.id.rv_two, "field 'rv_two'", RecyclerView.class);
    target.rv_vip_toutiao = Utils.findRequiredViewAsType(source, R.id.rv_vip_toutiao, "field 'rv_vip_toutiao'", RecyclerView.class);
    // This view and the see-more view below bind only a click handler, with no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ll_ar, "method 'onClick'");
    llArClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news_seemore, "method 'onClick'");
    seemoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoSubjectsFragment target = this.target;
    // A second unbind throws; clearing this.target first marks the binding as used before any
    // field is touched.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_ar_price = null;
    target.iv_ar_image = null;
    target.tv_ar_original = null;
    target.tv_ar_original_tag = null;
    target.v_ar_original_line = null;
    target.iv_mini = null;
    target.tv_ar_buy = null;
    target.tv_ar_buy_over = null;
    target.tv_more_video = null;
    target.mRefresh = null;
    target.rv_two = null;
    target.rv_vip_toutiao = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // fragment after unbind.
    miniClickView.setOnClickListener(null);
    miniClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
    moreVideoClickView.setOnClickListener(null);
    moreVideoClickView = null;
    llArClickView.setOnClickListener(null);
    llArClickView = null;
    seemoreClickView.setOnClickListener(null);
    seemoreClickView = null;
  }
}
