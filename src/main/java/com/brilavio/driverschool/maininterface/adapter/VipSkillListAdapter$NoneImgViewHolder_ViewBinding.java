/*
 * Looks up the four views of a skill-list row that has no cover image and stores them in the
 * fields of a NoneImgViewHolder, then clears those fields again on unbind. The constructor does
 * every lookup at once on the UI thread. findRequiredViewAsType fails when an id is absent from
 * the row or when the view with that id has another type. Only one unbind call is allowed per
 * binding.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class VipSkillListAdapter$NoneImgViewHolder_ViewBinding implements Unbinder {
  private VipSkillListAdapter.NoneImgViewHolder target;

  @UiThread
  public VipSkillListAdapter$NoneImgViewHolder_ViewBinding(
      VipSkillListAdapter.NoneImgViewHolder target, View source) {
    this.target = target;

    target.ll_vipskill_parent = Utils.findRequiredViewAsType(source, R.id.ll_vipskill_parent, "field 'll_vipskill_parent'", LinearLayout.class);
    target.tv_skill_title = Utils.findRequiredViewAsType(source, R.id.tv_skill_title, "field 'tv_skill_title'", TextView.class);
    target.tv_skilllist_watchnum = Utils.findRequiredViewAsType(source, R.id.tv_skilllist_watchnum, "field 'tv_skilllist_watchnum'", TextView.class);
    target.tv_article_type = Utils.findRequiredViewAsType(source, R.id.tv_article_type, "field 'tv_article_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipSkillListAdapter.NoneImgViewHolder target = this.target;
    // A null target means the fields were already cleared, so a second call throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_vipskill_parent = null;
    target.tv_skill_title = null;
    target.tv_skilllist_watchnum = null;
    target.tv_article_type = null;
  }
}
