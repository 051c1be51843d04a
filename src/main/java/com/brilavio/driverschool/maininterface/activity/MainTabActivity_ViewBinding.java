/*
 * Binds thirteen views of MainTabActivity's layout into its fields: four tab containers, four tab
 * icons, four tab labels and the VIP purchase hint image. It clears them again through Butter
 * Knife's Unbinder interface.
 */
package com.brilavio.driverschool.maininterface.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class MainTabActivity_ViewBinding implements Unbinder {
  private MainTabActivity target;

  @UiThread
  public MainTabActivity_ViewBinding(MainTabActivity target) {
    // This form searches the activity's whole window through its decor view, so it must run after
    // the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainTabActivity_ViewBinding(MainTabActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view is not of
    // the given class. The quoted text names the field in that failure.
    target.ll_tab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'll_tab1'", LinearLayout.class);
    target.ll_tab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'll_tab2'", LinearLayout.class);
    target.ll_tab3 = Utils.findRequiredViewAsType(source, R.id.ll_tab3, "field 'll_tab3'", LinearLayout.class);
    target.ll_tab4 = Utils.findRequiredViewAsType(source, R.id.ll_tab4, "field 'll_tab4'", LinearLayout.class);
    target.iv_vip_buy_hint = Utils.findRequiredViewAsType(source, R.id.iv_vip_buy_hint, "field 'iv_vip_buy_hint'", ImageView.class);
    target.tabImageView1 = Utils.findRequiredViewAsType(source, R.id.tabImageView1, "field 'tabImageView1'", ImageView.class);
    target.tabImageView2 = Utils.findRequiredViewAsType(source, R.id.tabImageView2, "field 'tabImageView2'", ImageView.class);
    target.tabImageView3 = Utils.findRequiredViewAsType(source, R.id.tabImageView3, "field 'tabImageView3'", ImageView.class);
    target.tabImageView4 = Utils.findRequiredViewAsType(source, R.id.tabImageView4, "field 'tabImageView4'", ImageView.class);
    target.tabTextView1 = Utils.findRequiredViewAsType(source, R.id.tabTextView1, "field 'tabTextView1'", TextView.class);
    target.tabTextView2 = Utils.findRequiredViewAsType(source, R.id.tabTextView2, "field 'tabTextView2'", TextView.class);
    target.tabTextView3 = Utils.findRequiredViewAsType(source, R.id.tabTextView3, "field 'tabTextView3'", TextView.class);
    target.tabTextView4 = Utils.findRequiredViewAsType(source, R.id.tabTextView4, "field 'tabTextView4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabActivity target = this.target;
    // Calling unbind a second time throws. this.target is cleared first, so the binding no longer
    // holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view field releases the activity's references to the bound views.
    target.ll_tab1 = null;
    target.ll_tab2 = null;
    target.ll_tab3 = null;
    target.ll_tab4 = null;
    target.iv_vip_buy_hint = null;
    target.tabImageView1 = null;
    target.tabImageView2 = null;
    target.tabImageView3 = null;
    target.tabImageView4 = null;
    target.tabTextView1 = null;
    target.tabTextView2 = null;
    target.tabTextView3 = null;
    target.tabTextView4 = null;
  }
}
