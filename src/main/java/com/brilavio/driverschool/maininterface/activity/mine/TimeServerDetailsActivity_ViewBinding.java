/*
 * Copies the title bar and seven detail text views of the time-server details screen from a root
 * view into the activity's package-visible fields, and clears them again on unbind. The
 * one-argument constructor passes the window's decor view as that root, so the content view must
 * already be set. The two-argument constructor does every lookup. unbind may run at most once per
 * binding, because it drops its own reference to the activity first and a second call then finds
 * it null.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class TimeServerDetailsActivity_ViewBinding implements Unbinder {
  private TimeServerDetailsActivity target;

  @UiThread
  public TimeServerDetailsActivity_ViewBinding(TimeServerDetailsActivity target) {
    // Delegates with the whole window as the search root, so an id anywhere in the inflated layout
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeServerDetailsActivity_ViewBinding(TimeServerDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted field name only feeds that error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.tv_details_name = Utils.findRequiredViewAsType(source, R.id.tv_details_name, "field 'tv_details_name'", TextView.class);
    target.tv_details_no = Utils.findRequiredViewAsType(source, R.id.tv_details_no, "field 'tv_details_no'", TextView.class);
    target.tv_details_type = Utils.findRequiredViewAsType(source, R.id.tv_details_type, "field 'tv_details_type'", TextView.class);
    target.tv_details_time = Utils.findRequiredViewAsType(source, R.id.tv_details_time, "field 'tv_details_time'", TextView.class);
    target.tv_details_status = Utils.findRequiredViewAsType(source, R.id.tv_details_status, "field 'tv_details_status'", TextView.class);
    target.tv_details_price = Utils.findRequiredViewAsType(source, R.id.tv_details_price, "field 'tv_details_price'", TextView.class);
    target.tv_details_desc = Utils.findRequiredViewAsType(source, R.id.tv_details_desc, "field 'tv_details_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeServerDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a repeated unbind fails at the check above instead of
    // nulling an activity that was already released.
    this.target = null;

    target.titleView = null;
    target.tv_details_name = null;
    target.tv_details_no = null;
    target.tv_details_type = null;
    target.tv_details_time = null;
    target.tv_details_status = null;
    target.tv_details_price = null;
    target.tv_details_desc = null;
  }
}
