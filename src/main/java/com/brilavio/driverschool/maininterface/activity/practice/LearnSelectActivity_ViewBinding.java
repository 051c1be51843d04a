/*
 * Binds LearnSelectActivity's title bar and its question and video entries with Butter Knife,
 * looking them up in the given root or in the window decor view. unbind clears them once.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class LearnSelectActivity_ViewBinding implements Unbinder {
  private LearnSelectActivity target;

  @UiThread
  public LearnSelectActivity_ViewBinding(LearnSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnSelectActivity_ViewBinding(LearnSelectActivity target, View source) {
    this.target = target;

    // The title bar is checked against TitleView; the two entries are bound as plain View, with no
    // class check.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.tv_question = Utils.findRequiredView(source, R.id.tv_question, "field 'tv_question'");
    target.tv_video = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnSelectActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tv_question = null;
    target.tv_video = null;
  }
}
