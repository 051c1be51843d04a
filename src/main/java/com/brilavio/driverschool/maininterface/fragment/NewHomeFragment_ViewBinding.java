/*
 * Connects a home-screen fragment to the views of its inflated layout. The constructor looks up
 * each view by resource id inside the given root and stores it in the matching field of the
 * fragment; unbind later sets those same fields back to null. The calls must come in that order,
 * with unbind at most once per instance, since it refuses to run after the link is cleared. Both
 * methods write the fragment's fields directly from another class, so those fields cannot be
 * private.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

/**
 * Implements the library's Unbinder, whose unbind method is how this object gives up its hold on
 * the fragment and its views.
 */
public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private NewHomeFragment target;

  /**
   * UiThread marks that the lookups must run on the main thread, where views may be touched. The
   * source argument must be a root view that contains every id looked up below.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    // Kept so that unbind can later reach the same fragment whose fields are filled here.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent under source, and
    // also if the view found is not of the given class. The quoted text names the field in that
    // error, so a layout missing fl_banner fails here at bind time rather than as a null pointer
    // later.
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", ViewGroup.class);
    target.banner_top = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'banner_top'", Banner.class);
    target.tv_top_banner_tag = Utils.findRequiredViewAsType(source, R.id.tv_top_banner_tag, "field 'tv_top_banner_tag'", TextView.class);
    target.bottom_banner = Utils.findRequiredViewAsType(source, R.id.bottom_banner, "field 'bottom_banner'", Banner.class);
    target.tv_bottom_banner_tag = Utils.findRequiredViewAsType(source, R.id.tv_bottom_banner_tag, "field 'tv_bottom_banner_tag'", TextView.class);
    target.fl_ad_group = Utils.findRequiredViewAsType(source, R.id.fl_ad_group, "field 'fl_ad_group'", FrameLayout.class);
    target.iv_home_ad_close = Utils.findRequiredViewAsType(source, R.id.iv_home_ad_close, "field 'iv_home_ad_close'", ImageView.class);
    // findRequiredView skips the cast, so the field only has to accept a plain View and only the
    // id has to exist.
    target.bt_order_practice = Utils.findRequiredView(source, R.id.bt_order_practice, "field 'bt_order_practice'");
    target.bt_simulation_package = Utils.findRequiredView(source, R.id.bt_simulation_package, "field 'bt_simulation_package'");
    target.bt_vip = Utils.findRequiredViewAsType(source, R.id.bt_vip, "field 'bt_vip'", ImageView.class);
    target.tv_title_num = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tv_title_num'", TextView.class);
    target.tv_package_buyers = Utils.findRequiredViewAsType(source, R.id.tv_package_buyers, "field 'tv_package_buyers'", TextView.class);
    target.bt_simulation_test = Utils.findRequiredView(source, R.id.bt_simulation_test, "field 'bt_simulation_test'");
    target.hsv_zone = Utils.findRequiredViewAsType(source, R.id.hsv_zone, "field 'hsv_zone'", HorizontalScrollView.class);
    target.rv_feature_zone = Utils.findRequiredViewAsType(source, R.id.rv_feature_zone, "field 'rv_feature_zone'", RecyclerView.class);
    target.view_tag = Utils.findRequiredView(source, R.id.view_tag, "field 'view_tag'");
    target.ll_video = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video'");
    target.tv_test_scores = Utils.findRequiredViewAsType(source, R.id.tv_test_scores, "field 'tv_test_scores'", TextView.class);
    target.bt_toskills = Utils.findRequiredView(source, R.id.bt_toskills, "field 'bt_toskills'");
    target.bt_torandom = Utils.findRequiredView(source, R.id.bt_torandom, "field 'bt_torandom'");
    target.tv_random = Utils.findRequiredViewAsType(source, R.id.tv_random, "field 'tv_random'", TextView.class);
    target.bt_vip_service = Utils.findRequiredViewAsType(source, R.id.bt_vip_service, "field 'bt_vip_service'", RelativeLayout.class);
    target.bt_tochapters = Utils.findRequiredView(source, R.id.bt_tochapters, "field 'bt_tochapters'");
    target.rl_time_details = Utils.findRequiredView(source, R.id.rl_time_details, "field 'rl_time_details'");
    target.bt_special_exercise = Utils.findRequiredView(source, R.id.bt_special_exercise, "field 'bt_special_exercise'");
    target.bt_simplify_subject = Utils.findRequiredViewAsType(source, R.id.bt_simplify_subject, "field 'bt_simplify_subject'", RelativeLayout.class);
    target.bt_to_my_error = Utils.findRequiredView(source, R.id.bt_to_my_error, "field 'bt_to_my_error'");
    target.bt_to_my_testrecords = Utils.findRequiredView(source, R.id.bt_to_my_testrecords, "field 'bt_to_my_testrecords'");
    target.iv_ad_st = Utils.findRequiredViewAsType(source, R.id.iv_ad_st, "field 'iv_ad_st'", ImageView.class);
    target.iv_ad_video = Utils.findRequiredViewAsType(source, R.id.iv_ad_video, "field 'iv_ad_video'", ImageView.class);
    // Cast to the app's own SwipeToLoadLayout, so the layout must use that widget or a subclass
    // under this id, or binding fails.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.tv_home_remind = Utils.findRequiredViewAsType(source, R.id.tv_home_remind, "field 'tv_home_remind'", TextView.class);
    target.tv_home_one = Utils.findRequiredViewAsType(source, R.id.tv_home_one, "field 'tv_home_one'", TextView.class);
    target.tv_home_four = Utils.findRequiredViewAsType(source, R.id.tv_home_four, "field 'tv_home_four'", TextView.class);
    // The same type rule holds here: the view with this id must be a TableRow.
    target.tr_home_msg = Utils.findRequiredViewAsType(source, R.id.tr_home_msg, "field 'tr_home_msg'", TableRow.class);
    target.tv_home_msg = Utils.findRequiredViewAsType(source, R.id.tv_home_msg, "field 'tv_home_msg'", TextView.class);
    target.iv_home_msg_close = Utils.findRequiredViewAsType(source, R.id.iv_home_msg_close, "field 'iv_home_msg_close'", ImageView.class);
    target.iv_home_msg = Utils.findRequiredViewAsType(source, R.id.iv_home_msg, "field 'iv_home_msg'", ImageView.class);
    target.iv_home_msg_hint = Utils.findRequiredViewAsType(source, R.id.iv_home_msg_hint, "field 'iv_home_msg_hint'", ImageView.class);
    target.tv_learn_title = Utils.findRequiredViewAsType(source, R.id.tv_learn_title, "field 'tv_learn_title'", TextView.class);
  }

  /**
   * CallSuper means a subclass overriding unbind must call this version, or the fields stay set
   * and the guard below never trips.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the fields can still be reached after this.target is nulled.
    NewHomeFragment target = this.target;
    // A second call throws instead of passing silently, which exposes double-unbind mistakes in
    // the caller's lifecycle handling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which arms the guard above for any later call.
    this.target = null;

    // Dropping each reference lets the views and their layout be garbage-collected while the
    // fragment object may live on. Any fragment code that reads these fields after unbind sees
    // null.
    target.fl_banner = null;
    target.banner_top = null;
    target.tv_top_banner_tag = null;
    target.bottom_banner = null;
    target.tv_bottom_banner_tag = null;
    target.fl_ad_group = null;
    target.iv_home_ad_close = null;
    target.bt_order_practice = null;
    target.bt_simulation_package = null;
    target.bt_vip = null;
    target.tv_title_num = null;
    target.tv_package_buyers = null;
    target.bt_simulation_test = null;
    target.hsv_zone = null;
    target.rv_feature_zone = null;
    target.view_tag = null;
    target.ll_video = null;
    target.tv_test_scores = null;
    target.bt_toskills = null;
    target.bt_torandom = null;
    target.tv_random = null;
    target.bt_vip_service = null;
    target.bt_tochapters = null;
    target.rl_time_details = null;
    target.bt_special_exercise = null;
    target.bt_simplify_subject = null;
    target.bt_to_my_error = null;
    target.bt_to_my_testrecords = null;
    target.iv_ad_st = null;
    target.iv_ad_video = null;
    target.mRefresh = null;
    target.tv_home_remind = null;
    target.tv_home_one = null;
    target.tv_home_four = null;
    target.tr_home_msg = null;
    target.tv_home_msg = null;
    target.iv_home_msg_close = null;
    target.iv_home_msg = null;
    target.iv_home_msg_hint = null;
    // Every field set in the constructor has a matching null here, so adding a bound view means
    // adding it in both places.
    target.tv_learn_title = null;
  }
}
