/*
 * Wires BuyVipDetailsActivity's twelve annotated view fields to views found by id, and releases
 * them again. Construction looks each one up under the given root; the one-argument form uses the
 * window's decor view. unbind clears the target and nulls every field, and it may run only once.
 * The ids and field names here must stay in step with the activity's annotations and the layout it
 * sets.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class BuyVipDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards.
   */
  private BuyVipDetailsActivity target;

  @UiThread
  public BuyVipDetailsActivity_ViewBinding(BuyVipDetailsActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipDetailsActivity_ViewBinding(BuyVipDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class. The
    // quoted field name appears in its error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.ll_ar = Utils.findRequiredViewAsType(source, R.id.ll_ar, "field 'll_ar'", LinearLayout.class);
    target.iv_ar_image = Utils.findRequiredViewAsType(source, R.id.iv_ar_image, "field 'iv_ar_image'", ImageView.class);
    target.tv_ar_title = Utils.findRequiredViewAsType(source, R.id.tv_ar_title, "field 'tv_ar_title'", TextView.class);
    target.tv_ar_num = Utils.findRequiredViewAsType(source, R.id.tv_ar_num, "field 'tv_ar_num'", TextView.class);
    target.tv_ar_see = Utils.findRequiredViewAsType(source, R.id.tv_ar_see, "field 'tv_ar_see'", TextView.class);
    // tr_buy is declared as a plain View, so it is fetched without a type check.
    target.tr_buy = Utils.findRequiredView(source, R.id.tr_buy, "field 'tr_buy'");
    target.tv_buy_text = Utils.findRequiredViewAsType(source, R.id.tv_buy_text, "field 'tv_buy_text'", TextView.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.rv_two_list = Utils.findRequiredViewAsType(source, R.id.rv_two_list, "field 'rv_two_list'", RecyclerView.class);
    target.ll_three = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'll_three'", LinearLayout.class);
    target.rv_three_list = Utils.findRequiredViewAsType(source, R.id.rv_three_list, "field 'rv_three_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipDetailsActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.ll_ar = null;
    target.iv_ar_image = null;
    target.tv_ar_title = null;
    target.tv_ar_num = null;
    target.tv_ar_see = null;
    target.tr_buy = null;
    target.tv_buy_text = null;
    target.ll_two = null;
    target.rv_two_list = null;
    target.ll_three = null;
    target.rv_three_list = null;
  }
}
