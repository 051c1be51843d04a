/*
 * Assigns VipSkillListActivity's title bar, refresh layout and RecyclerView from the layout, and
 * clears them on unbind. When no source view is given, lookups search the window's decor view, and
 * each one throws if an ID is missing or has the wrong type. unbind may run only once, and it
 * leaves mRefresh null, which the activity's onComplete checks for.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class VipSkillListActivity_ViewBinding implements Unbinder {
  private VipSkillListActivity target;

  /**
   * Delegates with the decor view as the root, so setContentView must already have run.
   */
  @UiThread
  public VipSkillListActivity_ViewBinding(VipSkillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipSkillListActivity_ViewBinding(VipSkillListActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipSkillListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call throw at the check above.
    this.target = null;

    target.titleView = null;
    target.mRefresh = null;
    // After this the activity's fields are all null, so callbacks that run later must not assume
    // its views exist.
    target.swipe_target = null;
  }
}
