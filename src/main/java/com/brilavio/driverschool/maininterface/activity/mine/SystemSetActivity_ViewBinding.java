/*
 * Populates the @BindView fields of SystemSetActivity from its view tree and nulls them again on
 * unbind. Construction must follow setContentView, because each lookup is required and fails on a
 * missing id or a wrong type. unbind is single-use, since the first call clears the target
 * reference. No listeners are attached here, so SystemSetActivity wires its own clicks.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class SystemSetActivity_ViewBinding implements Unbinder {
  private SystemSetActivity target;

  @UiThread
  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    // Uses the whole window, through its decor view, as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSetActivity_ViewBinding(SystemSetActivity target, View source) {
    this.target = target;

    // Each call throws if the id is absent or the view is not of the given class. The quoted field
    // name appears only in that error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.tv_banbennum = Utils.findRequiredViewAsType(source, R.id.tv_banbennum, "field 'tv_banbennum'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_mini = Utils.findRequiredViewAsType(source, R.id.ll_mini, "field 'll_mini'", LinearLayout.class);
    target.ll_url = Utils.findRequiredViewAsType(source, R.id.ll_url, "field 'll_url'", LinearLayout.class);
    target.ll_cancellation = Utils.findRequiredViewAsType(source, R.id.ll_cancellation, "field 'll_cancellation'", LinearLayout.class);
    target.ll_1hours = Utils.findRequiredViewAsType(source, R.id.ll_1hours, "field 'll_1hours'", LinearLayout.class);
    target.ll_umeng = Utils.findRequiredViewAsType(source, R.id.ll_umeng, "field 'll_umeng'", LinearLayout.class);
    // v_line and bt_logout are typed as plain View, so no cast check is made for them.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.bt_logout = Utils.findRequiredView(source, R.id.bt_logout, "field 'bt_logout'");
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.cb_time_up = Utils.findRequiredViewAsType(source, R.id.cb_time_up, "field 'cb_time_up'", CheckBox.class);
    target.cb_mini_up = Utils.findRequiredViewAsType(source, R.id.cb_mini_up, "field 'cb_mini_up'", CheckBox.class);
    target.cb_ad = Utils.findRequiredViewAsType(source, R.id.cb_ad, "field 'cb_ad'", CheckBox.class);
    target.cb_1hours_up = Utils.findRequiredViewAsType(source, R.id.cb_1hours_up, "field 'cb_1hours_up'", CheckBox.class);
    target.cb_umeng_up = Utils.findRequiredViewAsType(source, R.id.cb_umeng_up, "field 'cb_umeng_up'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSetActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every field stops the activity from holding views after unbinding.
    target.titleView = null;
    target.tv_banbennum = null;
    target.ll_time = null;
    target.ll_mini = null;
    target.ll_url = null;
    target.ll_cancellation = null;
    target.ll_1hours = null;
    target.ll_umeng = null;
    target.v_line = null;
    target.bt_logout = null;
    target.tv_url = null;
    target.cb_time_up = null;
    target.cb_mini_up = null;
    target.cb_ad = null;
    target.cb_1hours_up = null;
    target.cb_umeng_up = null;
  }
}
