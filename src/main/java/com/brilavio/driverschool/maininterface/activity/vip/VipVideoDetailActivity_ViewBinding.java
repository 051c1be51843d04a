/*
 * Connects the views of a VipVideoDetailActivity screen to that activity's fields and later clears
 * them. The constructor looks up each view by its resource id under a root view and stores it in
 * the matching activity field. unbind sets every one of those fields back to null and drops the
 * held activity. The activity reference is the only state, and it records whether the bindings are
 * live, so unbind can succeed only once per binding. The views must already be inflated before the
 * one-argument constructor runs.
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
import com.brilavio.driverschool.view.CollapsibleTextView;
import com.brilavio.driverschool.view.TitleView;

public class VipVideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; a null value is how a repeated unbind call is detected.
   */
  private VipVideoDetailActivity target;

  /**
   * Searches the window's decor view, so every id below must exist somewhere in the activity's
   * content; call only after the content view has been set.
   */
  @UiThread
  public VipVideoDetailActivity_ViewBinding(VipVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the same lookups can run against any view tree holding these ids.
   * Each lookup throws an IllegalStateException quoting its field description when the id is
   * absent, and a typed lookup also fails when the view has another class. Binding then stops
   * partway, and the fields already assigned keep their views.
   */
  @UiThread
  public VipVideoDetailActivity_ViewBinding(VipVideoDetailActivity target, View source) {
    this.target = target;

    // The field titleView is filled from the id titleview; the two spellings differ only in letter
    // case.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.bt_trytosee = Utils.findRequiredViewAsType(source, R.id.bt_trytosee, "field 'bt_trytosee'", Button.class);
    target.bt_tobuy = Utils.findRequiredViewAsType(source, R.id.bt_tobuy, "field 'bt_tobuy'", Button.class);
    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
    target.ll_notbuy = Utils.findRequiredViewAsType(source, R.id.ll_notbuy, "field 'll_notbuy'", LinearLayout.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.tv_video_money = Utils.findRequiredViewAsType(source, R.id.tv_video_money, "field 'tv_video_money'", TextView.class);
    target.tv_video_watchnum = Utils.findRequiredViewAsType(source, R.id.tv_video_watchnum, "field 'tv_video_watchnum'", TextView.class);
    target.tv_pay_fees = Utils.findRequiredViewAsType(source, R.id.tv_pay_fees, "field 'tv_pay_fees'", TextView.class);
    target.ctv_video_content = Utils.findRequiredViewAsType(source, R.id.ctv_video_content, "field 'ctv_video_content'", CollapsibleTextView.class);
    target.tv_purchasevideo = Utils.findRequiredViewAsType(source, R.id.tv_purchasevideo, "field 'tv_purchasevideo'", TextView.class);
    target.lv_purchasevideo = Utils.findRequiredViewAsType(source, R.id.lv_purchasevideo, "field 'lv_purchasevideo'", RecyclerView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.fl_videoview_parent = Utils.findRequiredViewAsType(source, R.id.fl_videoview_parent, "field 'fl_videoview_parent'", FrameLayout.class);
    // rl_unity, tr_unity_button and rl_unity_hint are found without a class check and stored as
    // plain View, so any widget type under those ids is accepted.
    target.rl_unity = Utils.findRequiredView(source, R.id.rl_unity, "field 'rl_unity'");
    target.tv_unity_more = Utils.findRequiredViewAsType(source, R.id.tv_unity_more, "field 'tv_unity_more'", TextView.class);
    target.tv_unity_phone = Utils.findRequiredViewAsType(source, R.id.tv_unity_phone, "field 'tv_unity_phone'", TextView.class);
    target.tv_unity_num = Utils.findRequiredViewAsType(source, R.id.tv_unity_num, "field 'tv_unity_num'", TextView.class);
    target.tv_unity_time = Utils.findRequiredViewAsType(source, R.id.tv_unity_time, "field 'tv_unity_time'", TextView.class);
    target.tv_unity_join = Utils.findRequiredViewAsType(source, R.id.tv_unity_join, "field 'tv_unity_join'", TextView.class);
    target.tr_unity_button = Utils.findRequiredView(source, R.id.tr_unity_button, "field 'tr_unity_button'");
    target.tv_unity_buy = Utils.findRequiredViewAsType(source, R.id.tv_unity_buy, "field 'tv_unity_buy'", TextView.class);
    target.tv_unity_open = Utils.findRequiredViewAsType(source, R.id.tv_unity_open, "field 'tv_unity_open'", TextView.class);
    target.rl_unity_hint = Utils.findRequiredView(source, R.id.rl_unity_hint, "field 'rl_unity_hint'");
    target.tv_unity_price = Utils.findRequiredViewAsType(source, R.id.tv_unity_price, "field 'tv_unity_price'", TextView.class);
    target.tv_unity_original = Utils.findRequiredViewAsType(source, R.id.tv_unity_original, "field 'tv_unity_original'", TextView.class);
    target.tv_unity_date = Utils.findRequiredViewAsType(source, R.id.tv_unity_date, "field 'tv_unity_date'", TextView.class);
    target.tv_action_hint = Utils.findRequiredViewAsType(source, R.id.tv_action_hint, "field 'tv_action_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipVideoDetailActivity target = this.target;
    // A second call finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so this binding holds no reference to the activity
    // afterwards.
    this.target = null;

    // Nulling each field releases the activity's references to its views, so code reading these
    // fields after unbind gets null; this list mirrors the constructor's assignments one for one.
    target.titleView = null;
    target.bt_trytosee = null;
    target.bt_tobuy = null;
    target.iv_preview = null;
    target.ll_notbuy = null;
    target.tv_video_title = null;
    target.tv_video_money = null;
    target.tv_video_watchnum = null;
    target.tv_pay_fees = null;
    target.ctv_video_content = null;
    target.tv_purchasevideo = null;
    target.lv_purchasevideo = null;
    target.surfaceView = null;
    target.fl_videoview_parent = null;
    target.rl_unity = null;
    target.tv_unity_more = null;
    target.tv_unity_phone = null;
    target.tv_unity_num = null;
    target.tv_unity_time = null;
    target.tv_unity_join = null;
    target.tr_unity_button = null;
    target.tv_unity_buy = null;
    target.tv_unity_open = null;
    target.rl_unity_hint = null;
    target.tv_unity_price = null;
    target.tv_unity_original = null;
    target.tv_unity_date = null;
    target.tv_action_hint = null;
  }
}
