/*
 * Binds OpinionFragment's six view fields to its layout. Taps on the add-image, commit and
 * feedback views are routed to the fragment's onClick through debounced listeners. The three
 * clicked views are kept here so that unbind can remove their listeners. unbind then nulls the
 * fragment's fields and throws if it is called a second time.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;

public class OpinionFragment_ViewBinding implements Unbinder {
    private OpinionFragment target;

    private View view7f0914b7;
    private View view7f0914b8;
    private View view7f0914ba;

    @UiThread
    public OpinionFragment_ViewBinding(final OpinionFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has a different class.
        target.et_opinion_contact = Utils.findRequiredViewAsType(source, R.id.et_opinion_contact, "field 'et_opinion_contact'", EditText.class);
        target.tv_opinion_describe = Utils.findRequiredViewAsType(source, R.id.tv_opinion_describe, "field 'tv_opinion_describe'", EditText.class);
        target.tv_opinion_word_num = Utils.findRequiredViewAsType(source, R.id.tv_opinion_word_num, "field 'tv_opinion_word_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_opinion_add_image, "field 'tv_opinion_add_image' and method 'onClick'");
        target.tv_opinion_add_image = Utils.castView(view, R.id.tv_opinion_add_image, "field 'tv_opinion_add_image'", TextView.class);
        view7f0914b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_opinion_image = Utils.findRequiredViewAsType(source, R.id.iv_opinion_image, "field 'iv_opinion_image'", ImageView.class);
        target.iv_opinion_hint = Utils.findRequiredViewAsType(source, R.id.iv_opinion_hint, "field 'iv_opinion_hint'", ImageView.class);
        // The commit and feedback views only get a listener; the fragment keeps no field for them.
        view = Utils.findRequiredView(source, R.id.tv_opinion_commit, "method 'onClick'");
        view7f0914b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_opinion_feedback, "method 'onClick'");
        view7f0914ba = view;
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
        OpinionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a repeated unbind fails at the null check.
        this.target = null;

        target.et_opinion_contact = null;
        target.tv_opinion_describe = null;
        target.tv_opinion_word_num = null;
        target.tv_opinion_add_image = null;
        target.iv_opinion_image = null;
        target.iv_opinion_hint = null;

        // The listeners hold the fragment, so they are removed before the saved views are
        // released.
        view7f0914b7.setOnClickListener(null);
        view7f0914b7 = null;
        view7f0914b8.setOnClickListener(null);
        view7f0914b8 = null;
        view7f0914ba.setOnClickListener(null);
        view7f0914ba = null;
    }
}
