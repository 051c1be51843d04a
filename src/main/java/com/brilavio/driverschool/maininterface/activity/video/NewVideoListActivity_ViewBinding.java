/*
 * Ties NewVideoListActivity's title, refresh layout and RecyclerView fields to views found by id
 * under a root view, and clears them again. The one-argument constructor uses the window's decor
 * view as that root.
 */
package com.brilavio.driverschool.maininterface.activity.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class NewVideoListActivity_ViewBinding implements Unbinder {
  private NewVideoListActivity target;

  @UiThread
  public NewVideoListActivity_ViewBinding(NewVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVideoListActivity_ViewBinding(NewVideoListActivity target, View source) {
    this.target = target;

    // The "Required" lookups throw if an id is absent or its view has a different type. The
    // description string names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoListActivity target = this.target;
    // unbind works once; a second call throws. Nulling the fields lets late network callbacks
    // detect that the views are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mRefresh = null;
    target.swipe_target = null;
  }
}
