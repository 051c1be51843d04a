/*
 * Assigns NoviceGuidanceActivity's single titleview field from a root view and clears it in
 * unbind. The one-argument constructor searches the window's decor view, so the content view must
 * be set first.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class NoviceGuidanceActivity_ViewBinding implements Unbinder {
  private NoviceGuidanceActivity target;

  @UiThread
  public NoviceGuidanceActivity_ViewBinding(NoviceGuidanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoviceGuidanceActivity_ViewBinding(NoviceGuidanceActivity target, View source) {
    this.target = target;

    // Throws if the ID is absent or the view found is not a TitleView.
    target.titleview = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleview'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoviceGuidanceActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleview = null;
  }
}
