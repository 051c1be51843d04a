/*
 * Looks up the title bar by id and stores it in VipPackageInfoActivity's titleView field, either
 * under the window's decor view or under a given root, and clears it on unbind. A second unbind
 * throws IllegalStateException.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class VipPackageInfoActivity_ViewBinding implements Unbinder {
  private VipPackageInfoActivity target;

  @UiThread
  public VipPackageInfoActivity_ViewBinding(VipPackageInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPackageInfoActivity_ViewBinding(VipPackageInfoActivity target, View source) {
    this.target = target;

    // Fails when R.id.titleview is missing under the root or is not a TitleView.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPackageInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
