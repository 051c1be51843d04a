/*
 * Binds the pager and the two tab labels of WrongAndCollectionActivity from its window. It routes
 * taps on the two tabs, the back icon and the clean button to the activity's onClick. The
 * clickable views are kept in fields so that unbind can detach their listeners as well as null the
 * activity's fields.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class WrongAndCollectionActivity_ViewBinding implements Unbinder {
  private WrongAndCollectionActivity target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View wrongTagView;
  private View collectionTagView;
  private View backView;
  private View cleanView;

  @UiThread
  public WrongAndCollectionActivity_ViewBinding(WrongAndCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongAndCollectionActivity_ViewBinding(final WrongAndCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.vp_view = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vp_view'", ViewPager.class);
    // Looked up once as a plain view, so the same instance can be cast into the field and also
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_wrong_tag, "field 'tv_wrong_tag' and method 'onClick'");
    target.tv_wrong_tag = Utils.castView(view, R.id.tv_wrong_tag, "field 'tv_wrong_tag'", TextView.class);
    wrongTagView = view;
    // DebouncingOnClickListener ignores a repeated tap that lands before the earlier tap has been
    // processed on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection_tag, "field 'tv_collection_tag' and method 'onClick'");
    target.tv_collection_tag = Utils.castView(view, R.id.tv_collection_tag, "field 'tv_collection_tag'", TextView.class);
    collectionTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon and the clean button have no field in the activity, so only their listeners
    // are wired.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onClick'");
    cleanView = view;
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
    WrongAndCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_view = null;
    target.tv_wrong_tag = null;
    target.tv_collection_tag = null;

    // Removing the listeners stops later taps from reaching an activity whose view fields are now
    // null.
    wrongTagView.setOnClickListener(null);
    wrongTagView = null;
    collectionTagView.setOnClickListener(null);
    collectionTagView = null;
    backView.setOnClickListener(null);
    backView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
