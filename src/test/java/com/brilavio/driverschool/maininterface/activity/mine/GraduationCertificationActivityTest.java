package com.brilavio.driverschool.maininterface.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.EB_BaseShowTime;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GraduationCertificationActivityTest {

    /** J33: the achieved-hours dialog's 申请结业 opens the graduation check, which finds subject one complete. */
    @Test
    public void achievedHoursLeadToTheGraduationCheck() {
        BackendServer backend = AppDriver.useBackend();
        synchronized (backend) { // with the seed's 90 + 30 minutes, subject one's 540 + 180 are reached
            backend.state().getAsJsonArray("timing_records").add(JsonParser.parseString("{\"timingID\": \"9002\", \"userID\": \"10001\", "
                    + "\"subjectType\": \"1\", \"endTime\": \"2024-03-04 12:00:00\", \"exercisePeriod\": 450, \"videoPeriod\": 150}"));
        }
        AppDriver.logIn("13800138000");
        Robolectric.buildActivity(MainTabActivity.class).setup();
        EventBus.getDefault().post(new EB_BaseShowTime("恭喜您已完成科目一全部学时", 1));
        TextView apply = ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn);
        assertEquals("申请结业", apply.getText().toString());
        apply.performClick();

        GraduationCertificationActivity check = AppDriver.next();
        TextView result = check.findViewById(R.id.tv_context);
        AppDriver.waitUntil("the timing detail", () -> result.getText().length() > 0);
        assertTrue(result.getText().toString().startsWith("王小明学员，恭喜你圆满完成科目一相关练习"));
        assertEquals(View.GONE, check.findViewById(R.id.bt_tostudy).getVisibility());
    }
}
