/*
 * Generated ButterKnife binding that fills the four view fields of
 * VipARGridRycViewAdapter.ViewHolder from its item view, and clears them again on unbind.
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

public class VipARGridRycViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipARGridRycViewAdapter.ViewHolder target;

  @UiThread
  public VipARGridRycViewAdapter$ViewHolder_ViewBinding(VipARGridRycViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted field name appears in that error.
    target.ll_item_parent = Utils.findRequiredViewAsType(source, R.id.ll_item_parent, "field 'll_item_parent'", LinearLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tvSee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipARGridRycViewAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item_parent = null;
    target.ivThumbnail = null;
    target.tvTitle = null;
    target.tvSee = null;
  }
}
