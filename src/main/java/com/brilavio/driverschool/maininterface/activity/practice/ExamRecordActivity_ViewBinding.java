/*
 * Binds the views of ExamRecordActivity's layout into its fields with Butter Knife and clears them
 * again. One constructor looks the views up in the activity's window decor view, and the other
 * looks them up in any given root view. Both run on the UI thread, and both must finish before the
 * activity touches the fields. unbind may then be called once.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class ExamRecordActivity_ViewBinding implements Unbinder {
  private ExamRecordActivity target;

  @UiThread
  public ExamRecordActivity_ViewBinding(ExamRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamRecordActivity_ViewBinding(ExamRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view. The typed variant also fails
    // if the view found is not of the given class, and the string names the field in that error.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_hig = Utils.findRequiredViewAsType(source, R.id.tv_hig, "field 'tv_hig'", TextView.class);
    target.tv_probability = Utils.findRequiredViewAsType(source, R.id.tv_probability, "field 'tv_probability'", TextView.class);
    // tr_tag, ll_hint and iv_ad_close are bound as plain View, so no class check is made for them.
    target.tr_tag = Utils.findRequiredView(source, R.id.tr_tag, "field 'tr_tag'");
    target.ll_hint = Utils.findRequiredView(source, R.id.ll_hint, "field 'll_hint'");
    target.ll_ad_group = Utils.findRequiredViewAsType(source, R.id.ll_ad_group, "field 'll_ad_group'", LinearLayout.class);
    target.iv_ad_close = Utils.findRequiredView(source, R.id.iv_ad_close, "field 'iv_ad_close'");
    target.iv_ad_image = Utils.findRequiredViewAsType(source, R.id.iv_ad_image, "field 'iv_ad_image'", ImageView.class);
    target.lc_forecast = Utils.findRequiredViewAsType(source, R.id.lc_forecast, "field 'lc_forecast'", LineChart.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRecordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.tv_name = null;
    target.tv_hig = null;
    target.tv_probability = null;
    target.tr_tag = null;
    target.ll_hint = null;
    target.ll_ad_group = null;
    target.iv_ad_close = null;
    target.iv_ad_image = null;
    target.lc_forecast = null;
    target.iv_head = null;
  }
}
