/*
 * Loads the question bank through GetQuestionCabService. It then compares the IDs that order
 * practice reads from the local records with the seed's questions filtered by vehicle model. This
 * happens once under the default model and once after a guest picks the bus in SelectModelDialog.
 * seedIds builds the expected list from the backend state and orderPracticeIds builds the actual
 * one, so each comparison needs both to keep the seed's order.
 */
package com.brilavio.driverschool.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.databaseutils.QuestionRecordTableUtil;
import com.brilavio.driverschool.maininterface.activity.login.LoginActivity;
import com.brilavio.driverschool.service.GetQuestionCabService;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.google.gson.JsonElement;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The vehicle model chosen in SelectModelDialog, on the first start as a guest, filters the questions practice loads. */
@RunWith(RobolectricTestRunner.class)
public class SelectModelDialogTest {

    @Test
    public void chosenModelFiltersTheQuestions() {
        BackendServer backend = AppDriver.useBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetQuestionCabService.class);
        Robolectric.buildService(GetQuestionCabService.class, intent).create().startCommand(0, 1);
        // Waiting for question_ver to become "3" keeps the comparisons from reading the records
        // before the service has stored the bank.
        AppDriver.waitUntil("the bank to load", () -> "3".equals(SharedPreferencesUtils.get("question_ver", "")));
        // With no model stored yet, practice follows model "1", which is also the default that the
        // stored vehicleModel falls back to below.
        assertEquals(seedIds(backend, "1", "1"), orderPracticeIds("1"));

        // first run: the login screen asks the guest for the vehicle model, and the (empty) collections load
        SharedPreferencesUtils.put("isConsent", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SelectModelDialog dialog = (SelectModelDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_bus).performClick();
        dialog.findViewById(R.id.tv_next).performClick();
        okhttp3.Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // The wait ends once OkHttp has neither running nor queued calls, that is, once the
        // collections request started by tv_next has been answered.
        AppDriver.waitUntil("the collections", () -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        AppDriver.run(20);
        assertTrue("the consent stays", SharedPreferencesUtils.get("isConsent", false));

        // The bus choice is stored as model 3, and practice for both subjects is now filtered by
        // it.
        assertEquals(3, SharedPreferencesUtils.get("vehicleModel", 1));
        assertEquals(seedIds(backend, "1", "3"), orderPracticeIds("1"));
        assertEquals(seedIds(backend, "4", "3"), orderPracticeIds("4"));
        // opened again, it starts on the stored model
        TextView type = new SelectModelDialog(login).findViewById(R.id.tv_text_type);
        assertEquals("当前类型：客车", type.getText().toString());
    }

    /** The question IDs order practice loads for the subject (QuestionDetailActivity listType 1). */
    private static List<Integer> orderPracticeIds(String subject) {
        QuestionRecordTableUtil records = QuestionRecordTableUtil.getInstance(RuntimeEnvironment.getApplication());
        records.initQuestionRecord("", "inorder", subject);
        List<Integer> ids = new ArrayList<>();
        for (QuestionRecordBean r : records.getQuestionRecordList()) {
            ids.add(r.getQuestionID());
        }
        return ids;
    }

    /** The seed's question IDs of the subject whose vehicleModel list holds the model. */
    private static List<Integer> seedIds(BackendServer backend, String subject, String model) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement q : backend.state().getAsJsonObject("questions").getAsJsonArray(subject)) {
            // This is a substring test on the vehicleModel string, so a question listed for
            // several models counts for each of them.
            if (q.getAsJsonObject().get("vehicleModel").getAsString().contains(model)) {
                ids.add(q.getAsJsonObject().get("questionID").getAsInt());
            }
        }
        return ids;
    }
}
