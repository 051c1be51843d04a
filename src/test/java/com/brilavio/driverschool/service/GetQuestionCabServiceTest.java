/*
 * Tests the question bank being loaded from the backend into SQLite by GetQuestionCabService,
 * which AppDriver.startQuestionService runs. A first start loads everything and sets question_ver
 * to "3". The later tests raise the backend's question version to "4" and check that another start
 * only offers a QuestionUpdateDialog, while 同步题库 loads the bank with to_update set. Two broken
 * newer banks must end in 题库同步失败, keeping version 3 and the old rows.
 */
package com.brilavio.driverschool.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.databaseutils.AllQuestionDataBaseUtil;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.mine.SyncDataActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.dialog.QuestionUpdateDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;

/** The question bank from the backend into SQLite, at the first start and by "同步题库". */
@RunWith(RobolectricTestRunner.class)
public class GetQuestionCabServiceTest {

    @Test
    public void firstStartLoadsQuestionBank() throws Exception {
        AppDriver.useBackend();
        Robolectric.buildActivity(MainTabActivity.class).setup();
        AppDriver.startQuestionService();
        // initQuestion becomes "1" once the first load has finished.
        AppDriver.waitUntil("the bank to load", () -> "1".equals(SharedPreferencesUtils.get("initQuestion", "")));

        AllQuestionDataBaseUtil db = AllQuestionDataBaseUtil.getInstance(RuntimeEnvironment.getApplication());
        // vehicleModel 1 (小车) by default: the seed's questions whose vehicleModel holds 1
        assertEquals(Arrays.asList(1001, 1002, 1003, 1004, 1005, 1007, 1008, 1010, 1011, 1013), db.getAllQuestionID("1").subList(0, 10));
        // Subject 1 holds 100 rows for vehicle model 1.
        assertEquals(100, db.getAllQuestionID("1").size());
        assertEquals(Arrays.asList(4001, 4002, 4003, 4004, 4006, 4007, 4009, 4010, 4011), db.getAllQuestionID("4").subList(0, 9));
        // Subject 4 holds 50 rows, the same 50 counted on the home page.
        assertEquals(50, db.getAllQuestionID("4").size());
        // A question with several answers stores its letters joined by |.
        assertEquals("A|B|D", db.getOneQuestion(4001, "4").getAnswer());
        assertEquals("3", SharedPreferencesUtils.get("question_ver", ""));
        assertEquals("2", SharedPreferencesUtils.get("base_data_ver", ""));
        // The base data is stored as one JSON string, and its learn_type list holds 8 entries.
        assertEquals(8, new JSONObject(SharedPreferencesUtils.get("base_data", "")).getJSONArray("learn_type").length());
    }

    @Test
    public void newerBankAsksOnStartAndSyncLoadsIt() {
        BackendServer backend = AppDriver.useBackend();
        Robolectric.buildActivity(MainTabActivity.class).setup();
        AppDriver.startQuestionService();
        AppDriver.waitUntil("the bank to load", () -> "3".equals(SharedPreferencesUtils.get("question_ver", "")));
        // The backend state is changed under its lock. setDataVersions("4", "2") raises only the
        // question version, and the first subject 1 question's answer changes to B so a reload can
        // be detected.
        synchronized (backend) {
            backend.setDataVersions("4", "2");
            JsonObject q = backend.state().getAsJsonObject("questions").getAsJsonArray("1").get(0).getAsJsonObject();
            q.addProperty("answer", "B");
        }
        AllQuestionDataBaseUtil db = AllQuestionDataBaseUtil.getInstance(RuntimeEnvironment.getApplication());

        // a later start: with questions stored, the newer version is offered, not loaded
        Robolectric.buildActivity(MainTabActivity.class).setup();
        AppDriver.startQuestionService();
        AppDriver.waitUntil("the update offer", () -> ShadowDialog.getLatestDialog() instanceof QuestionUpdateDialog);
        assertEquals("题库有新内容", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_title)).getText().toString());
        // The offer does not load the bank: question 1001 still has its old answer C.
        assertEquals("C", db.getOneQuestion(1001, "1").getAnswer());

        // Mine → 数据同步 → 同步题库 loads it without asking
        SyncDataActivity sync = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
        sync.findViewById(R.id.ll_sync_question).performClick();
        // startQuestionService returns the intent it started, so the to_update flag set by the
        // sync page can be checked.
        Intent started = AppDriver.startQuestionService();
        assertTrue(started.getBooleanExtra("to_update", false));
        AppDriver.waitUntil("the sync to end", () -> "题库同步成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the sync, question 1001 carries the new answer and question_ver has moved to 4.
        assertEquals("B", db.getOneQuestion(1001, "1").getAnswer());
        assertEquals("4", SharedPreferencesUtils.get("question_ver", ""));
    }

    @Test
    public void aNewerBankThatCannotBeStoredEndsTheSyncAsFailed() {
        BackendServer backend = AppDriver.useBackend();
        Robolectric.buildActivity(MainTabActivity.class).setup();
        AppDriver.startQuestionService();
        AppDriver.waitUntil("the bank to load", () -> "3".equals(SharedPreferencesUtils.get("question_ver", "")));
        backend.setDataVersions("4", "2");
        // the newer bank comes without its subject lists
        backend.on("App/rarely/newAllQuestion", BackendServer.ANYONE, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.add("data", new JsonArray());
            return o;
        });
        SyncDataActivity sync = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
        sync.findViewById(R.id.ll_sync_question).performClick();
        AppDriver.startQuestionService();
        AppDriver.waitUntil("the sync to end", () -> "题库同步失败".equals(ShadowToast.getTextOfLatestToast()));
        // question_ver stays at 3, so the failed sync is not recorded as loaded.
        assertEquals("3", SharedPreferencesUtils.get("question_ver", ""));
    }

    @Test
    public void aNewerBankWhoseRowsFailToStoreKeepsTheOldBankAndEndsAsFailed() {
        BackendServer backend = AppDriver.useBackend();
        Robolectric.buildActivity(MainTabActivity.class).setup();
        AppDriver.startQuestionService();
        AppDriver.waitUntil("the bank to load", () -> "3".equals(SharedPreferencesUtils.get("question_ver", "")));
        synchronized (backend) {
            backend.setDataVersions("4", "2");
            // the newer bank holds one question of subject 1 twice
            JsonArray one = backend.state().getAsJsonObject("questions").getAsJsonArray("1");
            // A deep copy of the first subject 1 question is appended, so the same question
            // appears twice; storing it fails, as the checks below expect.
            one.add(one.get(0).deepCopy());
        }
        SyncDataActivity sync = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
        sync.findViewById(R.id.ll_sync_question).performClick();
        AppDriver.startQuestionService();
        AppDriver.waitUntil("the sync to end", () -> "题库同步失败".equals(ShadowToast.getTextOfLatestToast()));
        // Still exactly 100 rows shows the old bank was kept, neither cleared nor partly replaced.
        assertEquals(100, AllQuestionDataBaseUtil.getInstance(RuntimeEnvironment.getApplication()).getAllQuestionID("1").size());
        assertEquals("3", SharedPreferencesUtils.get("question_ver", ""));
    }
}
