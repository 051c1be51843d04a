/*
 * Binds rv_unity and iv_back of UnityListActivity from the decor view or a given view, and nulls
 * both in unbind. No listener is attached here, because the activity sets the back arrow's
 * listener itself in onCreate.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class UnityListActivity_ViewBinding implements Unbinder {
  private UnityListActivity target;

  @UiThread
  public UnityListActivity_ViewBinding(UnityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnityListActivity_ViewBinding(UnityListActivity target, View source) {
    this.target = target;

    target.rv_unity = Utils.findRequiredViewAsType(source, R.id.rv_unity, "field 'rv_unity'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnityListActivity target = this.target;
    // A second unbind throws, since target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_unity = null;
    target.iv_back = null;
  }
}
