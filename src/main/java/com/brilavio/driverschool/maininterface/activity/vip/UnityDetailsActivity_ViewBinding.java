/*
 * Binds the eleven view fields of UnityDetailsActivity and routes clicks on iv_share, tv_share and
 * iv_back to its onClick. Each clickable view is kept in its own field so that unbind can remove
 * its listener. unbind clears every activity field and then detaches all three listeners. iv_back
 * gets only a listener and fills no activity field. The one-argument constructor searches the
 * activity's decor view.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class UnityDetailsActivity_ViewBinding implements Unbinder {
  private UnityDetailsActivity target;

  /**
   * Held only so unbind can reach these views again to clear their listeners.
   */
  private View ivShareView;

  private View tvShareView;

  private View ivBackView;

  @UiThread
  public UnityDetailsActivity_ViewBinding(UnityDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnityDetailsActivity_ViewBinding(final UnityDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The view is looked up once, cast into the field and reused for the listener. The message
    // names both the field and the method so a missing id can be reported clearly.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    // DebouncingOnClickListener drops a click that follows too quickly after the previous one, so
    // a fast double tap opens one share dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_pin = Utils.findRequiredViewAsType(source, R.id.tv_pin, "field 'tv_pin'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_original = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tv_original'", TextView.class);
    target.tv_residue = Utils.findRequiredViewAsType(source, R.id.tv_residue, "field 'tv_residue'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The activity has no iv_back field, so this view only gets a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    UnityDetailsActivity target = this.target;
    // target is nulled first, so a repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_preview = null;
    target.tv_title = null;
    target.iv_share = null;
    target.tv_share = null;
    target.tv_desc = null;
    target.tv_pin = null;
    target.tv_num = null;
    target.tv_price = null;
    target.tv_original = null;
    target.tv_residue = null;
    target.tv_time = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
