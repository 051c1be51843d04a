/*
 * Covers the FAQ and feedback screens reached from the mine tab. A guest sees the hot questions
 * and the kinds, opens one kind and expands its single answer, opens the unfiltered FAQ, and is
 * sent to login when asking for feedback. A logged-in user attaches a photo, whose camera result
 * the test writes itself, and sends feedback. The backend's stored entry is then given a staff
 * reply. After that, a new FAQ screen shows the reply hint, the feedback list shows the reply and
 * the image, and returning from the list hides the hint. Native graphics let Bitmap.compress write
 * a real JPEG, so the upload carries bytes.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IssueAndOpinionActivityTest {

    @Test
    public void aGuestReadsTheHotQuestionsAndTheQuestionsOfAKind() {
        AppDriver.useBackend();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.ll_tab4).performClick();
        // The short run lets the mine tab's views appear before its entry is clicked.
        AppDriver.run(20);
        main.findViewById(R.id.ll_common_problem).performClick();
        IssueAndOpinionActivity issue = AppDriver.next();
        ExpandableListView hot = issue.findViewById(R.id.lv_issue_hot);
        RecyclerView kinds = issue.findViewById(R.id.rv_issue_classify);
        AppDriver.waitUntil("the hot questions", () -> hot.getExpandableListAdapter() != null);
        // The backend supplies two hot questions and four kinds.
        assertEquals(2, hot.getExpandableListAdapter().getGroupCount());
        assertEquals(4, kinds.getAdapter().getItemCount());

        // Position 2 is the kind 报考认证, which holds one question.
        kinds.findViewHolderForAdapterPosition(2).itemView.performClick();
        CommonProblemActivity problems = AppDriver.next();
        ExpandableListView list = problems.findViewById(R.id.problem_listview);
        AppDriver.waitUntil("the questions of 报考认证", () -> list.getExpandableListAdapter() != null);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        // Clicking the group row expands it; the run gives the expansion time to lay out its
        // child.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppDriver.run(400);
        assertTrue(list.isGroupExpanded(0));
        // Once the group expands, the row after it holds the answer text.
        assertEquals("提交后一般1个工作日内完成审核，结果会以消息通知。",
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());

        // opened without a kind (as the pay-fail screen does) it lists the whole FAQ
        ExpandableListView all = Robolectric.buildActivity(CommonProblemActivity.class).setup().get().findViewById(R.id.problem_listview);
        AppDriver.waitUntil("the whole FAQ", () -> all.getExpandableListAdapter() != null);
        // Opened with no kind, the screen lists all four groups.
        assertEquals(4, all.getExpandableListAdapter().getGroupCount());

        // feedback is for users only
        issue.findViewById(R.id.tr_problem_opinion).performClick();
        // For a guest, the feedback click leads to the login screen instead.
        assertTrue(AppDriver.next() instanceof LoginActivity);
    }

    @Test
    public void feedbackWithAPhotoIsListedAndItsReplyHintGoesOnceSeen() throws IOException {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        // Granting the camera permission up front lets the camera choice go straight to the
        // capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IssueAndOpinionActivity issue = Robolectric.buildActivity(IssueAndOpinionActivity.class).setup().get();
        issue.findViewById(R.id.tr_problem_opinion).performClick();
        AppDriver.run(20);
        issue.findViewById(R.id.tv_opinion_add_image).performClick();
        // Item 1 of the picker is the camera choice, since the intent taken next is a capture
        // request carrying EXTRA_OUTPUT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(issue).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera's part: it writes a 64 × 48 JPEG at quality 90 into the images
        // cache directory, named by the last segment of the output Uri.
        try (OutputStream out = new FileOutputStream(new File(issue.getExternalFilesDir("/driverschool/images_cache/"), photo.getLastPathSegment()))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK reports the capture as done, and the screen takes up the picture.
        shadowOf(issue).receiveResult(camera, Activity.RESULT_OK, null);
        AppDriver.run(20);
        ((EditText) issue.findViewById(R.id.et_opinion_contact)).setText("13800138000");
        ((EditText) issue.findViewById(R.id.tv_opinion_describe)).setText("学时统计不对");
        issue.findViewById(R.id.tv_opinion_commit).performClick();
        // The outcome of sending is awaited through the first toast that appears.
        AppDriver.waitUntil("the feedback to be sent", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // not answered yet, the entry offers 回复
        issue.findViewById(R.id.tv_opinion_feedback).performClick();
        // The list is built from the intent the screen started for a result, so it carries the
        // same extras.
        FeedbackActivity pending = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(issue).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView entries = pending.findViewById(R.id.swipe_target);
        AppDriver.waitUntil("the entry", () -> entries.getChildCount() == 1);
        // An entry that has not been answered yet offers a button to the reply screen.
        entries.getChildAt(0).findViewById(R.id.tv_feedback_reply_btn).performClick();
        assertEquals(ReplyActivity.class.getName(), shadowOf(pending).getNextStartedActivityForResult().intent.getComponent().getClassName());
        pending.finish();
        synchronized (backend) {
            JsonObject sent = backend.state().getAsJsonArray("feedback").get(0).getAsJsonObject();
            assertEquals("学时统计不对", sent.get("feedbackContent").getAsString());
            // An imageBytes value above zero shows that the photo reached the backend.
            assertTrue(sent.get("imageBytes").getAsInt() > 0);
            // the staff answer
            sent.addProperty("feedbackReply", "已为您补录学时");
            // handleStatus 1, together with the reply, marks the entry as answered.
            sent.addProperty("handleStatus", 1);
        }

        // A fresh screen reads the answered feedback and shows the hint.
        IssueAndOpinionActivity again = Robolectric.buildActivity(IssueAndOpinionActivity.class).setup().get();
        View hint = again.findViewById(R.id.iv_opinion_hint);
        AppDriver.waitUntil("the reply hint", () -> hint.getVisibility() == View.VISIBLE);
        again.findViewById(R.id.tr_problem_opinion).performClick();
        AppDriver.run(20);
        again.findViewById(R.id.tv_opinion_feedback).performClick();
        Intent toList = shadowOf(again).getNextStartedActivityForResult().intent;
        FeedbackActivity list = Robolectric.buildActivity(FeedbackActivity.class, toList).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        AppDriver.waitUntil("the feedback list", () -> rows.getAdapter().getItemCount() == 1);
        AppDriver.run(20);
        TextView reply = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_feedback_reply);
        // The reply text ends with the staff answer set above.
        assertTrue(reply.getText().toString().endsWith("已为您补录学时"));
        // The attached photo shows in the entry.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_feedback_image).getVisibility());
        list.finish();
        // Handing the list's result back to the screen that asked for it is what makes the hint
        // go.
        shadowOf(again).receiveResult(toList, shadowOf(list).getResultCode(), null);
        AppDriver.waitUntil("the hint to go", () -> hint.getVisibility() == View.GONE);
    }
}
