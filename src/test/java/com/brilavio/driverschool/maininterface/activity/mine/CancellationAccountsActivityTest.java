/*
 * Walks account cancellation from the settings screen. The path runs through its cancellation
 * entry and a dialog to the confirm screen showing the masked number. From there it reaches the
 * cancellation screen, where a reason is picked and the SMS code is entered after the captcha.
 * After the last confirmation, the test checks that the backend removed the user and recorded the
 * reason, and that the saved userID is gone. Robolectric does not carry results between
 * activities, so the test delivers the result code to the settings itself, from whichever screen
 * Android would let answer, and checks that the settings close.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CancellationAccountsActivityTest {
    private static final String PHONE = "13800138000";

    @Test
    public void cancellingTheAccountWithTheCodeAndAReasonRemovesItAndClosesTheSettings() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn(PHONE);
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        set.findViewById(R.id.ll_cancellation).performClick();
        // In this dialog it is the cancel view that goes on to the confirm screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_cancel).performClick();
        // The request the settings screen made is kept so it can be answered at the end.
        Intent confirmIntent = shadowOf(set).peekNextStartedActivityForResult().intent;
        UnsubscribeConfirmActivity confirm = AppDriver.next();
        // 13800138000 is shown by its first three and last four digits: 138****8000.
        assertEquals("(注销手机号138****8000)", ((TextView) confirm.findViewById(R.id.tv_phone)).getText().toString());
        confirm.findViewById(R.id.bt_confirm).performClick();
        // The flags of this start decide whose result reaches the settings screen.
        Intent cancelIntent = shadowOf(confirm).peekNextStartedActivity();
        CancellationAccountsActivity cancel = AppDriver.next();

        RecyclerView reasons = cancel.findViewById(R.id.rv_reason);
        // Four reasons load; the short run lets the list lay out its rows before one is clicked.
        AppDriver.waitUntil("the reasons", () -> reasons.getAdapter().getItemCount() == 4);
        AppDriver.run(20);
        // The second row is the reason that is checked in the backend below.
        reasons.getChildAt(1).performClick();
        cancel.findViewById(R.id.tv_register_send_code).performClick();
        Dialog captcha = AppDriver.dragCaptcha(0);
        AppDriver.waitUntil("the captcha to pass", () -> !captcha.isShowing());
        ((EditText) cancel.findViewById(R.id.et_register_code)).setText(AppDriver.smsCode(PHONE));
        cancel.findViewById(R.id.bt_cancellation).performClick();
        // A last dialog asks again, and its confirm view sends the cancellation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        AppDriver.waitUntil("the account to be cancelled", cancel::isFinishing);
        // The saved userID is cleared.
        assertEquals("", SharedPreferencesUtils.get("userID", ""));
        synchronized (backend) {
            for (JsonElement u : backend.state().getAsJsonArray("users")) {
                assertFalse(PHONE.equals(u.getAsJsonObject().get("cellphoneNumber").getAsString()));
            }
            assertEquals("换了其他学车软件", backend.state().getAsJsonArray("unsubscribed").get(0)
                    .getAsJsonObject().get("reason").getAsString());
        }
        // as Android does: with FLAG_ACTIVITY_FORWARD_RESULT the last screen answers the settings' request
        Activity answering = (cancelIntent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 ? cancel : confirm;
        shadowOf(set).receiveResult(confirmIntent, shadowOf(answering).getResultCode(), null);
        assertTrue("the settings of the cancelled account close", set.isFinishing());
    }
}
