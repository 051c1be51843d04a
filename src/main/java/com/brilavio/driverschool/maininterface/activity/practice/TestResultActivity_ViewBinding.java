/*
 * Binds three views into TestResultActivity's package-visible fields and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root for the lookups.
 * Each lookup is a required lookup, so the layout must contain every id.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brilavio.driverschool.R;

public class TestResultActivity_ViewBinding implements Unbinder {
  private TestResultActivity target;

  @UiThread
  public TestResultActivity_ViewBinding(TestResultActivity target) {
    // The activity must already have a content view, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestResultActivity_ViewBinding(TestResultActivity target, View source) {
    this.target = target;

    target.tr_go_up = Utils.findRequiredView(source, R.id.tr_go_up, "field 'tr_go_up'");
    target.tv_ad = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tv_ad'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestResultActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tr_go_up = null;
    target.tv_ad = null;
    target.banner = null;
  }
}
