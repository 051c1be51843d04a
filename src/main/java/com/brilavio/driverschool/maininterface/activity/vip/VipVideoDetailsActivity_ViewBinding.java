/*
 * Binds the views of a VipVideoDetailsActivity screen to that activity's fields by resource id and
 * releases them again. The constructor stores each found view in its field, and unbind resets that
 * same set of fields to null and forgets the activity. The stored activity is the only state and
 * acts as the guard that allows one unbind per binding. The views must already be inflated when
 * the constructor runs.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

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
import com.brilavio.driverschool.view.TitleView;

public class VipVideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which is the only place it is cleared.
   */
  private VipVideoDetailsActivity target;

  /**
   * Uses the whole decor view as the search root, so the activity's content must be set before
   * this runs.
   */
  @UiThread
  public VipVideoDetailsActivity_ViewBinding(VipVideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipVideoDetailsActivity_ViewBinding(VipVideoDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException quoting its field description when the id is
    // missing or, for typed lookups, when the view has another class. Fields assigned before such
    // a failure keep their views.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.bt_trytosee = Utils.findRequiredViewAsType(source, R.id.bt_trytosee, "field 'bt_trytosee'", Button.class);
    target.bt_tobuy = Utils.findRequiredViewAsType(source, R.id.bt_tobuy, "field 'bt_tobuy'", Button.class);
    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
    target.ll_notbuy = Utils.findRequiredViewAsType(source, R.id.ll_notbuy, "field 'll_notbuy'", LinearLayout.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.tv_video_money = Utils.findRequiredViewAsType(source, R.id.tv_video_money, "field 'tv_video_money'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.tv_pay_fees = Utils.findRequiredViewAsType(source, R.id.tv_pay_fees, "field 'tv_pay_fees'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.iv_desc_switch = Utils.findRequiredViewAsType(source, R.id.iv_desc_switch, "field 'iv_desc_switch'", ImageView.class);
    target.tv_video_content = Utils.findRequiredViewAsType(source, R.id.tv_video_content, "field 'tv_video_content'", TextView.class);
    target.tv_purchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    target.rv_purchase = Utils.findRequiredViewAsType(source, R.id.rv_purchase, "field 'rv_purchase'", RecyclerView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    // tr_01, ll_02, sv_01, tr_bottom and ll_recommend are taken as plain View with no type check,
    // so their layout widgets can change class without breaking these lookups.
    target.tr_01 = Utils.findRequiredView(source, R.id.tr_01, "field 'tr_01'");
    target.ll_02 = Utils.findRequiredView(source, R.id.ll_02, "field 'll_02'");
    target.sv_01 = Utils.findRequiredView(source, R.id.sv_01, "field 'sv_01'");
    target.tr_bottom = Utils.findRequiredView(source, R.id.tr_bottom, "field 'tr_bottom'");
    target.fl_video_parent = Utils.findRequiredViewAsType(source, R.id.fl_video_parent, "field 'fl_video_parent'", FrameLayout.class);
    target.ll_recommend = Utils.findRequiredView(source, R.id.ll_recommend, "field 'll_recommend'");
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.rv_desc_img = Utils.findRequiredViewAsType(source, R.id.rv_desc_img, "field 'rv_desc_img'", RecyclerView.class);
    target.fl_desc_img = Utils.findRequiredViewAsType(source, R.id.fl_desc_img, "field 'fl_desc_img'", FrameLayout.class);
    target.tv_validity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tv_validity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipVideoDetailsActivity target = this.target;
    // Throws on a repeated call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor filled is reset here, one for one, so keep both lists in step
    // when adding or removing a binding.
    target.titleView = null;
    target.bt_trytosee = null;
    target.bt_tobuy = null;
    target.iv_preview = null;
    target.ll_notbuy = null;
    target.tv_service = null;
    target.tv_video_title = null;
    target.tv_video_money = null;
    target.tv_original_price = null;
    target.tv_pay_fees = null;
    target.tv_desc = null;
    target.iv_desc_switch = null;
    target.tv_video_content = null;
    target.tv_purchase = null;
    target.rv_purchase = null;
    target.surfaceView = null;
    target.tr_01 = null;
    target.ll_02 = null;
    target.sv_01 = null;
    target.tr_bottom = null;
    target.fl_video_parent = null;
    target.ll_recommend = null;
    target.rv_recommend = null;
    target.rv_desc_img = null;
    target.fl_desc_img = null;
    target.tv_validity = null;
  }
}
