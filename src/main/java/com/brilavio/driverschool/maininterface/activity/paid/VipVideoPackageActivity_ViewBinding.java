/*
 * Looks up the video package screen's views by id and stores them in 24 fields of the activity,
 * with no click handling. The single-argument constructor uses the window's decor view as the
 * search root, and the two-argument one accepts any root. unbind nulls every field and, like the
 * other bindings, throws on a second call.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class VipVideoPackageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; nulled by unbind so a repeated call can be detected.
   */
  private VipVideoPackageActivity target;

  @UiThread
  public VipVideoPackageActivity_ViewBinding(VipVideoPackageActivity target) {
    // Searches the whole window, so every id below must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipVideoPackageActivity_ViewBinding(VipVideoPackageActivity target, View source) {
    this.target = target;

    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.tv_collar_roll = Utils.findRequiredViewAsType(source, R.id.tv_collar_roll, "field 'tv_collar_roll'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_desc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tv_title_desc'", TextView.class);
    target.tv_validity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tv_validity'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.iv_desc_switch = Utils.findRequiredViewAsType(source, R.id.iv_desc_switch, "field 'iv_desc_switch'", ImageView.class);
    // ll_recommend, tr_01, sv_01 and tr_bottom are fetched as plain View with no cast, so the
    // layout may use any view type for them.
    target.ll_recommend = Utils.findRequiredView(source, R.id.ll_recommend, "field 'll_recommend'");
    target.rv_desc = Utils.findRequiredViewAsType(source, R.id.rv_desc, "field 'rv_desc'", RecyclerView.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.bt_trytosee = Utils.findRequiredViewAsType(source, R.id.bt_trytosee, "field 'bt_trytosee'", Button.class);
    target.bt_tobuy = Utils.findRequiredViewAsType(source, R.id.bt_tobuy, "field 'bt_tobuy'", Button.class);
    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
    target.ll_notbuy = Utils.findRequiredViewAsType(source, R.id.ll_notbuy, "field 'll_notbuy'", LinearLayout.class);
    // surfaceView, fl_video_parent and the two RecyclerViews must have these exact types, or
    // casting fails.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.tr_01 = Utils.findRequiredView(source, R.id.tr_01, "field 'tr_01'");
    target.sv_01 = Utils.findRequiredView(source, R.id.sv_01, "field 'sv_01'");
    target.tr_bottom = Utils.findRequiredView(source, R.id.tr_bottom, "field 'tr_bottom'");
    target.fl_video_parent = Utils.findRequiredViewAsType(source, R.id.fl_video_parent, "field 'fl_video_parent'", FrameLayout.class);
    target.rv_desc_img = Utils.findRequiredViewAsType(source, R.id.rv_desc_img, "field 'rv_desc_img'", RecyclerView.class);
    target.fl_desc_img = Utils.findRequiredViewAsType(source, R.id.fl_desc_img, "field 'fl_desc_img'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipVideoPackageActivity target = this.target;
    // Guard against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; no listeners were set
    // here, so none have to be removed.
    target.tv_real_price = null;
    target.tv_original_price = null;
    target.tv_collar_roll = null;
    target.tv_title = null;
    target.tv_title_desc = null;
    target.tv_validity = null;
    target.tv_desc = null;
    target.iv_desc_switch = null;
    target.ll_recommend = null;
    target.rv_desc = null;
    target.rv_recommend = null;
    target.tv_service = null;
    target.tv_buy = null;
    target.bt_trytosee = null;
    target.bt_tobuy = null;
    target.iv_preview = null;
    target.ll_notbuy = null;
    target.surfaceView = null;
    target.tr_01 = null;
    target.sv_01 = null;
    target.tr_bottom = null;
    target.fl_video_parent = null;
    target.rv_desc_img = null;
    target.fl_desc_img = null;
  }
}
