/*
 * Looks up the five views of a one-image skill-list row and writes them into a OneImgViewHolder:
 * the parent layout, title, watch count, cover image and article-type label. unbind nulls the same
 * five fields. The lookups all happen in the constructor, and findRequiredViewAsType fails on an
 * id missing from the row or on a view of another type.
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

public class VipSkillListAdapter$OneImgViewHolder_ViewBinding implements Unbinder {
  private VipSkillListAdapter.OneImgViewHolder target;

  @UiThread
  public VipSkillListAdapter$OneImgViewHolder_ViewBinding(VipSkillListAdapter.OneImgViewHolder target,
      View source) {
    this.target = target;

    target.ll_vipskill_parent = Utils.findRequiredViewAsType(source, R.id.ll_vipskill_parent, "field 'll_vipskill_parent'", LinearLayout.class);
    target.tv_skill_title = Utils.findRequiredViewAsType(source, R.id.tv_skill_title, "field 'tv_skill_title'", TextView.class);
    target.tv_skilllist_watchnum = Utils.findRequiredViewAsType(source, R.id.tv_skilllist_watchnum, "field 'tv_skilllist_watchnum'", TextView.class);
    target.iv_skilllist = Utils.findRequiredViewAsType(source, R.id.iv_skilllist, "field 'iv_skilllist'", ImageView.class);
    target.tv_article_type = Utils.findRequiredViewAsType(source, R.id.tv_article_type, "field 'tv_article_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipSkillListAdapter.OneImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference before the fields marks the binding as used, so a repeated unbind
    // reaches the throw above.
    this.target = null;

    target.ll_vipskill_parent = null;
    target.tv_skill_title = null;
    target.tv_skilllist_watchnum = null;
    target.iv_skilllist = null;
    target.tv_article_type = null;
  }
}
