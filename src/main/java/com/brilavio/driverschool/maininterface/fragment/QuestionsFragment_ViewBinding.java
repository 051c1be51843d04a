/*
 * Binds the five view fields of QuestionsFragment by resource id in the constructor, and unbind
 * sets them back to null. Each required lookup throws when the id is not found in source, and the
 * typed lookups also throw when the view is not of the declared class.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class QuestionsFragment_ViewBinding implements Unbinder {
  private QuestionsFragment target;

  @UiThread
  public QuestionsFragment_ViewBinding(QuestionsFragment target, View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ScrollView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.iv_bottom_image = Utils.findRequiredViewAsType(source, R.id.iv_bottom_image, "field 'iv_bottom_image'", ImageView.class);
    // ll_hint is bound as a plain View, so no type check applies.
    target.ll_hint = Utils.findRequiredView(source, R.id.ll_hint, "field 'll_hint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsFragment target = this.target;
    // unbind works only once, because target is cleared here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.rv_list = null;
    target.mRefresh = null;
    target.iv_bottom_image = null;
    target.ll_hint = null;
  }
}
