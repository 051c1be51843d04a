/*
 * Binds the exam-room video activity's layout views into its fields. It also routes clicks on the
 * four city labels and the "more" label to the activity's single onClick handler. The one-argument
 * constructor searches the window's decor view, so the activity must have set its content view
 * before it runs. The two-argument constructor looks up each view by id. unbind then nulls every
 * field and detaches each click listener, and it may be called only once per binding.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class VipExamRoomVideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private VipExamRoomVideoActivity target;

  /**
   * Kept only so unbind can remove the listener on the first city label; the next four fields do
   * the same for the second, third and fourth city labels and the more label.
   */
  private View view7f09140d;

  private View view7f09140e;

  private View view7f09140f;

  private View view7f091410;

  private View view7f091411;

  @UiThread
  public VipExamRoomVideoActivity_ViewBinding(VipExamRoomVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipExamRoomVideoActivity_ViewBinding(final VipExamRoomVideoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the untyped lookup comes first so the same instance can be
    // cast into the field, remembered for unbind and given a listener.
    View view;
    target.titleview = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleview'", TitleView.class);
    target.tr_address = Utils.findRequiredViewAsType(source, R.id.tr_address, "field 'tr_address'", TableRow.class);
    // The required-lookup helpers throw when the id is missing from the layout or the view has the
    // wrong type, and the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_city_01, "field 'tv_city_01' and method 'onClick'");
    target.tv_city_01 = Utils.castView(view, R.id.tv_city_01, "field 'tv_city_01'", TextView.class);
    view7f09140d = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once. All five labels share one target
    // method, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city_02, "field 'tv_city_02' and method 'onClick'");
    target.tv_city_02 = Utils.castView(view, R.id.tv_city_02, "field 'tv_city_02'", TextView.class);
    view7f09140e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city_03, "field 'tv_city_03' and method 'onClick'");
    target.tv_city_03 = Utils.castView(view, R.id.tv_city_03, "field 'tv_city_03'", TextView.class);
    view7f09140f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city_04, "field 'tv_city_04' and method 'onClick'");
    target.tv_city_04 = Utils.castView(view, R.id.tv_city_04, "field 'tv_city_04'", TextView.class);
    view7f091410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city_more, "field 'tv_city_more' and method 'onClick'");
    target.tv_city_more = Utils.castView(view, R.id.tv_city_more, "field 'tv_city_more'", TextView.class);
    view7f091411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    // Bound as a plain View with no cast, because the activity needs only a View reference here.
    target.ll_hint = Utils.findRequiredView(source, R.id.ll_hint, "field 'll_hint'");
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_hint_click = Utils.findRequiredViewAsType(source, R.id.tv_hint_click, "field 'tv_hint_click'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipExamRoomVideoActivity target = this.target;
    // A second unbind call fails here instead of clearing an already-released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleview = null;
    target.tr_address = null;
    target.tv_city_01 = null;
    target.tv_city_02 = null;
    target.tv_city_03 = null;
    target.tv_city_04 = null;
    target.tv_city_more = null;
    target.swipe_target = null;
    target.mRefresh = null;
    target.ll_hint = null;
    target.tv_hint = null;
    target.tv_hint_click = null;

    // Each listener is detached so the label views no longer hold anonymous listeners that
    // reference the activity.
    view7f09140d.setOnClickListener(null);
    view7f09140d = null;
    view7f09140e.setOnClickListener(null);
    view7f09140e = null;
    view7f09140f.setOnClickListener(null);
    view7f09140f = null;
    view7f091410.setOnClickListener(null);
    view7f091410 = null;
    view7f091411.setOnClickListener(null);
    view7f091411 = null;
  }
}
