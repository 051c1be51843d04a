/*
 * Opens the exam-tips list from the home screen and waits for the two subject-1 articles from the
 * backend seed. It taps the first article and checks the title and URL that WebViewActivity
 * receives. Then it fetches that URL over HTTP from the test backend and checks that the article
 * body's first line comes back as a paragraph. This ties the list, the intent and the served page
 * to the same seeded article.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/** Exam-tips articles of the subject, each opened as its web page. */
@RunWith(RobolectricTestRunner.class)
public class ExamTechActivityTest {

    @Test
    public void articlesOfTheSubjectOpenInTheWebPage() throws IOException {
        BackendServer backend = AppDriver.useBackend();
        MainTabActivity main = AppDriver.startLoggedIn();
        main.findViewById(R.id.bt_toskills).performClick();
        ExamTechActivity tips = AppDriver.next();
        RecyclerView list = tips.findViewById(R.id.swipe_target);
        // the seed's two subject-1 articles
        AppDriver.waitUntil("the articles", () -> list.getAdapter().getItemCount() == 2);
        // Lets queued work run so position 0 has a bound view holder;
        // findViewHolderForAdapterPosition returns null for a position with no holder yet.
        AppDriver.run(50);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_vipskill_parent).performClick();
        WebViewActivity page = AppDriver.next();
        Intent intent = page.getIntent();
        assertEquals("科一考前必看：易错题型答题口诀", intent.getStringExtra("title"));
        // The link ends with the article page path and the article's art_id of 601.
        assertTrue(intent.getStringExtra("webviewURL").endsWith("/newWap/index/articleInfo?art_id=601"));
        // The link starts with the base address saved under "test_url", so the page comes from the
        // test backend.
        assertTrue(intent.getStringExtra("webviewURL").startsWith(SharedPreferencesUtils.get("test_url", "")));
        // the page the web view loads holds the article's body
        String html;
        try (InputStream in = new URL(intent.getStringExtra("webviewURL")).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String body = backend.state().getAsJsonArray("articles").get(0).getAsJsonObject().get("body").getAsString();
        // The body's first line, split on "\n" and wrapped in <p>, must appear in the page. The
        // page itself is the assertion message, so a failure shows what was served.
        assertTrue(html, html.contains("<p>" + body.split("\n")[0] + "</p>"));
    }
}
