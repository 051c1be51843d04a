/*
 * Finds every view the home fragment uses in a given root view and stores each one into a field of
 * the fragment. unbind later sets the same fields back to null. The class adds no listeners, so
 * unbind has nothing to detach. Any field added to or removed from the constructor needs the
 * matching line in unbind, or a released view stays referenced from the fragment.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; unbind sets it to null, which doubles as the already-unbound
   * flag.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Typed lookups check the view's class when binding and throw, naming the field from the
    // message string, if the id is missing or the layout holds a different widget class there.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.fl_ad_group = Utils.findRequiredViewAsType(source, R.id.fl_ad_group, "field 'fl_ad_group'", FrameLayout.class);
    target.iv_home_ad_close = Utils.findRequiredViewAsType(source, R.id.iv_home_ad_close, "field 'iv_home_ad_close'", ImageView.class);
    // findRequiredView returns a plain View with no class check, so this and the other untyped
    // entries bind whatever widget the layout puts under that id.
    target.bt_order_practice = Utils.findRequiredView(source, R.id.bt_order_practice, "field 'bt_order_practice'");
    target.bt_vip = Utils.findRequiredViewAsType(source, R.id.bt_vip, "field 'bt_vip'", ImageView.class);
    target.tv_title_num = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tv_title_num'", TextView.class);
    target.bt_simulation_test = Utils.findRequiredView(source, R.id.bt_simulation_test, "field 'bt_simulation_test'");
    target.tv_test_scores = Utils.findRequiredViewAsType(source, R.id.tv_test_scores, "field 'tv_test_scores'", TextView.class);
    target.bt_toskills = Utils.findRequiredView(source, R.id.bt_toskills, "field 'bt_toskills'");
    target.bt_torandom = Utils.findRequiredView(source, R.id.bt_torandom, "field 'bt_torandom'");
    target.tv_random = Utils.findRequiredViewAsType(source, R.id.tv_random, "field 'tv_random'", TextView.class);
    target.bt_vip_service = Utils.findRequiredViewAsType(source, R.id.bt_vip_service, "field 'bt_vip_service'", RelativeLayout.class);
    target.bt_tochapters = Utils.findRequiredView(source, R.id.bt_tochapters, "field 'bt_tochapters'");
    target.rl_time_details = Utils.findRequiredView(source, R.id.rl_time_details, "field 'rl_time_details'");
    target.bt_totimedetail = Utils.findRequiredView(source, R.id.bt_totimedetail, "field 'bt_totimedetail'");
    target.bt_special_exercise = Utils.findRequiredView(source, R.id.bt_special_exercise, "field 'bt_special_exercise'");
    target.bt_simplify_subject = Utils.findRequiredViewAsType(source, R.id.bt_simplify_subject, "field 'bt_simplify_subject'", RelativeLayout.class);
    target.bt_to_my_error = Utils.findRequiredView(source, R.id.bt_to_my_error, "field 'bt_to_my_error'");
    target.bt_to_my_testrecords = Utils.findRequiredView(source, R.id.bt_to_my_testrecords, "field 'bt_to_my_testrecords'");
    target.iv_ad_video = Utils.findRequiredViewAsType(source, R.id.iv_ad_video, "field 'iv_ad_video'", ImageView.class);
    // The refresh container is the project's own SwipeToLoadLayout, so swapping it for another
    // pull-to-refresh widget in the layout makes this lookup throw.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.tv_home_remind = Utils.findRequiredViewAsType(source, R.id.tv_home_remind, "field 'tv_home_remind'", TextView.class);
    // From here, field names differ from the ids (pbPractice from pb_practice, tvPrctice from
    // tv_prctice), so a rename on either side must be mirrored here and in the fragment.
    target.pbPractice = Utils.findRequiredViewAsType(source, R.id.pb_practice, "field 'pbPractice'", ProgressBar.class);
    target.tvPrctice = Utils.findRequiredViewAsType(source, R.id.tv_prctice, "field 'tvPrctice'", TextView.class);
    target.pbVideo = Utils.findRequiredViewAsType(source, R.id.pb_video, "field 'pbVideo'", ProgressBar.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.pbKetang = Utils.findRequiredViewAsType(source, R.id.pb_ketang, "field 'pbKetang'", ProgressBar.class);
    target.tvKetang = Utils.findRequiredViewAsType(source, R.id.tv_ketang, "field 'tvKetang'", TextView.class);
    target.tv_home_one = Utils.findRequiredViewAsType(source, R.id.tv_home_one, "field 'tv_home_one'", TextView.class);
    target.tv_home_four = Utils.findRequiredViewAsType(source, R.id.tv_home_four, "field 'tv_home_four'", TextView.class);
    // The message row, its text, close icon, main icon and hint icon are bound separately, so the
    // fragment can show or hide each one on its own.
    target.tr_home_msg = Utils.findRequiredViewAsType(source, R.id.tr_home_msg, "field 'tr_home_msg'", TableRow.class);
    target.tv_home_msg = Utils.findRequiredViewAsType(source, R.id.tv_home_msg, "field 'tv_home_msg'", TextView.class);
    target.iv_home_msg_close = Utils.findRequiredViewAsType(source, R.id.iv_home_msg_close, "field 'iv_home_msg_close'", ImageView.class);
    target.iv_home_msg = Utils.findRequiredViewAsType(source, R.id.iv_home_msg, "field 'iv_home_msg'", ImageView.class);
    target.iv_home_msg_hint = Utils.findRequiredViewAsType(source, R.id.iv_home_msg_hint, "field 'iv_home_msg_hint'", ImageView.class);
    // Eight image views are bound, one per id; adding a ninth needs a field, a line here and a
    // line in unbind.
    target.iv_new01 = Utils.findRequiredViewAsType(source, R.id.iv_new01, "field 'iv_new01'", ImageView.class);
    target.iv_new02 = Utils.findRequiredViewAsType(source, R.id.iv_new02, "field 'iv_new02'", ImageView.class);
    target.iv_new03 = Utils.findRequiredViewAsType(source, R.id.iv_new03, "field 'iv_new03'", ImageView.class);
    target.iv_new04 = Utils.findRequiredViewAsType(source, R.id.iv_new04, "field 'iv_new04'", ImageView.class);
    target.iv_new05 = Utils.findRequiredViewAsType(source, R.id.iv_new05, "field 'iv_new05'", ImageView.class);
    target.iv_new06 = Utils.findRequiredViewAsType(source, R.id.iv_new06, "field 'iv_new06'", ImageView.class);
    target.iv_new07 = Utils.findRequiredViewAsType(source, R.id.iv_new07, "field 'iv_new07'", ImageView.class);
    target.iv_new08 = Utils.findRequiredViewAsType(source, R.id.iv_new08, "field 'iv_new08'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable first so its fields can still be cleared after
    // this.target is set to null.
    HomeFragment target = this.target;
    // A second unbind finds target null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order mirrors the constructor, which makes it easy to check that every bound field is
    // released.
    target.banner = null;
    target.fl_ad_group = null;
    target.iv_home_ad_close = null;
    target.bt_order_practice = null;
    target.bt_vip = null;
    target.tv_title_num = null;
    target.bt_simulation_test = null;
    target.tv_test_scores = null;
    target.bt_toskills = null;
    target.bt_torandom = null;
    target.tv_random = null;
    target.bt_vip_service = null;
    target.bt_tochapters = null;
    target.rl_time_details = null;
    target.bt_totimedetail = null;
    target.bt_special_exercise = null;
    target.bt_simplify_subject = null;
    target.bt_to_my_error = null;
    target.bt_to_my_testrecords = null;
    target.iv_ad_video = null;
    target.mRefresh = null;
    target.tv_home_remind = null;
    target.pbPractice = null;
    target.tvPrctice = null;
    target.pbVideo = null;
    target.tvVideo = null;
    target.pbKetang = null;
    target.tvKetang = null;
    target.tv_home_one = null;
    target.tv_home_four = null;
    target.tr_home_msg = null;
    target.tv_home_msg = null;
    target.iv_home_msg_close = null;
    target.iv_home_msg = null;
    target.iv_home_msg_hint = null;
    target.iv_new01 = null;
    target.iv_new02 = null;
    target.iv_new03 = null;
    target.iv_new04 = null;
    target.iv_new05 = null;
    target.iv_new06 = null;
    target.iv_new07 = null;
    target.iv_new08 = null;
  }
}
