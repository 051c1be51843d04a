/*
 * Sets CollectionFragment's annotated view fields from the inflated layout by id, and sets them
 * back to null on unbind. ButterKnife's findRequiredViewAsType throws when a view is missing or
 * has the wrong type, so the layout must contain all six ids.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class CollectionFragment_ViewBinding implements Unbinder {
  private CollectionFragment target;

  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    // The list is looked up by the swipe_target id, the id that the refresh layout uses for its
    // content.
    target.chapterListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'chapterListView'", ListView.class);
    target.iv_go_up = Utils.findRequiredViewAsType(source, R.id.iv_go_up, "field 'iv_go_up'", ImageView.class);
    target.tv_ad = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tv_ad'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so later calls fail fast.
    this.target = null;

    target.mRefresh = null;
    target.tv_total = null;
    target.chapterListView = null;
    target.iv_go_up = null;
    target.tv_ad = null;
    target.banner = null;
  }
}
