/*
 * Binds twenty views from OrderConfirmActivity's layout into that activity's fields and nulls them
 * on unbind. Construction looks up each id in order under the source view, which defaults to the
 * window's decor view. The first id that is absent, or present with the wrong class, makes Utils
 * throw, so the layout must contain all twenty. unbind can run only once: it drops the target
 * reference first and then clears every field it set.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // This uses the whole window's view tree, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
    this.target = target;

    target.iv_ordervideo = Utils.findRequiredViewAsType(source, R.id.iv_ordervideo, "field 'iv_ordervideo'", ImageView.class);
    target.tv_order_title = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tv_order_title'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_ordertype = Utils.findRequiredViewAsType(source, R.id.tv_ordertype, "field 'tv_ordertype'", TextView.class);
    target.tv_ordermoney = Utils.findRequiredViewAsType(source, R.id.tv_ordermoney, "field 'tv_ordermoney'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.tv_discount_price1 = Utils.findRequiredViewAsType(source, R.id.tv_discount_price1, "field 'tv_discount_price1'", TextView.class);
    target.tv_discount_price2 = Utils.findRequiredViewAsType(source, R.id.tv_discount_price2, "field 'tv_discount_price2'", TextView.class);
    target.tv_desc_price = Utils.findRequiredViewAsType(source, R.id.tv_desc_price, "field 'tv_desc_price'", TextView.class);
    target.tv_disc_max = Utils.findRequiredViewAsType(source, R.id.tv_disc_max, "field 'tv_disc_max'", TextView.class);
    // rl_discount, tr_desc_01 and rl_desc_02 use findRequiredView without a type check, so they
    // are bound as plain View and any view class with the id matches.
    target.rl_discount = Utils.findRequiredView(source, R.id.rl_discount, "field 'rl_discount'");
    target.tr_desc_01 = Utils.findRequiredView(source, R.id.tr_desc_01, "field 'tr_desc_01'");
    target.rl_desc_02 = Utils.findRequiredView(source, R.id.rl_desc_02, "field 'rl_desc_02'");
    // The LinearLayout ids must resolve to LinearLayout or a subclass, because the typed lookup
    // casts to LinearLayout.class.
    target.ll_alipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.ll_weixinpay = Utils.findRequiredViewAsType(source, R.id.ll_weixinpay, "field 'll_weixinpay'", LinearLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.iv_weixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'iv_weixin'", ImageView.class);
    target.ll_orderpay = Utils.findRequiredViewAsType(source, R.id.ll_orderpay, "field 'll_orderpay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and nulling the field first makes a repeated unbind throw
    // instead of clearing fields on an object that is no longer bound.
    OrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same twenty fields set in the constructor. A field added there must be cleared
    // here too, so the activity keeps no views after unbind.
    target.iv_ordervideo = null;
    target.tv_order_title = null;
    target.tv_intro = null;
    target.tv_time = null;
    target.tv_ordertype = null;
    target.tv_ordermoney = null;
    target.tv_pay_money = null;
    target.tv_discount_price1 = null;
    target.tv_discount_price2 = null;
    target.tv_desc_price = null;
    target.tv_disc_max = null;
    target.rl_discount = null;
    target.tr_desc_01 = null;
    target.rl_desc_02 = null;
    target.ll_alipay = null;
    target.iv_alipay = null;
    target.ll_weixinpay = null;
    target.ll_time = null;
    target.iv_weixin = null;
    target.ll_orderpay = null;
  }
}
