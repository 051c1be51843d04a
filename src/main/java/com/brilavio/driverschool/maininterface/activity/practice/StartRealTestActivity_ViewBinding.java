/*
 * Binds StartRealTestActivity's title, content text and image fields through ButterKnife and
 * routes taps on the back and start views to its onClick. The two click views are kept in fields
 * so unbind can detach their listeners and release every reference to the activity.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class StartRealTestActivity_ViewBinding implements Unbinder {
  private StartRealTestActivity target;

  private View view7f09072a;

  private View view7f09151d;

  @UiThread
  public StartRealTestActivity_ViewBinding(StartRealTestActivity target) {
    // Uses the window's decor view as the root for every lookup, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartRealTestActivity_ViewBinding(final StartRealTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type, so layout edits must keep these IDs and types.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f09072a = view;
    // DebouncingOnClickListener drops a second tap arriving right after the first, which keeps a
    // double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onClick'");
    view7f09151d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartRealTestActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_title = null;
    target.iv_img = null;

    view7f09072a.setOnClickListener(null);
    view7f09072a = null;
    view7f09151d.setOnClickListener(null);
    view7f09151d = null;
  }
}
