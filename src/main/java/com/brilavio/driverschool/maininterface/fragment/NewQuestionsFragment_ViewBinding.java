/*
 * Connects the question fragment to its inflated layout. The constructor looks up each required
 * view in the source hierarchy, stores it in the fragment's fields, and attaches debounced click
 * listeners that all forward to the fragment's single onClick method. Six clickable views are also
 * kept in this object's own fields so that unbind can detach their listeners later. unbind
 * reverses the work by nulling every fragment field and listener, and a second call throws because
 * the target is already cleared. The constructor must run on the UI thread after the layout
 * exists.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.RoundImageView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class NewQuestionsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private NewQuestionsFragment target;

    /**
     * These hold the clicked views only so that unbind can remove their listeners. The last two
     * (search and bought) are never stored in the fragment, because only their click method is
     * bound.
     */
    private View view7f090724;
    private View view7f0913d1;
    private View view7f09154c;
    private View view7f091537;
    private View view7f091502;
    private View view7f0913f7;

    @UiThread
    public NewQuestionsFragment_ViewBinding(final NewQuestionsFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent from source or the view is not of
        // the given class. The quoted text names the field in that error message.
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ScrollView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.rv_list2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rv_list2'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        // ll_explain is bound as a plain View, so no class check is made.
        target.ll_explain = Utils.findRequiredView(source, R.id.ll_explain, "field 'll_explain'");
        target.tv_explain_tag = Utils.findRequiredViewAsType(source, R.id.tv_explain_tag, "field 'tv_explain_tag'", TextView.class);
        target.tv_explain_title = Utils.findRequiredViewAsType(source, R.id.tv_explain_title, "field 'tv_explain_title'", TextView.class);
        target.tv_explain_desc = Utils.findRequiredViewAsType(source, R.id.tv_explain_desc, "field 'tv_explain_desc'", TextView.class);
        target.iv_explain = Utils.findRequiredViewAsType(source, R.id.iv_explain, "field 'iv_explain'", RoundImageView.class);
        // A view that needs both a field and a click handler is found once, cast for the field,
        // and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_ad_video, "field 'iv_ad_video' and method 'onClick'");
        target.iv_ad_video = Utils.castView(view, R.id.iv_ad_video, "field 'iv_ad_video'", ImageView.class);
        view7f090724 = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, so rapid taps reach onClick once. Every listener passes the clicked view so the
        // fragment can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_more_01 = Utils.findRequiredViewAsType(source, R.id.tv_more_01, "field 'tv_more_01'", TextView.class);
        target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv_02'", TextView.class);
        target.tv_more_02 = Utils.findRequiredViewAsType(source, R.id.tv_more_02, "field 'tv_more_02'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
        target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
        view7f0913d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onClick'");
        target.tv_two = Utils.castView(view, R.id.tv_two, "field 'tv_two'", TextView.class);
        view7f09154c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three, "field 'tv_three' and method 'onClick'");
        target.tv_three = Utils.castView(view, R.id.tv_three, "field 'tv_three'", TextView.class);
        view7f091537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // tv_search and tv_bought have no fragment field, so only their listener is attached.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view7f091502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bought, "method 'onClick'");
        view7f0913f7 = view;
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
        NewQuestionsFragment target = this.target;
        // Clearing target first makes any second unbind call fail here instead of touching fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields releases its references to the view hierarchy after the
        // fragment's view is gone.
        target.swipe_target = null;
        target.rv_list = null;
        target.rv_list2 = null;
        target.mRefresh = null;
        target.ll_explain = null;
        target.tv_explain_tag = null;
        target.tv_explain_title = null;
        target.tv_explain_desc = null;
        target.iv_explain = null;
        target.iv_ad_video = null;
        target.tv_more_01 = null;
        target.tv_02 = null;
        target.tv_more_02 = null;
        target.tv_address = null;
        target.tv_two = null;
        target.tv_three = null;
        target.banner = null;

        // Removing the listeners drops the anonymous classes' hold on the fragment before the
        // saved views are released.
        view7f090724.setOnClickListener(null);
        view7f090724 = null;
        view7f0913d1.setOnClickListener(null);
        view7f0913d1 = null;
        view7f09154c.setOnClickListener(null);
        view7f09154c = null;
        view7f091537.setOnClickListener(null);
        view7f091537 = null;
        view7f091502.setOnClickListener(null);
        view7f091502 = null;
        view7f0913f7.setOnClickListener(null);
        view7f0913f7 = null;
    }
}
