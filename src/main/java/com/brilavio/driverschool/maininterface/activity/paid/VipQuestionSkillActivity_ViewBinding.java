/*
 * Butter Knife binding for VipQuestionSkillActivity: the constructor looks up each annotated view
 * by ID and assigns it to the activity's field, and unbind clears those fields once.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class VipQuestionSkillActivity_ViewBinding implements Unbinder {
  private VipQuestionSkillActivity target;

  @UiThread
  public VipQuestionSkillActivity_ViewBinding(VipQuestionSkillActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipQuestionSkillActivity_ViewBinding(VipQuestionSkillActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequired lookups throw when the ID is absent or the view has the wrong
    // type, naming the field in the message.
    target.iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.rv_desc_img = Utils.findRequiredViewAsType(source, R.id.rv_desc_img, "field 'rv_desc_img'", RecyclerView.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.ll_buy = Utils.findRequiredView(source, R.id.ll_buy, "field 'll_buy'");
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipQuestionSkillActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared below on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.iv_back = null;
    target.rv_desc_img = null;
    target.rv_goods = null;
    target.iv_cover = null;
    target.ll_buy = null;
    target.tv_buy = null;
    target.tv_amount = null;
    target.tv_desc = null;
  }
}
