/*
 * Binds the fragment's view fields to views in the inflated layout in the ButterKnife manner. The
 * constructor finds each id in source and assigns it to the target field, and unbind later sets
 * those fields and the stored target back to null.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brilavio.driverschool.R;

public class WrongFragment_ViewBinding implements Unbinder {
  private WrongFragment target;

  @UiThread
  public WrongFragment_ViewBinding(WrongFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or its view is not of the given class; the quoted field name is
    // used in that error message.
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    // tr_times is declared as a plain View, so it is found without a type check.
    target.tr_times = Utils.findRequiredView(source, R.id.tr_times, "field 'tr_times'");
    target.chapterListView = Utils.findRequiredViewAsType(source, R.id.chapter_listview, "field 'chapterListView'", ListView.class);
    target.scrollview_hasques = Utils.findRequiredViewAsType(source, R.id.scrollview_hasques, "field 'scrollview_hasques'", ScrollView.class);
    target.iv_switch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    target.iv_go_up = Utils.findRequiredViewAsType(source, R.id.iv_go_up, "field 'iv_go_up'", ImageView.class);
    target.tv_ad = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tv_ad'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongFragment target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total = null;
    target.tv_one = null;
    target.tv_three = null;
    target.tr_times = null;
    target.chapterListView = null;
    target.scrollview_hasques = null;
    target.iv_switch = null;
    target.iv_go_up = null;
    target.tv_ad = null;
    target.banner = null;
  }
}
