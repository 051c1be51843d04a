/*
 * Binds ExamTechActivity's title bar, refresh layout, list and status view with Butter Knife,
 * looking them up in a given root or, by default, in the window decor view. unbind nulls them
 * again.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.MultipleStatusView;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class ExamTechActivity_ViewBinding implements Unbinder {
  private ExamTechActivity target;

  @UiThread
  public ExamTechActivity_ViewBinding(ExamTechActivity target) {
    // The activity's decor view serves as the root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamTechActivity_ViewBinding(ExamTechActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, and the field is named in
    // the message.
    target.titleview = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleview'", TitleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamTechActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleview = null;
    target.mRefresh = null;
    target.swipe_target = null;
    target.multiple_status_view = null;
  }
}
