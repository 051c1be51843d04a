/*
 * Finds the hot-question list and the category grid in the root view and stores them into
 * IssueFragment. Binding throws if either id is missing or holds a different widget class. unbind
 * sets both back to null and throws if called a second time.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.StabilizeExpandableListView;

public class IssueFragment_ViewBinding implements Unbinder {
  private IssueFragment target;

  @UiThread
  public IssueFragment_ViewBinding(IssueFragment target, View source) {
    this.target = target;

    target.lv_issue_hot = Utils.findRequiredViewAsType(source, R.id.lv_issue_hot, "field 'lv_issue_hot'", StabilizeExpandableListView.class);
    target.rv_issue_classify = Utils.findRequiredViewAsType(source, R.id.rv_issue_classify, "field 'rv_issue_classify'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this.target to null before clearing the fields marks the binding as used up for any
    // later unbind call.
    this.target = null;

    target.lv_issue_hot = null;
    target.rv_issue_classify = null;
  }
}
