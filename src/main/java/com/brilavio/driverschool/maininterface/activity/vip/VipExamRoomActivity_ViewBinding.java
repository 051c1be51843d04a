/*
 * Connects a VipExamRoomActivity to the views of its layout. The constructor finds each view by id
 * under a source view and stores it in the activity's fields. It also attaches debounced click
 * listeners that all forward to the activity's single onClick. Seven clicked views are also kept
 * in this object's own fields, so that unbind can detach their listeners. Unbind must run at most
 * once after construction, and it drops every reference held by the activity and by this binding.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

/**
 * Holds the bound activity until unbind, and a null target marks the binding as already cleared.
 */
public class VipExamRoomActivity_ViewBinding implements Unbinder {
    private VipExamRoomActivity target;
    /**
     * Each of these seven fields holds a view whose click listener is set in the constructor.
     * Three of these views are also stored on the activity and the other four only here, so unbind
     * needs these references to detach every listener.
     */
    private View view7f0910ca;
    private View view7f0904a7;
    private View view7f0913ec;
    private View view7f0904af;
    private View view7f091497;
    private View view7f0907b3;
    private View view7f0914a8;

    @UiThread
    public VipExamRoomActivity_ViewBinding(VipExamRoomActivity target) {
        // Uses the window's decor view as the search root, so every id below must be somewhere in
        // the activity's content hierarchy when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipExamRoomActivity_ViewBinding(final VipExamRoomActivity target, View source) {
        this.target = target;
        // A required lookup throws an exception naming the field when the id is missing or the
        // view has a different type. A layout change that drops one of these ids therefore breaks
        // binding as soon as it runs.
        target.titleview = (TitleView) Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleview'", TitleView.class);
        target.mRefresh = (SwipeToLoadLayout) Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        target.banner = (Banner) Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rv_vip_toutiao = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rv_vip_toutiao, "field 'rv_vip_toutiao'", RecyclerView.class);
        target.tvArTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_ar_title, "field 'tvArTitle'", TextView.class);
        // For a view that is both a field and a click target, the view is found once, cast for the
        // field and reused for the listener, so the field and the listener refer to the same
        // object.
        View view = Utils.findRequiredView(source, R.id.rl_ar_see, "field 'btArSee' and method 'onClick'");
        target.btArSee = (RelativeLayout) Utils.castView(view, R.id.rl_ar_see, "field 'btArSee'", RelativeLayout.class);
        this.view7f0910ca = view;
        // The debounced listener drops a click that arrives right after another debounced click,
        // so a fast double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.bt_ar_buy, "field 'btArBuy' and method 'onClick'");
        target.btArBuy = (TextView) Utils.castView(view2, R.id.bt_ar_buy, "field 'btArBuy'", TextView.class);
        this.view7f0904a7 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.btArBuyOver = (TextView) Utils.findRequiredViewAsType(source, R.id.bt_ar_buy_over, "field 'btArBuyOver'", TextView.class);
        target.rwAr = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rw_ar, "field 'rwAr'", RecyclerView.class);
        target.rv_vip_roll_info = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rv_vip_roll_info, "field 'rv_vip_roll_info'", RecyclerView.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_ar_seemore, "field 'tv_ar_seemore' and method 'onClick'");
        target.tv_ar_seemore = (TextView) Utils.castView(view3, R.id.tv_ar_seemore, "field 'tv_ar_seemore'", TextView.class);
        this.view7f0913ec = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rwVideo = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rw_video, "field 'rwVideo'", RecyclerView.class);
        target.tv_ar_remind = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_ar_remind, "field 'tv_ar_remind'", TextView.class);
        target.tv_the_public_remind = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_the_public_remind, "field 'tv_the_public_remind'", TextView.class);
        // These four views are click targets only and the activity has no field for them. All
        // seven listeners share one onClick, which has to tell the views apart by id.
        View view4 = Utils.findRequiredView(source, R.id.bt_focus_the_public, "method 'onClick'");
        this.view7f0904af = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_more_video, "method 'onClick'");
        this.view7f091497 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.iv_vip_oa, "method 'onClick'");
        this.view7f0907b3 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.tv_news_seemore, "method 'onClick'");
        this.view7f0914a8 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipExamRoomActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes the guard above reject a repeated call. The
        // activity's fields are then nulled so the views can no longer be reached through the
        // activity.
        this.target = null;
        target.titleview = null;
        target.mRefresh = null;
        target.banner = null;
        target.rv_vip_toutiao = null;
        target.tvArTitle = null;
        target.btArSee = null;
        target.btArBuy = null;
        target.btArBuyOver = null;
        target.rwAr = null;
        target.rv_vip_roll_info = null;
        target.tv_ar_seemore = null;
        target.rwVideo = null;
        target.tv_ar_remind = null;
        target.tv_the_public_remind = null;
        // Each listener is removed before its reference is dropped, so a view that outlives the
        // binding no longer forwards clicks to the activity.
        this.view7f0910ca.setOnClickListener(null);
        this.view7f0910ca = null;
        this.view7f0904a7.setOnClickListener(null);
        this.view7f0904a7 = null;
        this.view7f0913ec.setOnClickListener(null);
        this.view7f0913ec = null;
        this.view7f0904af.setOnClickListener(null);
        this.view7f0904af = null;
        this.view7f091497.setOnClickListener(null);
        this.view7f091497 = null;
        this.view7f0907b3.setOnClickListener(null);
        this.view7f0907b3 = null;
        this.view7f0914a8.setOnClickListener(null);
        this.view7f0914a8 = null;
    }
}
