/*
 * Binds the view fields of RegisterExamAuthSecondActivity, including its submit button,
 * school-choice row and make-up row, to views in its layout, and releases them in unbind. The
 * one-argument constructor uses the window's decor view as the root, and the two-argument one
 * looks up each view by id under the given root. unbind nulls the same fields and the target, and
 * a second call throws.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class RegisterExamAuthSecondActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from binding until unbind; null here marks the binding as already released.
   */
  private RegisterExamAuthSecondActivity target;

  @UiThread
  public RegisterExamAuthSecondActivity_ViewBinding(RegisterExamAuthSecondActivity target) {
    // Starting from the decor view makes every view in the activity's layout reachable by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterExamAuthSecondActivity_ViewBinding(RegisterExamAuthSecondActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another class throws at once with the field name, so these ids and
    // types must stay in step with the layout.
    target.realname = Utils.findRequiredViewAsType(source, R.id.realname, "field 'realname'", TextView.class);
    target.id_number = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'id_number'", TextView.class);
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
    target.carmodel = Utils.findRequiredViewAsType(source, R.id.carmodel, "field 'carmodel'", TextView.class);
    target.schoolname = Utils.findRequiredViewAsType(source, R.id.schoolname, "field 'schoolname'", TextView.class);
    target.ll_school_choice = Utils.findRequiredViewAsType(source, R.id.ll_school_choice, "field 'll_school_choice'", LinearLayout.class);
    target.detail_school_name = Utils.findRequiredViewAsType(source, R.id.detail_school_name, "field 'detail_school_name'", TextView.class);
    target.schooldetailaddress = Utils.findRequiredViewAsType(source, R.id.schooldetailaddress, "field 'schooldetailaddress'", TextView.class);
    target.schooldetailtel = Utils.findRequiredViewAsType(source, R.id.schooldetailtel, "field 'schooldetailtel'", TextView.class);
    target.schooldetailpost = Utils.findRequiredViewAsType(source, R.id.schooldetailpost, "field 'schooldetailpost'", TextView.class);
    target.schoolDetailLicenceImg = Utils.findRequiredViewAsType(source, R.id.schoolDetailLicenceImg, "field 'schoolDetailLicenceImg'", ImageView.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.titleview = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleview'", TitleView.class);
    // ll_make_up and v_make_up_line are bound as plain View without a class check; the activity
    // only toggles their visibility.
    target.ll_make_up = Utils.findRequiredView(source, R.id.ll_make_up, "field 'll_make_up'");
    target.tv_make_up = Utils.findRequiredViewAsType(source, R.id.tv_make_up, "field 'tv_make_up'", TextView.class);
    target.v_make_up_line = Utils.findRequiredView(source, R.id.v_make_up_line, "field 'v_make_up_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is kept in a local so its fields can still be cleared after the stored reference
    // is dropped.
    RegisterExamAuthSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must be added
    // to the other.
    target.realname = null;
    target.id_number = null;
    target.tv_card_type = null;
    target.carmodel = null;
    target.schoolname = null;
    target.ll_school_choice = null;
    target.detail_school_name = null;
    target.schooldetailaddress = null;
    target.schooldetailtel = null;
    target.schooldetailpost = null;
    target.schoolDetailLicenceImg = null;
    target.bt_submit = null;
    target.titleview = null;
    target.ll_make_up = null;
    target.tv_make_up = null;
    target.v_make_up_line = null;
  }
}
