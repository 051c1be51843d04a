/*
 * Binds the title view of TimingDetailsActivity from the window's decor view and clears it on
 * unbind. The lookup is a required lookup, so the layout must provide R.id.titleview.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class TimingDetailsActivity_ViewBinding implements Unbinder {
  private TimingDetailsActivity target;

  @UiThread
  public TimingDetailsActivity_ViewBinding(TimingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingDetailsActivity_ViewBinding(TimingDetailsActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingDetailsActivity target = this.target;
    // A second unbind throws, because the first unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
