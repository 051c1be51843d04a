/*
 * Binds the search screen's views from a layout root into the activity's fields and sends clicks
 * on five views to the activity's single onClick method through debounced listeners. The
 * constructor looks up each required view by id and casts it where the field has a specific type.
 * It also keeps its own reference to every clickable view so that unbind can detach the listener
 * later. unbind is meant to be called once after construction: it nulls the activity's view fields
 * and clears the listeners, and a second call throws.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class VipSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by the first unbind, which is how a repeated
   * unbind is detected.
   */
  private VipSearchActivity target;

  /**
   * These click-source views are held here, apart from the activity's fields, so their listeners
   * can still be removed in unbind after those fields are nulled.
   */
  private View viewTvSearch;

  private View viewTvCleanHistory;

  private View viewTvReload;

  private View viewIvSearchClose;

  /**
   * iv_back has no field in the activity, so this is the binding's only reference to it.
   */
  private View viewIvBack;

  @UiThread
  public VipSearchActivity_ViewBinding(VipSearchActivity target) {
    // With no explicit root, the window's decor view is searched, so every id must be present
    // somewhere in the window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipSearchActivity_ViewBinding(final VipSearchActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view; each view is copied into its holding field
    // before the next lookup overwrites it.
    View view;
    target.ll_start = Utils.findRequiredView(source, R.id.ll_start, "field 'll_start'");
    target.ll_hint = Utils.findRequiredView(source, R.id.ll_hint, "field 'll_hint'");
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same target.onClick, so the activity has to tell the
        // source apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.tv_history_title = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tv_history_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clean_history, "field 'tv_clean_history' and method 'onClick'");
    target.tv_clean_history = Utils.castView(view, R.id.tv_clean_history, "field 'tv_clean_history'", TextView.class);
    viewTvCleanHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_history_more = Utils.findRequiredViewAsType(source, R.id.tv_history_more, "field 'tv_history_more'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tv_reload' and method 'onClick'");
    target.tv_reload = Utils.castView(view, R.id.tv_reload, "field 'tv_reload'", TextView.class);
    viewTvReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close' and method 'onClick'");
    // iv_search_close is stored as a plain View, so no cast is needed.
    target.iv_search_close = view;
    viewIvSearchClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
    // The description names only the method, because this view is wired for clicks and not stored
    // in any activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    VipSearchActivity target = this.target;
    // After the first call target is null, so a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_start = null;
    target.ll_hint = null;
    target.tv_hint = null;
    target.et_search = null;
    target.tv_search = null;
    target.tv_history_title = null;
    target.tv_clean_history = null;
    target.tv_history_more = null;
    target.tv_reload = null;
    target.iv_search_close = null;
    target.swipe_target = null;
    target.mRefresh = null;
    target.rv_history = null;
    target.rv_hot = null;

    // Each anonymous listener captures target, so a listener left attached would keep the activity
    // reachable through its view.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvCleanHistory.setOnClickListener(null);
    viewTvCleanHistory = null;
    viewTvReload.setOnClickListener(null);
    viewTvReload = null;
    viewIvSearchClose.setOnClickListener(null);
    viewIvSearchClose = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
