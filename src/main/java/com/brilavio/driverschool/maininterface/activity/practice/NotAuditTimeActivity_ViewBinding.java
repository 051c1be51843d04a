/*
 * Looks up eight views by resource ID inside a root view and assigns them to
 * NotAuditTimeActivity's package-visible fields, then sets those fields back to null in unbind.
 * The one-argument constructor searches the activity window's decor view, so it only succeeds once
 * the content view holding these IDs is in place. Each lookup is required: a missing ID, or a view
 * of the wrong class, stops the constructor with an exception naming the field. unbind may run
 * only once per binding.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class NotAuditTimeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as already cleared.
   */
  private NotAuditTimeActivity target;

  @UiThread
  public NotAuditTimeActivity_ViewBinding(NotAuditTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotAuditTimeActivity_ViewBinding(NotAuditTimeActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.tv_exercise_time = Utils.findRequiredViewAsType(source, R.id.tv_exercise_time, "field 'tv_exercise_time'", TextView.class);
    target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_reminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tv_reminder'", TextView.class);
    // Bound as a plain View with no class check, unlike the other fields.
    target.fl_not_data = Utils.findRequiredView(source, R.id.fl_not_data, "field 'fl_not_data'");
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotAuditTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call reaches the check above and throws.
    this.target = null;

    target.titleView = null;
    target.tv_exercise_time = null;
    target.tv_video_time = null;
    target.tv_subject = null;
    target.tv_reminder = null;
    target.fl_not_data = null;
    target.mRefresh = null;
    target.swipe_target = null;
  }
}
