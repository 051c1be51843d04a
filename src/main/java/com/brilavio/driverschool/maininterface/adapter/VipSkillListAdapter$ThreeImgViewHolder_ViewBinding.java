/*
 * Binds a three-image skill-list row to a ThreeImgViewHolder. The constructor finds seven views
 * (the parent layout, three text labels and three cover images) and stores them in the holder,
 * while unbind sets each of those seven fields back to null. Lookups go through
 * findRequiredViewAsType, which fails when the row lacks an id or the view there has another type.
 * The binding can be released once.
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

public class VipSkillListAdapter$ThreeImgViewHolder_ViewBinding implements Unbinder {
  private VipSkillListAdapter.ThreeImgViewHolder target;

  @UiThread
  public VipSkillListAdapter$ThreeImgViewHolder_ViewBinding(
      VipSkillListAdapter.ThreeImgViewHolder target, View source) {
    this.target = target;

    target.ll_vipskill_parent = Utils.findRequiredViewAsType(source, R.id.ll_vipskill_parent, "field 'll_vipskill_parent'", LinearLayout.class);
    target.tv_skill_title = Utils.findRequiredViewAsType(source, R.id.tv_skill_title, "field 'tv_skill_title'", TextView.class);
    target.tv_skilllist_watchnum = Utils.findRequiredViewAsType(source, R.id.tv_skilllist_watchnum, "field 'tv_skilllist_watchnum'", TextView.class);
    target.tv_article_type = Utils.findRequiredViewAsType(source, R.id.tv_article_type, "field 'tv_article_type'", TextView.class);
    // The three image views are read by id in slot order 1, 2, 3, and the adapter loads cover
    // images 0, 1 and 2 into them in that same order.
    target.iv_skilllist1 = Utils.findRequiredViewAsType(source, R.id.iv_skilllist1, "field 'iv_skilllist1'", ImageView.class);
    target.iv_skilllist2 = Utils.findRequiredViewAsType(source, R.id.iv_skilllist2, "field 'iv_skilllist2'", ImageView.class);
    target.iv_skilllist3 = Utils.findRequiredViewAsType(source, R.id.iv_skilllist3, "field 'iv_skilllist3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipSkillListAdapter.ThreeImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_vipskill_parent = null;
    target.tv_skill_title = null;
    target.tv_skilllist_watchnum = null;
    target.tv_article_type = null;
    target.iv_skilllist1 = null;
    target.iv_skilllist2 = null;
    target.iv_skilllist3 = null;
  }
}
