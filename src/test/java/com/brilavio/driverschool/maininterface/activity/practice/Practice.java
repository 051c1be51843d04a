package com.brilavio.driverschool.maininterface.activity.practice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.login.LoginActivity;
import com.brilavio.driverschool.maininterface.fragment.OneQuestionFragment;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps the practice tests share: logging in on the login screen, the activities the app starts, a question's page. */
final class Practice {
    private Practice() {
    }

    /** Logs the seed user in on the login screen and brings up the home tabs with the question bank loaded. */
    static ActivityController<MainTabActivity> logInToHome() {
        SharedPreferencesUtils.put("vehicleModel", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("SplashAtyCome", true)).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText("13800138000");
        ((EditText) login.findViewById(R.id.pwd)).setText("abc12345");
        login.findViewById(R.id.loginBtn).performClick();
        ActivityController<MainTabActivity> main = next();
        login.finish();
        AppDriver.startQuestionService();
        AppDriver.waitUntil("the bank to load", () -> "1".equals(SharedPreferencesUtils.get("initQuestion", "")));
        return main;
    }

    /** The next activity the app starts, brought up with its controller once its first requests are sent. */
    static <T extends Activity> ActivityController<T> next() {
        ActivityController<T> c = AppDriver.nextController();
        AppDriver.run(50);
        return c;
    }

    /** The page of the question on the practice screen. */
    static View page(Activity screen, int questionID) {
        for (Fragment f : ((QuestionDetailActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof OneQuestionFragment && f.getArguments().getInt("questionID") == questionID && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("question " + questionID + " is not on screen");
    }

    /** Taps a choice of the question and lets the app go on. */
    static void answer(Activity screen, int questionID, int choice) {
        page(screen, questionID).findViewById(choice).performClick();
        AppDriver.run(1200);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static JsonObject seedUser() {
        return AppDriver.backend.state().getAsJsonArray("users").get(0).getAsJsonObject();
    }
}
