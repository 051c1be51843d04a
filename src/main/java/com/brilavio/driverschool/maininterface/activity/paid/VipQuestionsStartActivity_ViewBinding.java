/*
 * Wires VipQuestionsStartActivity's annotated view fields to views in a layout tree and routes
 * clicks on tv_start and tv_back to the activity's onClick method. Binding happens entirely in the
 * constructor. unbind clears the fields and detaches both listeners, and it may run only once,
 * because it nulls target and checks it first.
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

public class VipQuestionsStartActivity_ViewBinding implements Unbinder {
  private VipQuestionsStartActivity target;

  private View view2131301661;

  private View view2131301363;

  @UiThread
  public VipQuestionsStartActivity_ViewBinding(VipQuestionsStartActivity target) {
    // Uses the window's decor view as the search root, which requires setContentView to have run
    // earlier in the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipQuestionsStartActivity_ViewBinding(final VipQuestionsStartActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws at this point, naming the field in the
    // message.
    target.titleview = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleview'", TitleView.class);
    target.tv_validity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tv_validity'", TextView.class);
    target.tv_unfinished = Utils.findRequiredViewAsType(source, R.id.tv_unfinished, "field 'tv_unfinished'", TextView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.tv_percentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tv_percentage'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_go_up = Utils.findRequiredViewAsType(source, R.id.iv_go_up, "field 'iv_go_up'", ImageView.class);
    target.tv_ad = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tv_ad'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The two click targets are stored in fields only so that unbind can later clear their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onClick'");
    view2131301661 = view;
    // Debouncing ignores a repeat click until the main thread re-enables clicks, which guards
    // against starting the question set twice.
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
    VipQuestionsStartActivity target = this.target;
    // Calling unbind again throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleview = null;
    target.tv_validity = null;
    target.tv_unfinished = null;
    target.tv_error = null;
    target.tv_percentage = null;
    target.tv_name = null;
    target.iv_head = null;
    target.iv_go_up = null;
    target.tv_ad = null;
    target.banner = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity after unbinding.
    view2131301661.setOnClickListener(null);
    view2131301661 = null;
    view2131301363.setOnClickListener(null);
    view2131301363 = null;
  }
}
