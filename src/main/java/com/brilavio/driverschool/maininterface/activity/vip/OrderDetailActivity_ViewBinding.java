/*
 * Binds the thirteen views that OrderDetailActivity reads and writes, and releases them on unbind.
 * The constructor looks up each id under the source view, which defaults to the window's decor
 * view. Utils throws on the first id that is missing or of the wrong class, so the activity's
 * layout must contain all thirteen. unbind may be called once; after that target is null and
 * another call throws IllegalStateException.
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Requires the content view to be set already, since the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.iv_ordervideo = Utils.findRequiredViewAsType(source, R.id.iv_ordervideo, "field 'iv_ordervideo'", ImageView.class);
    target.tv_order_title = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tv_order_title'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_order_original = Utils.findRequiredViewAsType(source, R.id.tv_order_original, "field 'tv_order_original'", TextView.class);
    target.tv_order_preferential = Utils.findRequiredViewAsType(source, R.id.tv_order_preferential, "field 'tv_order_preferential'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_order_starttime = Utils.findRequiredViewAsType(source, R.id.tv_order_starttime, "field 'tv_order_starttime'", TextView.class);
    target.tv_order_paytype = Utils.findRequiredViewAsType(source, R.id.tv_order_paytype, "field 'tv_order_paytype'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_order_desc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'tv_order_desc'", TextView.class);
    target.ll_Doubt = Utils.findRequiredViewAsType(source, R.id.ll_Doubt, "field 'll_Doubt'", LinearLayout.class);
    // rl_goods is looked up without a type, so any view class with this id satisfies the binding;
    // the activity only uses it as a click target.
    target.rl_goods = Utils.findRequiredView(source, R.id.rl_goods, "field 'rl_goods'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here; keep the two lists in step when adding a
    // view.
    target.iv_ordervideo = null;
    target.tv_order_title = null;
    target.tv_order_type = null;
    target.tv_order_original = null;
    target.tv_order_preferential = null;
    target.tv_order_money = null;
    target.tv_order_no = null;
    target.tv_order_starttime = null;
    target.tv_order_paytype = null;
    target.tv_order_status = null;
    target.tv_order_desc = null;
    target.ll_Doubt = null;
    target.rl_goods = null;
  }
}
