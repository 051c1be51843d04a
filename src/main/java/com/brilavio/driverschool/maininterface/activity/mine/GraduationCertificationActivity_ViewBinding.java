/*
 * Connects GraduationCertificationActivity's five view fields to views in its layout by id, and
 * nulls them on unbind, which may run only once per instance.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class GraduationCertificationActivity_ViewBinding implements Unbinder {
  private GraduationCertificationActivity target;

  @UiThread
  public GraduationCertificationActivity_ViewBinding(GraduationCertificationActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GraduationCertificationActivity_ViewBinding(GraduationCertificationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the field name in the
    // message identifies which one failed.
    target.titleview = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleview'", TitleView.class);
    target.iv_result = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
    target.iv_userimg = Utils.findRequiredViewAsType(source, R.id.iv_userimg, "field 'iv_userimg'", ImageView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.bt_tostudy = Utils.findRequiredViewAsType(source, R.id.bt_tostudy, "field 'bt_tostudy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraduationCertificationActivity target = this.target;
    // Clearing this.target before the fields makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleview = null;
    target.iv_result = null;
    target.iv_userimg = null;
    target.tv_context = null;
    target.bt_tostudy = null;
  }
}
