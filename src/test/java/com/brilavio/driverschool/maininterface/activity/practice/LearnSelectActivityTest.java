/*
 * Robolectric tests of the "learn" chooser on the home screen. A logged-in user taps each of the
 * chooser's three entries, and the test checks which activity each one starts and with which
 * extras. A guest tapping videos is sent to login instead. The helper started takes the next
 * intent recorded by Robolectric's shadow application, so calls to it must follow the clicks in
 * the same order.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.login.LoginActivity;

import com.brilavio.driverschool.maininterface.activity.video.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "learn" chooser of the home leads to practice, videos and timing details. */
@RunWith(RobolectricTestRunner.class)
public class LearnSelectActivityTest {

    private static Intent started() {
        // getNextStartedActivity removes the intent it returns from Robolectric's queue and
        // returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void chooserOpensPracticeVideosAndTiming() {
        AppDriver.useBackend();
        MainTabActivity main = Practice.logInToHome().get();
        main.findViewById(R.id.ll_learn).performClick();
        LearnSelectActivity learn = Practice.<LearnSelectActivity>next().get();
        // For subject 1 the chooser's title reads as subject-one timed learning.
        assertEquals("科一计时学习", ((TextView) learn.findViewById(R.id.center_tv)).getText().toString());
        learn.findViewById(R.id.tv_question).performClick();
        Intent practice = started();
        assertEquals(QuestionDetailActivity.class.getName(), practice.getComponent().getClassName());
        // The practice entry opens the in-order list type; the default of 0 makes a missing extra
        // fail the comparison.
        assertEquals(QuestionDetailActivity.LIST_TYPE_INORDER, practice.getIntExtra("listType", 0));
        learn.findViewById(R.id.tv_video).performClick();
        assertEquals(VideoActivity.class.getName(), started().getComponent().getClassName());
        learn.findViewById(R.id.tv_details).performClick();
        Intent timing = started();
        assertEquals(TimingDetailsActivity.class.getName(), timing.getComponent().getClassName());
        // The default is -1, so a missing extra cannot pass as tag 0.
        assertEquals(0, timing.getIntExtra("current_tag", -1));
    }

    @Test
    public void guestsLogInForVideosAndTheGuideOpens() {
        AppDriver.useBackend();
        // The chooser is built directly without logging in, so no user is set.
        LearnSelectActivity learn = Robolectric.buildActivity(LearnSelectActivity.class).setup().get();
        learn.findViewById(R.id.tv_video).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // NoviceGuidanceActivity (新手指引) has no caller: it opens by intent
        NoviceGuidanceActivity guide = Robolectric.buildActivity(NoviceGuidanceActivity.class).setup().get();
        assertEquals("新手指引", ((TextView) guide.findViewById(R.id.center_tv)).getText().toString());
    }
}
