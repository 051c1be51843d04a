/*
 * Binds ten layout views of the purchased-video screen into the activity's fields and clears them
 * again on unbind. No click listeners are attached here, since that screen wires its own. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * before it runs.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class VipMyVideoActivity_ViewBinding implements Unbinder {
  private VipMyVideoActivity target;

  @UiThread
  public VipMyVideoActivity_ViewBinding(VipMyVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipMyVideoActivity_ViewBinding(VipMyVideoActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has a different type, naming
    // the field in the message.
    target.titleview = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleview'", TitleView.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ScrollView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    // ll_ar_parent and ll_hint are bound as plain Views because the activity only toggles their
    // visibility.
    target.ll_ar_parent = Utils.findRequiredView(source, R.id.ll_ar_parent, "field 'll_ar_parent'");
    target.tvArTitle = Utils.findRequiredViewAsType(source, R.id.tv_ar_title, "field 'tvArTitle'", TextView.class);
    target.rwAr = Utils.findRequiredViewAsType(source, R.id.rw_ar, "field 'rwAr'", RecyclerView.class);
    target.tv_ar_see_more = Utils.findRequiredViewAsType(source, R.id.tv_ar_see_more, "field 'tv_ar_see_more'", TextView.class);
    target.rwVideo = Utils.findRequiredViewAsType(source, R.id.rw_video, "field 'rwVideo'", RecyclerView.class);
    target.ll_hint = Utils.findRequiredView(source, R.id.ll_hint, "field 'll_hint'");
    target.tv_hint_click = Utils.findRequiredViewAsType(source, R.id.tv_hint_click, "field 'tv_hint_click'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipMyVideoActivity target = this.target;
    // Unbinding twice fails here; the target is released before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleview = null;
    target.swipe_target = null;
    target.mRefresh = null;
    target.ll_ar_parent = null;
    target.tvArTitle = null;
    target.rwAr = null;
    target.tv_ar_see_more = null;
    target.rwVideo = null;
    target.ll_hint = null;
    target.tv_hint_click = null;
  }
}
