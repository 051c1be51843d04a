/*
 * Binds SyncDataActivity's title view and sends clicks on its two rows to the activity's onClick;
 * unbind undoes both. The constructor must run after the activity's layout is in its window,
 * because every lookup is required. unbind may run only once.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class SyncDataActivity_ViewBinding implements Unbinder {
  private SyncDataActivity target;

  /**
   * Row views are kept only so that unbind can detach their listeners.
   */
  private View llSyncRecordView;
  private View llSyncQuestionView;

  @UiThread
  public SyncDataActivity_ViewBinding(SyncDataActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyncDataActivity_ViewBinding(final SyncDataActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
    View viewById = Utils.findRequiredView(source, R.id.ll_sync_record, "method 'onClick'");
    llSyncRecordView = viewById;
    // Both rows share target.onClick, which tells them apart by the clicked view. The debouncing
    // wrapper drops a repeat click that arrives before the first one has been handled.
    viewById.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
          target.onClick(clicked);
      }
    });
    View viewById1 = Utils.findRequiredView(source, R.id.ll_sync_question, "method 'onClick'");
    llSyncQuestionView = viewById1;
    viewById1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
          target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncDataActivity target = this.target;
    if (target == null) {
      // A second unbind call fails here instead of clearing the bindings twice.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleView = null;

    llSyncRecordView.setOnClickListener(null);
    llSyncRecordView = null;
    llSyncQuestionView.setOnClickListener(null);
    llSyncQuestionView = null;
  }
}
