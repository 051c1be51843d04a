/*
 * Connects VipServiceActivity's annotated fields and its click handler to the views of its layout,
 * and later releases them. The constructor looks up each view by ID in the source view and assigns
 * it to the activity's field. It also attaches debouncing click listeners that all forward to the
 * activity's single onClick, which switches on the view ID. The three clickable views are kept
 * here so unbind can remove their listeners. unbind also nulls every field and may run only once.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class VipServiceActivity_ViewBinding implements Unbinder {
  private VipServiceActivity target;

  private View tvPayView;
  private View ivBackView;
  private View tvExplainView;

  @UiThread
  public VipServiceActivity_ViewBinding(VipServiceActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipServiceActivity_ViewBinding(final VipServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is absent or the view has the wrong type, so a renamed
    // or removed view fails at bind time rather than later.
    target.tv_vipuser_num = Utils.findRequiredViewAsType(source, R.id.tv_vipuser_num, "field 'tv_vipuser_num'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_original = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tv_original'", TextView.class);
    // tv_pay is both a field and a click target. It is looked up once as a plain View, then cast
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    // The debouncing listener drops further taps that arrive while one is being handled, which
    // helps keep a double tap on pay from opening two order screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tr_price is declared as a plain View, so no cast is needed.
    target.tr_price = Utils.findRequiredView(source, R.id.tr_price, "field 'tr_price'");
    target.rv_service = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rv_service'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onClick'");
    tvExplainView = view;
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
    VipServiceActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_vipuser_num = null;
    target.tv_price = null;
    target.tv_original = null;
    target.tv_pay = null;
    target.tr_price = null;
    target.rv_service = null;
    target.mRefresh = null;

    // Removing the listeners drops their references back to the activity.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
  }
}
