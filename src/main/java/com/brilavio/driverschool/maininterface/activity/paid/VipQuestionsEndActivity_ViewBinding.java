/*
 * Connects VipQuestionsEndActivity's view fields and its onClick handler to views found in a
 * layout tree. The constructor fills every field from the source view and attaches debounced click
 * listeners to tv_start and tv_back, both of which call target.onClick. unbind reverses this by
 * nulling the fields and removing those two listeners. The binding holds the activity in target
 * until unbind, so unbind may run only once per instance.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class VipQuestionsEndActivity_ViewBinding implements Unbinder {
  private VipQuestionsEndActivity target;

  private View view2131301661;

  private View view2131301363;

  @UiThread
  public VipQuestionsEndActivity_ViewBinding(VipQuestionsEndActivity target) {
    // With no source given, lookups search the window's decor view, so the activity's content view
    // must already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipQuestionsEndActivity_ViewBinding(final VipQuestionsEndActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view is not of the named
    // class; the quoted text names the field in that error.
    target.titleview = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleview'", TitleView.class);
    target.tv_accuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tv_accuracy'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.tv_error_now = Utils.findRequiredViewAsType(source, R.id.tv_error_now, "field 'tv_error_now'", TextView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.tv_unfinished = Utils.findRequiredViewAsType(source, R.id.tv_unfinished, "field 'tv_unfinished'", TextView.class);
    // tr_go_up is bound as a plain View, with no type check.
    target.tr_go_up = Utils.findRequiredView(source, R.id.tr_go_up, "field 'tr_go_up'");
    target.iv_go_up = Utils.findRequiredViewAsType(source, R.id.iv_go_up, "field 'iv_go_up'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_ad = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tv_ad'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onClick'");
    // Kept so unbind can detach the listener from this exact view.
    view2131301661 = view;
    // The debouncing wrapper ignores further clicks until the main thread re-enables it, so a fast
    // double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131301363 = view;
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
    VipQuestionsEndActivity target = this.target;
    // A second unbind call fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleview = null;
    target.tv_accuracy = null;
    target.tv_time = null;
    target.tv_error = null;
    target.tv_error_now = null;
    target.tv_finish = null;
    target.tv_unfinished = null;
    target.tr_go_up = null;
    target.iv_go_up = null;
    target.banner = null;
    target.tv_ad = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131301661.setOnClickListener(null);
    view2131301661 = null;
    view2131301363.setOnClickListener(null);
    view2131301363 = null;
  }
}
