/*
 * Connects IssueAndOpinionActivity's annotated fields and click handler to the views in its
 * layout. The constructor looks up every view by id, and unbind reverses that work. It keeps the
 * two clickable rows so their listeners can be removed later, and it routes clicks on both rows
 * into the activity's single onClick.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class IssueAndOpinionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks these bindings as cleared.
   */
  private IssueAndOpinionActivity target;

  /**
   * Row carrying the question-tab listener, kept only so unbind can remove it.
   */
  private View view1;

  /**
   * Row carrying the feedback-tab listener, kept for the same reason.
   */
  private View view2;

  @UiThread
  public IssueAndOpinionActivity_ViewBinding(IssueAndOpinionActivity target) {
    // Searches the whole window's decor view, so the activity's content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueAndOpinionActivity_ViewBinding(final IssueAndOpinionActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has a different type, so a layout
    // change fails here rather than later with a null field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    target.fl_problem_group = Utils.findRequiredViewAsType(source, R.id.fl_problem_group, "field 'fl_problem_group'", FrameLayout.class);
    target.tv_problem_issue = Utils.findRequiredViewAsType(source, R.id.tv_problem_issue, "field 'tv_problem_issue'", TextView.class);
    target.tv_problem_opinion = Utils.findRequiredViewAsType(source, R.id.tv_problem_opinion, "field 'tv_problem_opinion'", TextView.class);
    target.iv_opinion_hint = Utils.findRequiredViewAsType(source, R.id.iv_opinion_hint, "field 'iv_opinion_hint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tr_problem_issue, "method 'onClick'");
    view1 = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tr_problem_opinion, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueAndOpinionActivity target = this.target;
    // A second call fails loudly instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.fl_problem_group = null;
    target.tv_problem_issue = null;
    target.tv_problem_opinion = null;
    target.iv_opinion_hint = null;

    // Removing the listeners stops the rows from holding the anonymous classes that point back to
    // the activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
