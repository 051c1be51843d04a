/*
 * Fills the activity's annotated view fields by looking each one up by id, and clears them again
 * in unbind. The one-argument constructor searches from the window's decor view, so it works only
 * after the content view is set. Every lookup is required, so a missing view or a view of the
 * wrong type fails at bind time rather than later when the field is used.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.TitleView;

public class CancellationAccountsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    private CancellationAccountsActivity target;

    @UiThread
    public CancellationAccountsActivity_ViewBinding(CancellationAccountsActivity target) {
        // Uses the whole window as the search root for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancellationAccountsActivity_ViewBinding(CancellationAccountsActivity target, View source) {
        this.target = target;

        // The string names the field in the error message raised when the id is absent or its view
        // is not the expected type.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_register_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_register_code'", EditText.class);
        target.et_describe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'et_describe'", EditText.class);
        target.rv_reason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rv_reason'", RecyclerView.class);
        target.tv_register_send_code = Utils.findRequiredViewAsType(source, R.id.tv_register_send_code, "field 'tv_register_send_code'", TextView.class);
        target.bt_cancellation = Utils.findRequiredViewAsType(source, R.id.bt_cancellation, "field 'bt_cancellation'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancellationAccountsActivity target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to its old views.
        target.titleView = null;
        target.et_phone = null;
        target.et_register_code = null;
        target.et_describe = null;
        target.rv_reason = null;
        target.tv_register_send_code = null;
        target.bt_cancellation = null;
    }
}
