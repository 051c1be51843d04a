/*
 * Binds the five view fields of ThreeSubjectsFragment and attaches click listeners to
 * tv_more_video and iv_vip_oa, which both pass the clicked view to the fragment's onClick. The
 * binding keeps its own references to those two views, so unbind can remove their listeners as
 * well as set the fields to null. unbind throws if it is called a second time.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class ThreeSubjectsFragment_ViewBinding implements Unbinder {
  private ThreeSubjectsFragment target;

  private View tvMoreVideoView;

  private View ivVipOaView;

  @UiThread
  public ThreeSubjectsFragment_ViewBinding(final ThreeSubjectsFragment target, View source) {
    this.target = target;

    target.tr_header = Utils.findRequiredView(source, R.id.tr_header, "field 'tr_header'");
    View view;
    // tv_more_video is both a field and a click target, so it is found once, cast for the field,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_more_video, "field 'tv_more_video' and method 'onClick'");
    target.tv_more_video = Utils.castView(view, R.id.tv_more_video, "field 'tv_more_video'", TextView.class);
    tvMoreVideoView = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive in quick
    // succession, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.rv_two = Utils.findRequiredViewAsType(source, R.id.rv_two, "field 'rv_two'", RecyclerView.class);
    // iv_vip_oa has no field in the fragment; only its listener is bound, and the view is kept in
    // ivVipOaView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_vip_oa, "method 'onClick'");
    ivVipOaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeSubjectsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tr_header = null;
    target.tv_more_video = null;
    target.tv_hint = null;
    target.mRefresh = null;
    target.rv_two = null;

    // Removing the listeners means the views no longer hold the fragment through the anonymous
    // listeners once unbound.
    tvMoreVideoView.setOnClickListener(null);
    tvMoreVideoView = null;
    ivVipOaView.setOnClickListener(null);
    ivVipOaView = null;
  }
}
