/*
 * Checks the timing-details screen of the Mine tab against a local backend: the hours it sums and
 * the make-up of a missing sign-in. The test appends a record dated now with isMakeUpCode 1, then
 * opens the details and the unaudited records and taps make-up. It then feeds WXEntryActivity the
 * reply WeChat would send back from the mini program. The record must then reload without its
 * make-up button and be saved with isMakeUpCode 0.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import backend.BackendServer;
import backend.TimingApi;

@RunWith(RobolectricTestRunner.class)
public class TimingDetailsActivityTest {

    @After
    public void noJump() {
        // Resets the static flag after each test so its value does not carry over into later tests
        // in the same JVM.
        com.brilavio.driverschool.utils.JumpMiniUtils.isJump = false;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** 计时详情 sums the student's signed-out hours; a record that misses its provincial sign-in is made up. */
    @Test
    public void timingDetailsListHoursAndMakeUpAMissingSignIn() {
        BackendServer backend = AppDriver.useBackend();
        // Start and end are the current time, so the record falls within the last month's list the
        // test opens later.
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        synchronized (backend) {
            backend.state().getAsJsonArray("timing_records").add(JsonParser.parseString("{\"timingID\": \"9002\", \"userID\": \"10001\", "
                    + "\"subjectType\": \"1\", \"startTime\": \"" + now + "\", \"endTime\": \"" + now + "\", \"exercisePeriod\": 45, "
                    + "\"videoPeriod\": 0, \"seconds\": 2700, \"imageArr\": [], \"auditStatus\": \"待审核\", \"isMakeUpCode\": 1}"));
        }
        AppDriver.logIn("13800138000");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.ll_tab4).performClick();
        AppDriver.run(20);
        main.findViewById(R.id.ll_timing_detail).performClick();
        TimingDetailsActivity details = AppDriver.next();
        View one = details.getSupportFragmentManager().getFragments().get(0).getView();
        // The wait keys on the practice total; the other two fields are read only once it has
        // arrived.
        AppDriver.waitUntil("the timing detail", () -> text(one, R.id.practice_time).equals("135分"));
        assertEquals("165分/720分", text(one, R.id.classroom_time));
        assertEquals("120  分钟", text(one, R.id.tv_valid_time));
        // A CustomDialog is expected to be showing once the details load.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());

        one.findViewById(R.id.tv_not_audit).performClick();
        NotAuditTimeActivity records = AppDriver.next();
        RecyclerView list = records.findViewById(R.id.swipe_target);
        AppDriver.waitUntil("the last month's records", () -> list.getChildCount() == 1);
        View makeUp = list.getChildAt(0).findViewById(R.id.tv_make_up);
        assertEquals(View.VISIBLE, makeUp.getVisibility());
        makeUp.performClick();
        WXLaunchMiniProgram.Resp answer = new WXLaunchMiniProgram.Resp(); // WeChat comes back from the mini program
        // extMsg carries the backend-made sign-in for user 10001, the value the app reads from
        // WeChat's reply.
        answer.extMsg = TimingApi.miniProgramSignIn(backend, "10001");
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(answer);
        AppDriver.waitUntil("the make-up", () -> "补签成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the make-up, the list reloads and the row's make-up button is gone.
        AppDriver.waitUntil("the list to reload", () -> list.getChildAt(0).findViewById(R.id.tv_make_up).getVisibility() == View.GONE);
        synchronized (backend) {
            // Index 1 is where the appended record is expected; the backend has cleared its
            // make-up flag.
            assertEquals(0, backend.state().getAsJsonArray("timing_records").get(1).getAsJsonObject().get("isMakeUpCode").getAsInt());
        }
    }
}
