/*
 * Wires the three view fields of a VipGridRycViewAdapter.ViewHolder to views found by id under a
 * source view, and clears them again on unbind. The constructor fills the fields and unbind
 * empties them.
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

public class VipGridRycViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipGridRycViewAdapter.ViewHolder target;

  @UiThread
  public VipGridRycViewAdapter$ViewHolder_ViewBinding(VipGridRycViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the requested type, and the
    // message names the field.
    target.ll_item_parent = Utils.findRequiredViewAsType(source, R.id.ll_item_parent, "field 'll_item_parent'", LinearLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipGridRycViewAdapter.ViewHolder target = this.target;
    // The first call sets target to null, so this check stops any later call from clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item_parent = null;
    target.ivThumbnail = null;
    target.tvTitle = null;
  }
}
