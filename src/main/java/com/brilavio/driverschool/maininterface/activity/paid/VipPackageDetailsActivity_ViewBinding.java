/*
 * Looks up each view of the package detail screen by id and stores it in the matching activity
 * field, then clears those fields again on unbind. The one-argument constructor searches under the
 * window's decor view, and the two-argument one searches under the given root.
 * findRequiredViewAsType fails when a view is missing or has another type. unbind may run only
 * once, because it clears target first and a second call throws IllegalStateException.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.MyViewPager;

public class VipPackageDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private VipPackageDetailsActivity target;

  @UiThread
  public VipPackageDetailsActivity_ViewBinding(VipPackageDetailsActivity target) {
    // The decor view is the root of the activity's whole window, so every id set by setContentView
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPackageDetailsActivity_ViewBinding(VipPackageDetailsActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.tv_collar_roll = Utils.findRequiredViewAsType(source, R.id.tv_collar_roll, "field 'tv_collar_roll'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_desc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tv_title_desc'", TextView.class);
    target.tv_validity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tv_validity'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.iv_desc_switch = Utils.findRequiredViewAsType(source, R.id.iv_desc_switch, "field 'iv_desc_switch'", ImageView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.vp_img = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'vp_img'", MyViewPager.class);
    // This field is a plain View, so the lookup only requires that the view exists and does not
    // check its type.
    target.ll_recommend = Utils.findRequiredView(source, R.id.ll_recommend, "field 'll_recommend'");
    target.rv_desc = Utils.findRequiredViewAsType(source, R.id.rv_desc, "field 'rv_desc'", RecyclerView.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.rv_desc_img = Utils.findRequiredViewAsType(source, R.id.rv_desc_img, "field 'rv_desc_img'", RecyclerView.class);
    target.fl_desc_img = Utils.findRequiredViewAsType(source, R.id.fl_desc_img, "field 'fl_desc_img'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPackageDetailsActivity target = this.target;
    // The field is read into a local and set to null before the views are cleared, which is what
    // makes a repeated unbind fail instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_real_price = null;
    target.tv_original_price = null;
    target.tv_collar_roll = null;
    target.tv_title = null;
    target.tv_title_desc = null;
    target.tv_validity = null;
    target.tv_desc = null;
    target.iv_desc_switch = null;
    target.iv_img = null;
    target.vp_img = null;
    target.ll_recommend = null;
    target.rv_desc = null;
    target.rv_recommend = null;
    target.tv_service = null;
    target.tv_buy = null;
    target.rv_desc_img = null;
    target.fl_desc_img = null;
  }
}
