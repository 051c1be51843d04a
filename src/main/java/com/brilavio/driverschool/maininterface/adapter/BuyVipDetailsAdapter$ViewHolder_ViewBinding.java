/*
 * Butter Knife binding for BuyVipDetailsAdapter.ViewHolder. The constructor looks up the image,
 * title, count and view-count views in the row and assigns them to the holder's fields. unbind
 * nulls those fields and drops the holder reference.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class BuyVipDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyVipDetailsAdapter.ViewHolder target;

  @UiThread
  public BuyVipDetailsAdapter$ViewHolder_ViewBinding(BuyVipDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_see = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tv_see'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipDetailsAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_title = null;
    target.tv_num = null;
    target.tv_see = null;
  }
}
