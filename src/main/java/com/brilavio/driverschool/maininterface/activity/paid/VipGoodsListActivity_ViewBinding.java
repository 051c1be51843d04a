/*
 * Connects the VIP goods list screen's title bar, pager and four tab labels to the activity's
 * fields, and routes taps on the labels to the activity's onClick. Each label view is also kept in
 * a field of its own, so that unbind can detach its click listener after clearing the activity's
 * references. unbind may run only once per binding.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.MyViewPager;
import com.brilavio.driverschool.view.TitleView;

public class VipGoodsListActivity_ViewBinding implements Unbinder {
    private VipGoodsListActivity target;

    /**
     * Kept so that unbind can remove the click listener from this same view later.
     */
    private View viw2131301557;
    private View viw2131301708;
    private View viw2131301687;
    private View viw2131301476;

    @UiThread
    public VipGoodsListActivity_ViewBinding(VipGoodsListActivity target) {
        // Searches from the window's decor view, so every bound id must be in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipGoodsListActivity_ViewBinding(final VipGoodsListActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        target.vp_goods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vp_goods'", MyViewPager.class);
        View view;
        // Looked up once as a plain view and then cast with a type check, so the same view serves
        // both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onClick'");
        target.tv_one = Utils.castView(view, R.id.tv_one, "field 'tv_one'", TextView.class);
        viw2131301557 = view;
        // ButterKnife's debouncing listener ignores a click that follows another too quickly.
        // Otherwise it passes the tapped view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        view = Utils.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onClick'");
        target.tv_two = Utils.castView(view, R.id.tv_two, "field 'tv_two'", TextView.class);
        viw2131301708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        view = Utils.findRequiredView(source, R.id.tv_three, "field 'tv_three' and method 'onClick'");
        target.tv_three = Utils.castView(view, R.id.tv_three, "field 'tv_three'", TextView.class);
        viw2131301687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        view = Utils.findRequiredView(source, R.id.tv_four, "field 'tv_four' and method 'onClick'");
        target.tv_four = Utils.castView(view, R.id.tv_four, "field 'tv_four'", TextView.class);
        viw2131301476 = view;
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
        VipGoodsListActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.vp_goods = null;
        target.tv_one = null;
        target.tv_two = null;
        target.tv_three = null;
        target.tv_four = null;

        // Removing the listeners stops taps from reaching an activity whose view fields are now
        // null.
        viw2131301557.setOnClickListener(null);
        viw2131301557 = null;
        viw2131301708.setOnClickListener(null);
        viw2131301708 = null;
        viw2131301687.setOnClickListener(null);
        viw2131301687 = null;
        viw2131301476.setOnClickListener(null);
        viw2131301476 = null;
    }
}
