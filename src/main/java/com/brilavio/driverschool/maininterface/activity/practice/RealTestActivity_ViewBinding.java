/*
 * Fills twenty-seven view fields of RealTestActivity from a root view by resource ID, and nulls
 * each of them again in unbind. The one-argument constructor uses the activity window's decor view
 * as the root, so the content view must already contain every ID. Each lookup is required, and the
 * constructor stops at the first missing ID or mismatched class with an exception naming the
 * field. The constructor and unbind must list the same fields, so that none outlive the binding.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TimeAlertTextView;

public class RealTestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private RealTestActivity target;

  /**
   * Must run on the UI thread, as marked, after setContentView.
   */
  @UiThread
  public RealTestActivity_ViewBinding(RealTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealTestActivity_ViewBinding(RealTestActivity target, View source) {
    // Stored before the lookups; if any lookup throws, the fields already assigned stay set on the
    // activity.
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // ll_center is taken as a plain View, so no class check applies to it.
    target.ll_center = Utils.findRequiredView(source, R.id.ll_center, "field 'll_center'");
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    // tv_time must be the custom TimeAlertTextView, not just any TextView, or the class check
    // fails.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TimeAlertTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_select_tag = Utils.findRequiredViewAsType(source, R.id.tv_select_tag, "field 'tv_select_tag'", TextView.class);
    target.tv_select_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_select_tag2, "field 'tv_select_tag2'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_hint_title = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'tv_hint_title'", TextView.class);
    target.tv_hint_content = Utils.findRequiredViewAsType(source, R.id.tv_hint_content, "field 'tv_hint_content'", TextView.class);
    // The four option views are looked up independently, and each of their IDs must exist in the
    // layout.
    target.tv_a = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tv_a'", TextView.class);
    target.tv_b = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tv_b'", TextView.class);
    target.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);
    target.tv_d = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'tv_d'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.iv_wrong = Utils.findRequiredViewAsType(source, R.id.iv_wrong, "field 'iv_wrong'", ImageView.class);
    target.tv_last = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tv_last'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields below can still be reached.
    RealTestActivity target = this.target;
    // A second unbind finds target already null and throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity keeps no view
    // references after unbinding.
    target.iv_back = null;
    target.ll_center = null;
    target.tv_tag = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_type = null;
    target.tv_subject = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_select_tag = null;
    target.tv_select_tag2 = null;
    target.tv_select = null;
    target.iv_select = null;
    target.tv_hint_title = null;
    target.tv_hint_content = null;
    target.tv_a = null;
    target.tv_b = null;
    target.tv_c = null;
    target.tv_d = null;
    target.iv_right = null;
    target.iv_wrong = null;
    target.tv_last = null;
    target.tv_next = null;
    target.tv_submit = null;
    target.iv_img = null;
    target.iv_pic = null;
  }
}
