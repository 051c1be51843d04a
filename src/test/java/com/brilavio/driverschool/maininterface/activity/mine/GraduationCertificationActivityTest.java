/*
 * Takes a practice session from sign-in through sign-out to the graduation check. A timing record
 * added to the backend leaves subject one short only on exercise, by the 25 minutes this session
 * then supplies. The test signs in with a front-camera photo, creates the float timer service by
 * hand, sets the practice time and waits for the tick. It then signs out with another photo. The
 * dialog that follows offers 申请结业, which opens the graduation screen, where the timing detail
 * reports subject one complete and the study button is hidden.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.maininterface.activity.practice.QuestionDetailActivity;
import com.brilavio.driverschool.service.FloatTimerService;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.dialog.SignInDialog;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GraduationCertificationActivityTest {
    /**
     * The timer service is created inside the test so that stopTiming can destroy it.
     */
    private ServiceController<FloatTimerService> timer;

    @After
    public void stopTiming() {
        // FloatTimerBean's times are static fields, so destroying the service and clearing them
        // keeps timing from carrying into the next test.
        if (timer != null) timer.destroy();
        FloatTimerBean.clearTime();
    }

    /** A sign-out that completes the hours offers 申请结业, which opens the graduation check finding subject one complete. */
    @Test
    public void achievedHoursLeadToTheGraduationCheck() {
        BackendServer backend = AppDriver.useBackend();
        synchronized (backend) { // with the seed's 90 + 30 minutes, subject one's 540 + 180 lack 25 minutes of exercise
            // Exercise 90 + 425 = 515 of 540 leaves 25 minutes short; video 30 + 150 = 180 meets
            // its 180.
            backend.state().getAsJsonArray("timing_records").add(JsonParser.parseString("{\"timingID\": \"9002\", \"userID\": \"10001\", "
                    + "\"subjectType\": \"1\", \"endTime\": \"2024-03-04 12:00:00\", \"exercisePeriod\": 425, \"videoPeriod\": 150}"));
        }
        // The sign-in photo is taken with the front camera.
        AppDriver.frontCamera();
        // Practising from the logged-in main screen brings up the sign-in dialog.
        AppDriver.startLoggedIn().findViewById(R.id.bt_order_practice).performClick();
        ActivityController<QuestionDetailActivity> practice = AppDriver.nextController();
        AppDriver.waitUntil("the sign-in dialog", () -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        // takePhoto completes the camera step that the practice screen started.
        AppDriver.takePhoto(practice);
        // The timer service is created by hand, and it is what makes totalTime tick.
        timer = Robolectric.buildService(FloatTimerService.class).create();
        // 25 * 60 = 1500 seconds, exactly the 25 minutes of exercise still lacking.
        FloatTimerBean.practiceTime = 25 * 60;
        // The wait ends once totalTime reaches those 1500 seconds.
        AppDriver.waitUntil("the timer to tick", () -> FloatTimerBean.totalTime >= 25 * 60);
        // Tapping the floating timer asks whether to sign out.
        practice.get().findViewById(R.id.float_view).performClick();
        AppDriver.waitUntil("the sign-out question", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Going on with the sign-out asks for the second photo.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        AppDriver.takePhoto(practice);
        // on the practice screen, not on the camera screen that closed
        assertEquals(practice.get(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        // With the hours complete, the dialog's right-hand button reads 申请结业.
        TextView apply = ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn);
        assertEquals("申请结业", apply.getText().toString());
        apply.performClick();

        GraduationCertificationActivity check = AppDriver.next();
        TextView result = check.findViewById(R.id.tv_context);
        AppDriver.waitUntil("the timing detail", () -> result.getText().length() > 0);
        assertTrue(result.getText().toString().startsWith("王小明学员，恭喜你圆满完成科目一相关练习"));
        // With nothing left to study, the study button is hidden.
        assertEquals(View.GONE, check.findViewById(R.id.bt_tostudy).getVisibility());
    }
}
