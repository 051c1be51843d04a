/*
 * Binds the account-deletion notice screen's title bar, phone label, four numbered text views and
 * confirm button into the activity's fields, and nulls them on unbind. Lookups search the window's
 * decor view unless a root view is passed. unbind may run only once per binding.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class UnsubscribeConfirmActivity_ViewBinding implements Unbinder {
  private UnsubscribeConfirmActivity target;

  @UiThread
  public UnsubscribeConfirmActivity_ViewBinding(UnsubscribeConfirmActivity target) {
    // The decor view holds the inflated layout only after setContentView, so this constructor must
    // not run earlier.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnsubscribeConfirmActivity_ViewBinding(UnsubscribeConfirmActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    // Every required lookup throws when the id is missing or the view has a different class,
    // naming the field in the message.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv_01'", TextView.class);
    target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv_02'", TextView.class);
    target.tv_03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv_03'", TextView.class);
    target.tv_04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv_04'", TextView.class);
    target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnsubscribeConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.titleView = null;
    target.tv_phone = null;
    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_03 = null;
    target.tv_04 = null;
    target.bt_confirm = null;
  }
}
