/*
 * Fills PayFailActivity's title view and common-problem button from its view tree and clears them
 * on unbind. The one-argument constructor searches the window's decor view, and a missing id or
 * wrong view class makes Utils throw. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class PayFailActivity_ViewBinding implements Unbinder {
  private PayFailActivity target;

  @UiThread
  public PayFailActivity_ViewBinding(PayFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFailActivity_ViewBinding(PayFailActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.bt_commonproblem = Utils.findRequiredViewAsType(source, R.id.bt_commonproblem, "field 'bt_commonproblem'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.bt_commonproblem = null;
  }
}
