/*
 * Connects the twelve view fields of VipServiceAdapter.ViewHolder to views looked up by id under a
 * source view, and releases them on unbind. Ten are cast to the type of their field, while
 * v_strickout and rl_group are taken as plain View. unbind may be called once; a second call
 * throws because the target reference is cleared first.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class VipServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipServiceAdapter.ViewHolder target;

  @UiThread
  public VipServiceAdapter$ViewHolder_ViewBinding(VipServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup here is required: a missing id, or a view of another type, ends the constructor
    // with an exception whose message names the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_have_buy = Utils.findRequiredViewAsType(source, R.id.tv_have_buy, "field 'tv_have_buy'", TextView.class);
    target.tv_price_tag = Utils.findRequiredViewAsType(source, R.id.tv_price_tag, "field 'tv_price_tag'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_original_tag = Utils.findRequiredViewAsType(source, R.id.tv_original_tag, "field 'tv_original_tag'", TextView.class);
    target.tv_original = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tv_original'", TextView.class);
    // A plain View lookup accepts any view type with this id, matching the field's declared View
    // type.
    target.v_strickout = Utils.findRequiredView(source, R.id.v_strickout, "field 'v_strickout'");
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.iv_choice = Utils.findRequiredViewAsType(source, R.id.iv_choice, "field 'iv_choice'", ImageView.class);
    target.rl_group = Utils.findRequiredView(source, R.id.rl_group, "field 'rl_group'");
    target.ll_goods_group = Utils.findRequiredViewAsType(source, R.id.ll_goods_group, "field 'll_goods_group'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the holder's fields to null means it no longer keeps the bound views.
    target.tv_title = null;
    target.tv_have_buy = null;
    target.tv_price_tag = null;
    target.tv_price = null;
    target.tv_original_tag = null;
    target.tv_original = null;
    target.v_strickout = null;
    target.tv_desc = null;
    target.iv_more = null;
    target.iv_choice = null;
    target.rl_group = null;
    target.ll_goods_group = null;
  }
}
