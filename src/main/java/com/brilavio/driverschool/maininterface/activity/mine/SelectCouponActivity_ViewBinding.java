/*
 * Connects SelectCouponActivity to its layout: it finds the title bar, the two tab labels and the
 * pager, stores them in the activity's fields, and routes clicks on both labels to the activity's
 * onClick. It keeps its own references to the two clickable views so unbind can detach their
 * listeners after the activity's fields are cleared. A second unbind throws.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class SelectCouponActivity_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind can remove the click listener, since unbind clears the activity's
     * tv_can field first.
     */
    private View canView;
    private SelectCouponActivity target;
    private View notView;

    @UiThread
    public SelectCouponActivity_ViewBinding(SelectCouponActivity target2) {
        this(target2, target2.getWindow().getDecorView());
    }

    @UiThread
    public SelectCouponActivity_ViewBinding(final SelectCouponActivity target2, View source) {
        this.target = target2;
        target2.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        // Found once as a plain View and then cast, so one instance serves as both the tv_can
        // field and the click source. A missing or wrongly typed view fails here with an exception
        // that names the field.
        View view = Utils.findRequiredView(source, R.id.tv_can, "field 'tv_can' and method 'onClick'");
        target2.tv_can = Utils.castView(view, R.id.tv_can, "field 'tv_can'", TextView.class);
        this.canView = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding to onClick,
        // which then changes the pager page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target2.onClick(clicked);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_not, "field 'tv_not' and method 'onClick'");
        target2.tv_not = Utils.castView(view2, R.id.tv_not, "field 'tv_not'", TextView.class);
        this.notView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target2.onClick(clicked);
            }
        });
        target2.vp_coupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vp_coupon'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCouponActivity target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.titleView = null;
        target2.tv_can = null;
        target2.tv_not = null;
        target2.vp_coupon = null;
        this.canView.setOnClickListener(null);
        this.canView = null;
        this.notView.setOnClickListener(null);
        this.notView = null;
    }
}
