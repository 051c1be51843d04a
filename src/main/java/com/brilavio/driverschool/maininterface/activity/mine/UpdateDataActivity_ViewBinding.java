/*
 * Wires the data-change screen: it fills the title bar field and attaches click listeners to the
 * phone and password rows. Each listener forwards the tapped view to the activity's onClick. Both
 * row views are kept so unbind can remove their listeners as well as clear the field.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class UpdateDataActivity_ViewBinding implements Unbinder {
  private UpdateDataActivity target;

  /**
   * Kept only so unbind can detach this row's listener.
   */
  private View viewUpdatePhone;

  private View viewUpdatePwd;

  @UiThread
  public UpdateDataActivity_ViewBinding(UpdateDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDataActivity_ViewBinding(final UpdateDataActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_update_phone, "method 'onClick'");
    viewUpdatePhone = view;
    // ButterKnife's debouncing listener ignores clicks until the main thread re-enables it after
    // the previous one, so a quick double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_pwd, "method 'onClick'");
    viewUpdatePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws at the check above.
    this.target = null;

    target.titleView = null;

    // Detaching the listeners stops them, and the activity they hold, from being invoked after
    // unbind.
    viewUpdatePhone.setOnClickListener(null);
    viewUpdatePhone = null;
    viewUpdatePwd.setOnClickListener(null);
    viewUpdatePwd = null;
  }
}
