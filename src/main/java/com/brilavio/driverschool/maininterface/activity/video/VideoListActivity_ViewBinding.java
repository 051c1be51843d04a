/*
 * Ties VideoListActivity's title view, both list views, status view and content layout to views
 * found by id under a root view, and nulls all five on unbind. The one-argument constructor uses
 * the window's decor view as that root.
 */
package com.brilavio.driverschool.maininterface.activity.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.MultipleStatusView;
import com.brilavio.driverschool.view.TitleView;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or its view has another type, so the layout must
    // contain all five views.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.lv_chapter = Utils.findRequiredViewAsType(source, R.id.lv_chapter, "field 'lv_chapter'", ListView.class);
    target.lv_section = Utils.findRequiredViewAsType(source, R.id.lv_section, "field 'lv_section'", ListView.class);
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind may run only once; the second call throws. After it the activity's null checks on
    // ll_content and multiple_status_view skip view updates from late callbacks.
    this.target = null;

    target.titleView = null;
    target.lv_chapter = null;
    target.lv_section = null;
    target.multiple_status_view = null;
    target.ll_content = null;
  }
}
