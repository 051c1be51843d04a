/*
 * Fills CCVideoDetailActivity's content layout and multi-state view fields from its window, and
 * nulls them on unbind. A second unbind throws IllegalStateException.
 */
package com.brilavio.driverschool.maininterface.activity.video;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.MultipleStatusView;

public class CCVideoDetailActivity_ViewBinding implements Unbinder {
  private CCVideoDetailActivity target;

  @UiThread
  public CCVideoDetailActivity_ViewBinding(CCVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CCVideoDetailActivity_ViewBinding(CCVideoDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // LinearLayout, so a layout without ll_content fails at bind time.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CCVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the activity's fields, so the null check above catches any repeat
    // call.
    this.target = null;

    target.ll_content = null;
    target.multiple_status_view = null;
  }
}
