/*
 * Assigns PDFViewActivity's pdfView field from the view with id pdfView and clears it again on
 * unbind. A second unbind is refused.
 */
package com.brilavio.driverschool.utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.brilavio.driverschool.R;

public class PDFViewActivity_ViewBinding implements Unbinder {

    private PDFViewActivity target;

    @UiThread
    public PDFViewActivity_ViewBinding(PDFViewActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PDFViewActivity_ViewBinding(PDFViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a PDFView, and the
        // text names the field in that error.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PDFViewActivity target = this.target;
        // target is nulled below, so unbind can succeed only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfView = null;
    }
}
