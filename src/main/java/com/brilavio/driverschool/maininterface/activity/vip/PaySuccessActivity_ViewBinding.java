/*
 * Fills the two Button fields of PaySuccessActivity from a view tree and clears them in unbind.
 * The one-argument constructor searches the activity's decor view. findRequiredViewAsType fails if
 * either id is absent or belongs to a view that is not a Button.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    target.bt_seevideo = Utils.findRequiredViewAsType(source, R.id.bt_seevideo, "field 'bt_seevideo'", Button.class);
    target.bt_seeorder = Utils.findRequiredViewAsType(source, R.id.bt_seeorder, "field 'bt_seeorder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_seevideo = null;
    target.bt_seeorder = null;
  }
}
