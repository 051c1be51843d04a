/*
 * Assigns VipServiceExplainActivity's titleView from the layout and clears it again on unbind. The
 * one-argument constructor searches the window's decor view, so the layout must already be set.
 * unbind throws if it is called a second time.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class VipServiceExplainActivity_ViewBinding implements Unbinder {
  private VipServiceExplainActivity target;

  @UiThread
  public VipServiceExplainActivity_ViewBinding(VipServiceExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipServiceExplainActivity_ViewBinding(VipServiceExplainActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this ID or if that view is not a TitleView.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipServiceExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field drops the activity's reference to the view.
    target.titleView = null;
  }
}
