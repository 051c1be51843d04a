/*
 * Tests face-photo sign-in and practice timing against the test backend. Most tests open 顺序练习
 * through a helper that taps 去签到, then take a photo and check toasts, FloatTimerBean's static
 * fields, device preferences, and the backend's timing_sessions and timing_records tables. These
 * tables are read as deep copies taken under the backend's lock. Some tests build the float timer
 * service. The teardown destroys it and puts back the static timer fields and the mini-program
 * jump flag, because that state outlives a test. Cases cover plain sign-in, sign-in with a
 * mini-program code, sign-out after 25 minutes, the 15-minute face check, a day nearly used up,
 * and an unpaid student.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.mine.RegisterExamAuthResultActivity;
import com.brilavio.driverschool.service.FloatTimerService;
import com.brilavio.driverschool.utils.JumpMiniUtils;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.dialog.CommonDialog;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.dialog.SignInDialog;
import com.brilavio.driverschool.wxapi.WXEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.BackendServer;
import backend.TimingApi;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * Set only by the tests that create the float timer service; it stays null in the others,
     * which is why the teardown checks it.
     */
    private ServiceController<FloatTimerService> timer;

    /**
     * These statics would carry into the next test: the timer's time is cleared, today's remaining
     * time goes back to 6 × 60 × 60 = 21600 seconds, and the jump flag is cleared.
     */
    @After
    public void stopTiming() {
        if (timer != null) timer.destroy();
        FloatTimerBean.clearTime();
        FloatTimerBean.todayRemainTime = 6 * 60 * 60;
        JumpMiniUtils.isJump = false;
    }

    /** Logs the seed student in, opens 顺序练习 and taps 去签到 on the sign-in dialog it shows. */
    private static ActivityController<QuestionDetailActivity> openPracticeAndTapSignIn() {
        AppDriver.frontCamera();
        ActivityController<MainTabActivity> main = Practice.logInToHome();
        main.get().findViewById(R.id.bt_order_practice).performClick();
        ActivityController<QuestionDetailActivity> practice = Practice.next();
        AppDriver.waitUntil("the sign-in dialog", () -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        return practice;
    }

    /**
     * The copy is taken under the backend's lock, so the assertions read a snapshot that later
     * backend writes cannot change.
     */
    private static JsonArray table(BackendServer backend, String name) {
        synchronized (backend) {
            return backend.state().getAsJsonArray(name).deepCopy();
        }
    }

    /** Opening practice asks a certified, paid student to sign in; a face photo starts the timing. */
    @Test
    public void facePhotoSignsInAndStartsTiming() {
        BackendServer backend = AppDriver.useBackend();
        ActivityController<QuestionDetailActivity> practice = openPracticeAndTapSignIn();
        SignInDialog signIn = (SignInDialog) ShadowDialog.getLatestDialog();
        AppDriver.takePhoto(practice);

        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertTrue(FloatTimerBean.isTiming);
        assertFalse(signIn.isShowing());
        JsonObject session = table(backend, "timing_sessions").get(0).getAsJsonObject();
        // The session's learnRandomNum must also be stored on the device under LearnRandomNum.
        assertEquals(session.get("learnRandomNum").getAsString(), SharedPreferencesUtils.get("LearnRandomNum", ""));
        assertEquals("1", session.get("subjectType").getAsString());
        assertEquals(1, session.getAsJsonArray("imageArr").size());
    }

    /** Where the province signs in through its WeChat mini program, the code it hands back goes with the photo. */
    @Test
    public void provincialMiniProgramCodeSignsIn() {
        BackendServer backend = AppDriver.useBackend();
        synchronized (backend) {
            // The flag goes into the backend's timing config before login and practice, so the
            // screens see it when they load.
            backend.state().getAsJsonObject("config").getAsJsonObject("timing").addProperty("isPlatMiniSign", 1);
        }
        ActivityController<QuestionDetailActivity> practice = openPracticeAndTapSignIn();
        CustomDialog toWeChat = (CustomDialog) ShadowDialog.getLatestDialog();
        toWeChat.findViewById(R.id.rightBtn).performClick();
        // The dialog's right button hands off to the mini program, which the test sees through
        // JumpMiniUtils.isJump.
        assertTrue(JumpMiniUtils.isJump);
        // WeChat comes back with the mini program's answer
        WXLaunchMiniProgram.Resp answer = new WXLaunchMiniProgram.Resp();
        // The test backend builds the message the mini program would return for user 10001.
        answer.extMsg = TimingApi.miniProgramSignIn(backend, "10001");
        WXEntryActivity weChat = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        weChat.onResp(answer);
        // Handling the response must close the WeChat entry screen.
        assertTrue(weChat.isFinishing());
        AppDriver.takePhoto(practice);

        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // The default "x" keeps a missing key from passing as the emptied value.
        assertEquals("", SharedPreferencesUtils.get("miniMsg", "x"));
        assertEquals(0, table(backend, "mini_codes").size());
        // The code is used up: mini_codes is empty and the open session now carries a non-empty
        // code.
        assertFalse(table(backend, "timing_sessions").get(0).getAsJsonObject().get("code").getAsString().isEmpty());
    }

    /** The float timer counts practice time; tapping it signs out with a photo and the time is recorded. */
    @Test
    public void floatTimerCountsPracticeAndSignsOut() {
        BackendServer backend = AppDriver.useBackend();
        ActivityController<QuestionDetailActivity> practice = openPracticeAndTapSignIn();
        AppDriver.takePhoto(practice);
        timer = Robolectric.buildService(FloatTimerService.class).create();
        // Setting practiceTime to 1500 seconds stands in for waiting; the timer's next ticks show
        // it.
        FloatTimerBean.practiceTime = 25 * 60; // 25 minutes went by
        TextView time = practice.get().findViewById(R.id.float_button_time);
        // The prefix check lets the display run a few seconds past 00:25:00.
        AppDriver.waitUntil("the timer to tick", () -> time.getText().toString().startsWith("00:25:0"));
        assertEquals("点击签退", ((TextView) practice.get().findViewById(R.id.float_button_title)).getText().toString());

        practice.get().findViewById(R.id.float_view).performClick();
        AppDriver.waitUntil("the sign-out question", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Timing stops as soon as the sign-out question shows, before it is answered.
        assertFalse(FloatTimerBean.isTiming);
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        AppDriver.takePhoto(practice);

        assertEquals("签退成功，本次总学习时长为25分钟", ShadowToast.getTextOfLatestToast());
        // After sign-out the total time is reset, and the open session is removed from the
        // backend.
        assertEquals(0, FloatTimerBean.totalTime);
        assertEquals(0, table(backend, "timing_sessions").size());
        JsonArray records = table(backend, "timing_records");
        // The newest record is taken from the end of the array.
        JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        assertEquals(25, record.get("exercisePeriod").getAsInt());
        // The record holds two photos, one from sign-in and one from sign-out.
        assertEquals(2, record.getAsJsonArray("imageArr").size());
    }

    /** Every 15 minutes of timing a face check pauses the timer until a photo confirms the student. */
    @Test
    public void randomFaceCheckPausesTimingUntilAPhotoIsTaken() {
        BackendServer backend = AppDriver.useBackend();
        ActivityController<QuestionDetailActivity> practice = openPracticeAndTapSignIn();
        AppDriver.takePhoto(practice);
        timer = Robolectric.buildService(FloatTimerService.class).create();
        // 15 × 60 − 1 = 899 seconds, one second short of the check, so the timer reaches 900
        // within a tick and raises the face check.
        FloatTimerBean.practiceTime = 15 * 60 - 1;
        AppDriver.waitUntil("the face check", () -> ShadowDialog.getLatestDialog().isShowing()
                && "您已学习15分钟，需要进一步进行人脸确认".equals(tip(ShadowDialog.getLatestDialog())));
        assertFalse(FloatTimerBean.isTiming);
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        AppDriver.takePhoto(practice);

        assertTrue(FloatTimerBean.isTiming);
        // The face-check photo joins the sign-in photo on the still-open session, giving two
        // images.
        assertEquals(2, table(backend, "timing_sessions").get(0).getAsJsonObject().getAsJsonArray("imageArr").size());
        assertEquals(1, table(backend, "timing_records").size());
    }

    /** With less than 10 minutes of today's hours left, a sign-in does not start the timer. */
    @Test
    public void signInWithTheDayNearlyUsedUpDoesNotStartTiming() {
        BackendServer backend = AppDriver.useBackend();
        // LocalDate.toString gives the ISO date, so the seeded record ends at 08:00 today.
        String today = LocalDate.now() + " 08:00:00";
        synchronized (backend) {
            // The seeded record counts 355 minutes, and 355 × 60 = 21300 matches its seconds, so
            // the sign-in photo below meets a day that is nearly used up.
            backend.state().getAsJsonArray("timing_records").add(JsonParser.parseString("{\"timingID\": \"9002\", \"userID\": \"10001\", "
                    + "\"subjectType\": \"4\", \"endTime\": \"" + today + "\", \"exercisePeriod\": 355, \"seconds\": 21300}"));
        }
        AppDriver.takePhoto(openPracticeAndTapSignIn());

        assertEquals("您今日的培训时长已满 180 分钟，已达培训上限，请明日再学。", tip(ShadowDialog.getLatestDialog()));
        assertFalse(FloatTimerBean.isTiming);
        // No LearnRandomNum is stored, so no timing session was opened on the device.
        assertEquals("", SharedPreferencesUtils.get("LearnRandomNum", ""));
    }

    /** A student who has not paid for timing and taps the float timer is offered to open timing. */
    @Test
    public void unpaidStudentTappingTheTimerIsSentToPay() {
        BackendServer backend = AppDriver.useBackend();
        synchronized (backend) {
            // The first user is marked unpaid before login, so the practice screen reads that
            // state when it opens.
            backend.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("timingPaid", 0);
        }
        ActivityController<MainTabActivity> main = Practice.logInToHome();
        main.get().findViewById(R.id.bt_order_practice).performClick();
        ActivityController<QuestionDetailActivity> practice = Practice.next();
        // An unpaid student is not asked to sign in when practice opens.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SignInDialog);
        practice.get().findViewById(R.id.float_view).performClick();
        AppDriver.waitUntil("the pay dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        // Confirming the pay dialog opens the register exam auth result screen.
        assertTrue(AppDriver.next() instanceof RegisterExamAuthResultActivity);
    }

    /**
     * Reads the tipContent text of a dialog; both the face-check dialog and the day-limit dialog
     * carry their message there.
     */
    private static String tip(Dialog d) {
        return ((TextView) d.findViewById(R.id.tipContent)).getText().toString();
    }
}
