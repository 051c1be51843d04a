/*
 * Connects NewExamFragment's annotated fields and its onClick method to views in the inflated
 * layout, then undoes that in unbind. The constructor looks up each required view, stores it in
 * the fragment, and routes the five clickable views through DebouncingOnClickListener to
 * target.onClick. The view7f0913d1-style fields keep those clickable views so unbind can detach
 * their listeners. selectTv is not handled here, since the fragment finds it itself.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class NewExamFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private NewExamFragment target;

  /**
   * Kept only so unbind can remove the click listener; tv_address is also a fragment field, the
   * other four are click targets only.
   */
  private View view7f0913d1;

  private View view7f091502;

  private View view7f0913f7;

  private View view7f09154c;

  private View view7f091537;

  @UiThread
  public NewExamFragment_ViewBinding(final NewExamFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ScrollView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.rv_list2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rv_list2'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.iv_ar = Utils.findRequiredViewAsType(source, R.id.iv_ar, "field 'iv_ar'", ImageView.class);
    target.tv_more_01 = Utils.findRequiredViewAsType(source, R.id.tv_more_01, "field 'tv_more_01'", TextView.class);
    target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv_02'", TextView.class);
    target.tv_more_02 = Utils.findRequiredViewAsType(source, R.id.tv_more_02, "field 'tv_more_02'", TextView.class);
    // tv_address is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    view7f0913d1 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, then hands the view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view7f091502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bought, "method 'onClick'");
    view7f0913f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "method 'onClick'");
    view7f09154c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "method 'onClick'");
    view7f091537 = view;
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
    NewExamFragment target = this.target;
    // A second unbind throws, because target is cleared just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment stops holding its destroyed views; loadData and
    // loadAdData check mRefresh and banner for this.
    target.swipe_target = null;
    target.rv_list = null;
    target.rv_list2 = null;
    target.mRefresh = null;
    target.iv_ar = null;
    target.tv_more_01 = null;
    target.tv_02 = null;
    target.tv_more_02 = null;
    target.tv_address = null;
    target.banner = null;

    // Removing each listener drops the view's reference to the fragment held by the anonymous
    // listener.
    view7f0913d1.setOnClickListener(null);
    view7f0913d1 = null;
    view7f091502.setOnClickListener(null);
    view7f091502 = null;
    view7f0913f7.setOnClickListener(null);
    view7f0913f7 = null;
    view7f09154c.setOnClickListener(null);
    view7f09154c = null;
    view7f091537.setOnClickListener(null);
    view7f091537 = null;
  }
}
