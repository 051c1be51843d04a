/*
 * Binds the view fields of RegisterExamAuthResultActivity to views in its layout and later
 * releases them. One constructor looks up every field by resource id under a given root view, and
 * the other passes in the activity window's decor view as that root. unbind clears the same fields
 * and the stored target, so it may run once per binding, and a second call throws.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class RegisterExamAuthResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is non-null from construction until unbind, which uses
   * null here to detect a repeated call.
   */
  private RegisterExamAuthResultActivity target;

  @UiThread
  public RegisterExamAuthResultActivity_ViewBinding(RegisterExamAuthResultActivity target) {
    // The decor view is the top of the activity's window, so every view in the activity's layout
    // can be reached from it by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterExamAuthResultActivity_ViewBinding(RegisterExamAuthResultActivity target,
      View source) {
    this.target = target;

    // ButterKnife's required-view helpers throw an exception naming the field when the id is
    // absent or the view is not of the given class, so a layout that drops or retypes one of these
    // ids fails at bind time rather than later.
    target.titleview = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleview'", TitleView.class);
    target.realname = Utils.findRequiredViewAsType(source, R.id.realname, "field 'realname'", TextView.class);
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
    target.id_number = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'id_number'", TextView.class);
    target.carmodel = Utils.findRequiredViewAsType(source, R.id.carmodel, "field 'carmodel'", TextView.class);
    target.schooldetailname = Utils.findRequiredViewAsType(source, R.id.schooldetailname, "field 'schooldetailname'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.status_tag = Utils.findRequiredViewAsType(source, R.id.status_tag, "field 'status_tag'", TextView.class);
    target.status_parentheses = Utils.findRequiredViewAsType(source, R.id.status_parentheses, "field 'status_parentheses'", TextView.class);
    target.schooldetailaddress = Utils.findRequiredViewAsType(source, R.id.schooldetailaddress, "field 'schooldetailaddress'", TextView.class);
    target.schooldetailtel = Utils.findRequiredViewAsType(source, R.id.schooldetailtel, "field 'schooldetailtel'", TextView.class);
    target.schooldetailpost = Utils.findRequiredViewAsType(source, R.id.schooldetailpost, "field 'schooldetailpost'", TextView.class);
    target.tv_error_message = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tv_error_message'", TextView.class);
    target.tv_is_make_up = Utils.findRequiredViewAsType(source, R.id.tv_is_make_up, "field 'tv_is_make_up'", TextView.class);
    target.tv_sync_data = Utils.findRequiredViewAsType(source, R.id.tv_sync_data, "field 'tv_sync_data'", TextView.class);
    // These three fields are bound as plain View without a type check, so any view class may carry
    // these ids in the layout.
    target.ll_make_up = Utils.findRequiredView(source, R.id.ll_make_up, "field 'll_make_up'");
    target.v_make_up_line = Utils.findRequiredView(source, R.id.v_make_up_line, "field 'v_make_up_line'");
    target.tr_pay_fees = Utils.findRequiredView(source, R.id.tr_pay_fees, "field 'tr_pay_fees'");
    target.tv_pay_fees = Utils.findRequiredViewAsType(source, R.id.tv_pay_fees, "field 'tv_pay_fees'", TextView.class);
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the lines below can still
    // reach the activity's fields.
    RegisterExamAuthResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call hit the check above instead of nulling fields
    // twice.
    this.target = null;

    // Every field bound in the constructor is set back to null here, so the activity no longer
    // holds its views; a field added to one list must be added to the other.
    target.titleview = null;
    target.realname = null;
    target.tv_card_type = null;
    target.id_number = null;
    target.carmodel = null;
    target.schooldetailname = null;
    target.status = null;
    target.status_tag = null;
    target.status_parentheses = null;
    target.schooldetailaddress = null;
    target.schooldetailtel = null;
    target.schooldetailpost = null;
    target.tv_error_message = null;
    target.tv_is_make_up = null;
    target.tv_sync_data = null;
    target.ll_make_up = null;
    target.v_make_up_line = null;
    target.tr_pay_fees = null;
    target.tv_pay_fees = null;
    target.ll_photo = null;
    target.iv_photo = null;
  }
}
