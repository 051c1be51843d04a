/*
 * Binds the title bar into ChapterTestActivity's titleView, which the activity uses to set its
 * title and back button. unbind nulls that field and throws on a second call.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class ChapterTestActivity_ViewBinding implements Unbinder {
  private ChapterTestActivity target;

  @UiThread
  public ChapterTestActivity_ViewBinding(ChapterTestActivity target) {
    // Searches the whole window for the title view, which must be a TitleView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterTestActivity_ViewBinding(ChapterTestActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterTestActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
