/*
 * Connects VipVideoFragment to its layout. The constructor finds the scroll view, list, swipe
 * layout, hint view and banner image in source by id and assigns them to the fragment's fields,
 * and unbind sets all five back to null.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class VipVideoFragment_ViewBinding implements Unbinder {
    private VipVideoFragment target;

    @UiThread
    public VipVideoFragment_ViewBinding(VipVideoFragment target, View source) {
        this.target = target;

        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ScrollView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        target.ll_hint = Utils.findRequiredView(source, R.id.ll_hint, "field 'll_hint'");
        target.iv_bottom_image = Utils.findRequiredViewAsType(source, R.id.iv_bottom_image, "field 'iv_bottom_image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipVideoFragment target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_target = null;
        target.rv_list = null;
        // The fragment's callbacks test mRefresh for null, so a reply that arrives after this
        // point skips the spinners.
        target.mRefresh = null;
        target.ll_hint = null;
        target.iv_bottom_image = null;

    }
}
