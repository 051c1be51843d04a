/*
 * Binds the five @BindView fields of SelfDataActivity by looking up their ids in a view tree, and
 * clears them again in unbind. The one-argument constructor searches the activity's decor view.
 * unbind nulls the target first, so a second call throws IllegalStateException.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class SelfDataActivity_ViewBinding implements Unbinder {
  private SelfDataActivity target;

  @UiThread
  public SelfDataActivity_ViewBinding(SelfDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfDataActivity_ViewBinding(SelfDataActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has a different
    // type. The description string names the field in that error.
    target.bt_logout = Utils.findRequiredViewAsType(source, R.id.bt_logout, "field 'bt_logout'", RelativeLayout.class);
    target.ll_setpassword = Utils.findRequiredViewAsType(source, R.id.ll_setpassword, "field 'll_setpassword'", LinearLayout.class);
    target.titleview = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleview'", TitleView.class);
    target.selfPhoneIdLine = Utils.findRequiredViewAsType(source, R.id.selfPhoneIdLine, "field 'selfPhoneIdLine'", LinearLayout.class);
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfDataActivity target = this.target;
    // The target is cleared before the fields are nulled, which makes a repeat call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_logout = null;
    target.ll_setpassword = null;
    target.titleview = null;
    target.selfPhoneIdLine = null;
    target.ll_area = null;
  }
}
