/*
 * Fills PrivacySetActivity's title view and its three permission label fields from the layout by
 * id, and clears them again in unbind; the four clickable rows are not bound here, since the
 * activity looks those up itself.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class PrivacySetActivity_ViewBinding implements Unbinder {
  private PrivacySetActivity target;

  @UiThread
  public PrivacySetActivity_ViewBinding(PrivacySetActivity target) {
    // Defaults the lookup root to the window's decor view, which only holds the layout once
    // setContentView has been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySetActivity_ViewBinding(PrivacySetActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view that is not of the given class throws, with
    // the field name in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.tv_permission_camera = Utils.findRequiredViewAsType(source, R.id.tv_permission_camera, "field 'tv_permission_camera'", TextView.class);
    target.tv_permission_album = Utils.findRequiredViewAsType(source, R.id.tv_permission_album, "field 'tv_permission_album'", TextView.class);
    target.tb_permission_location = Utils.findRequiredViewAsType(source, R.id.tb_permission_location, "field 'tb_permission_location'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySetActivity target = this.target;
    // target is cleared first, so unbinding twice throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tv_permission_camera = null;
    target.tv_permission_album = null;
    target.tb_permission_location = null;
  }
}
