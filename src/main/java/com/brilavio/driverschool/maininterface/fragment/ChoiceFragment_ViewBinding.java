/*
 * Connects ChoiceFragment's annotated fields and click handler to its layout. The constructor
 * looks up each required view, stores vp_choice and tv_address into the fragment, and gives all
 * five clickable views a ButterKnife debouncing listener that forwards to ChoiceFragment.onClick.
 * References to the clicked views are kept so unbind can detach those listeners and drop the
 * fragment's field references.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class ChoiceFragment_ViewBinding implements Unbinder {
  private ChoiceFragment target;

  /**
   * Held so unbind can remove the listeners. tv_address is also a fragment field; the other four
   * views only take clicks.
   */
  private View tvAddressView;
  private View tvSearchView;
  private View tvBoughtView;
  private View tvChoiceView;
  private View tvExamView;

  @UiThread
  public ChoiceFragment_ViewBinding(final ChoiceFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, the lookup fails with an exception whose message names the
    // field or method described here.
    target.vp_choice = Utils.findRequiredViewAsType(source, R.id.vp_choice, "field 'vp_choice'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bought, "method 'onClick'");
    tvBoughtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice, "method 'onClick'");
    tvChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exam, "method 'onClick'");
    tvExamView = view;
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
    ChoiceFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_choice = null;
    target.tv_address = null;

    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvBoughtView.setOnClickListener(null);
    tvBoughtView = null;
    tvChoiceView.setOnClickListener(null);
    tvChoiceView = null;
    tvExamView.setOnClickListener(null);
    tvExamView = null;
  }
}
