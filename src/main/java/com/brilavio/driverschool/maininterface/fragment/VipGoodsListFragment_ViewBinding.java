/*
 * Connects VipGoodsListFragment to its layout. The constructor looks up the list, the swipe layout
 * and the hint view in source by id and stores them in the fragment's fields, and unbind clears
 * them again.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class VipGoodsListFragment_ViewBinding implements Unbinder {
    private VipGoodsListFragment target;

    @UiThread
    public VipGoodsListFragment_ViewBinding(VipGoodsListFragment target, View source) {
        this.target = target;

        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        target.ll_hint = Utils.findRequiredView(source, R.id.ll_hint, "field 'll_hint'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VipGoodsListFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_target = null;
        // After this the fragment's mRefresh is null, which its request callbacks check before
        // touching the spinners.
        target.mRefresh = null;
        target.ll_hint = null;

    }
}
