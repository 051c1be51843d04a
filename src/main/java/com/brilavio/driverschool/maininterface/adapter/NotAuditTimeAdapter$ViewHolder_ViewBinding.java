/*
 * Connects each view field of the not-audit-time row holder to its view in a row layout, and
 * disconnects them again. The constructor looks up fifteen ids in the given row view and stores
 * each result, cast to its widget type, in the matching field of the holder. Each lookup is a
 * required one, so a layout without one of these ids fails at bind time, and the quoted field name
 * appears in that error. unbind() must come after the constructor and may run only once per
 * binding.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class NotAuditTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. It is set to null by unbind(), and that null is how a
   * second unbind() call is detected.
   */
  private NotAuditTimeAdapter.ViewHolder target;

  @UiThread
  public NotAuditTimeAdapter$ViewHolder_ViewBinding(NotAuditTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    // The order of the lookups does not matter. Each one depends only on the source view and its
    // own id.
    target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'll_group'", LinearLayout.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.tv_make_up = Utils.findRequiredViewAsType(source, R.id.tv_make_up, "field 'tv_make_up'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_review_tag = Utils.findRequiredViewAsType(source, R.id.tv_review_tag, "field 'tv_review_tag'", TextView.class);
    target.tv_review_error = Utils.findRequiredViewAsType(source, R.id.tv_review_error, "field 'tv_review_error'", TextView.class);
    target.tv_review_status = Utils.findRequiredViewAsType(source, R.id.tv_review_status, "field 'tv_review_status'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
    target.iv_learn = Utils.findRequiredViewAsType(source, R.id.iv_learn, "field 'iv_learn'", ImageView.class);
    target.iv_end = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'iv_end'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy first, so the holder's fields can still be cleared after the shared
    // reference has been set to null.
    NotAuditTimeAdapter.ViewHolder target = this.target;
    // A second call finds the reference already null and throws, so unbind() cannot run twice on
    // one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null frees the row's views from the holder. Any later use of these
    // fields, before a new bind, gets null.
    target.ll_group = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_make_up = null;
    target.tv_time = null;
    target.tv_time2 = null;
    target.tv_error = null;
    target.tv_status = null;
    target.tv_review_tag = null;
    target.tv_review_error = null;
    target.tv_review_status = null;
    target.tv_type = null;
    target.iv_start = null;
    target.iv_learn = null;
    target.iv_end = null;
  }
}
