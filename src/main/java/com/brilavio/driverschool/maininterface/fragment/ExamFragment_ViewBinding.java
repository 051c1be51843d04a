/*
 * Looks up the exam fragment's pager and title views in a given root view and stores them into the
 * fragment. It also sends clicks on three text views to the fragment's one onClick method. The
 * constructor binds once per view tree on the UI thread. unbind undoes each assignment and
 * listener so the views can be released, and a second unbind throws.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class ExamFragment_ViewBinding implements Unbinder {
  private ExamFragment target;

  /**
   * Kept only so unbind can detach the click listeners; nothing is stored into the fragment for
   * these three views.
   */
  private View tvVip;
  private View tvTwo;
  private View tvThree;

  @UiThread
  public ExamFragment_ViewBinding(final ExamFragment target, View source) {
    this.target = target;

    View view;
    target.vp_exam = Utils.findRequiredViewAsType(source, R.id.vp_exam, "field 'vp_exam'", ViewPager.class);
    target.fl_title = Utils.findRequiredView(source, R.id.fl_title, "field 'fl_title'");
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'onClick'");
    tvVip = view;
    // All three listeners pass the clicked view to the same target.onClick, so that method gets
    // the view and must tell the buttons apart itself; the debouncing base drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "method 'onClick'");
    tvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "method 'onClick'");
    tvThree = view;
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
    ExamFragment target = this.target;
    // Clearing this.target before anything else makes a repeated unbind fail at once instead of
    // running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_exam = null;
    target.fl_title = null;

    tvVip.setOnClickListener(null);
    tvVip = null;
    tvTwo.setOnClickListener(null);
    tvTwo = null;
    tvThree.setOnClickListener(null);
    tvThree = null;
  }
}
