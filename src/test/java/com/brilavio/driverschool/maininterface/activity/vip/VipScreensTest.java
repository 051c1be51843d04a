/*
 * Opens each VIP screen and VIP fragment, then waits until the goods titles shown inside its lists
 * match an expected string. goods walks the view tree, keeps only visible, laid-out TextViews
 * under a RecyclerView or AdapterView whose text is a seeded goods title, and joins them in
 * first-seen order. The first test runs twelve activities and five fragments through this check.
 * The second seeds a Guangdong package, ten extra courses and the cached base_data. It then checks
 * that area picks and resumes replace a list instead of adding duplicate rows.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.databaseutils.DataBaseUtil;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsListActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipPackageDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipPackageInfoActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipVideoPackageActivity;
import com.brilavio.driverschool.maininterface.adapter.VipGoodsAdapter;
import com.brilavio.driverschool.maininterface.fragment.BuyVipFragment;
import com.brilavio.driverschool.maininterface.fragment.ChoiceFragment;
import com.brilavio.driverschool.maininterface.fragment.ExamFragment;
import com.brilavio.driverschool.maininterface.fragment.LimitFragment;
import com.brilavio.driverschool.maininterface.fragment.UnityFragment;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;

import backend.BackendServer;

/** The VIP screens opened by intent (orphans and the tabs' "more" pages): each lists the goods the backend answers for it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VipScreensTest {

    @Test
    public void eachScreenListsTheGoodsTheBackendAnswers() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        AppDriver.bought("5009");
        // Collects every seeded goods title so that other text on a screen, such as labels or
        // prices, never counts as a listed goods.
        Set<String> titles = new HashSet<>();
        synchronized (backend) {
            backend.state().getAsJsonArray("goods").forEach(g -> titles.add(g.getAsJsonObject().get("goodsTitle").getAsString()));
        }
        // Each row holds the activity class, its intent, and the expected titles written as a
        // LinkedHashSet prints them, in on-screen order.
        Object[][] screens = {
                {VipQuestionsActivity.class, new Intent(), "[科一VIP全程套餐]"},
                {VipExamActivity.class, new Intent().putExtra("type", 2), "[科二五项全套视频, 科三路考全套视频]"},
                {VipGoodsListActivity.class, new Intent().putExtra("reservedIndex", 1), "[科一精选500题, 广东科一地方题专练]"},
                {VipExplainActivity.class, new Intent(), "[科一答题技巧讲解]"},
                {VipVideoDetailsActivity.class, new Intent().putExtra("goodsID", "5006").putExtra("type", 5), "[科一精选500题]"},
                {VipVideoPackageActivity.class, new Intent().putExtra("goodsID", "5011"), "[科三路考灯光与加减挡]"},
                {VipPackageDetailsActivity.class, new Intent().putExtra("goodsID", "5003"), "[科一精选500题, 科一全真模拟考场, 科一答题技巧讲解, 科一答题技巧]"},
                {VipExamRoomVideoActivity.class, new Intent().putExtra("subjectType", "2"), "[科二倒车入库视频课]"},
                {VipMyVideoActivity.class, new Intent(), "[科二倒车入库视频课]"},
                {VipPackageInfoActivity.class, new Intent().putExtra("goodsID", "5009").putExtra("type", 4).putExtra("title", "科二五项全套视频"), "[科二倒车入库视频课]"},
                {VipServiceActivity.class, new Intent(), "[科二五项全套视频, 科三路考全套视频]"},
                {BuyVipDetailsActivity.class, new Intent().putExtra("id", "5009"), "[科二倒车入库视频课]"},
        };
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) s[0], (Intent) s[1]).setup().get();
            // The wait message names the screen and the titles it should list, and the check reads
            // the whole window from its decor view down.
            AppDriver.waitUntil(a.getClass().getSimpleName() + " to list " + s[2], () -> s[2].equals(goods(a.getWindow().getDecorView(), titles)));
        }
        // The constructor references are cast to Supplier so that they have a target type inside
        // an Object array.
        Object[][] fragments = {
                {(Supplier<?>) BuyVipFragment::new, "[科二五项全套视频, 科三路考全套视频]"},
                {(Supplier<?>) ExamFragment::new, "[科二倒车入库视频课, 科三路考灯光与加减挡]"},
                {(Supplier<?>) LimitFragment::new, "[科三路考灯光与加减挡]"},
                {(Supplier<?>) UnityFragment::new, "[科二倒车入库视频课]"},
                {(Supplier<?>) ChoiceFragment::new, "[科一VIP全程套餐, 科二五项全套视频, 科三路考全套视频]"},
        };
        for (Object[] f : fragments) {
            // A fresh VipExamActivity, with type 3, hosts each fragment, so no list from an
            // earlier fragment is left on screen.
            VipExamActivity host = Robolectric.buildActivity(VipExamActivity.class, new Intent().putExtra("type", 3)).setup().get();
            Fragment fragment = (Fragment) ((Supplier<?>) f[0]).get();
            // commitNow runs the replace at once, so the fragment's view exists when the wait
            // below starts reading it.
            host.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitNow();
            AppDriver.waitUntil(fragment.getClass().getSimpleName() + " to list " + f[1], () -> f[1].equals(goods(fragment.getView(), titles)));
            // the user bought no AR goods: no 已购买 shows
            View bought = fragment.getView().findViewById(R.id.tv_ar_buy_over);
            // The user owns only package 5009, so no fragment may show the AR bought label. A
            // layout without that view passes as well.
            assertFalse(fragment.getClass().getSimpleName(), bought != null && bought.isShown());
        }
    }

    @Test
    public void areaPicksAndResumesReloadTheListsWithEachGoodsOnce() throws InterruptedException {
        BackendServer backend = AppDriver.useBackend();
        synchronized (backend) {
            JsonArray goods = backend.state().getAsJsonArray("goods");
            // Copies goods index 8 into a new package 5020 for province 440000, so area filters
            // have a regional package to drop or keep.
            JsonObject guangdong = goods.get(8).getAsJsonObject().deepCopy();
            guangdong.addProperty("goodsID", "5020");
            guangdong.addProperty("goodsTitle", "广东科二五项套餐");
            guangdong.addProperty("provinceId", "440000");
            goods.add(guangdong);
            // Ten more courses, 5100 to 5109, push the course list past one page.
            for (int i = 0; i < 10; i++) {
                JsonObject course = goods.get(0).getAsJsonObject().deepCopy();
                course.addProperty("goodsID", String.valueOf(5100 + i));
                course.addProperty("goodsTitle", "科一专项单课" + i);
                goods.add(course);
            }
            // Caching base_data in shared preferences is what gives the area picker its provinces.
            SharedPreferencesUtils.put("base_data", backend.state().get("base_data").toString());
        }

        // an area picked right after a load: 北京 has no Guangdong package
        VipExamActivity exam = Robolectric.buildActivity(VipExamActivity.class, new Intent().putExtra("type", 2)).setup().get();
        RecyclerView packages = exam.findViewById(R.id.rv_list);
        // Province index 2 in pickArea below is the area the comment names 北京, and its list has
        // one package fewer, going from 3 to 2.
        AppDriver.waitUntil("the packages", () -> packages.getAdapter().getItemCount() == 3);
        pickArea(exam, 2);
        AppDriver.waitUntil("北京's packages", () -> packages.getAdapter().getItemCount() == 2);
        // two picks while a load is out: each answer replaces the list
        pickArea(exam, 0);
        pickArea(exam, 0);
        AppDriver.waitUntil("the packages again", () -> packages.getAdapter().getItemCount() >= 3);
        AppDriver.run(300);
        assertEquals(3, packages.getAdapter().getItemCount());

        // a resume while the second page loads: the first page comes back alone, in its order
        ActivityController<VipGoodsListActivity> more = Robolectric.buildActivity(VipGoodsListActivity.class, new Intent().putExtra("reservedIndex", 1)).setup();
        RecyclerView courses = more.get().findViewById(R.id.swipe_target);
        // The first page holds 10 courses, and its first title is kept so the later reload can be
        // compared against it.
        AppDriver.waitUntil("the first page", () -> courses.getAdapter().getItemCount() == 10);
        String first = ((VipGoodsAdapter) courses.getAdapter()).getItemData(0).getGoodsTitle();
        more.pause();
        ((SwipeToLoadLayout) more.get().findViewById(R.id.mRefresh)).setLoadingMore(true);
        Thread.sleep(500); // the second page's answer waits on the main looper
        more.resume();
        AppDriver.run(500);
        // After the resume reloads, the list must again hold exactly the first page, in the same
        // order, without the stale second page appended.
        AppDriver.waitUntil("the first page again", () -> courses.getAdapter().getItemCount() == 10);
        assertEquals(first, ((VipGoodsAdapter) courses.getAdapter()).getItemData(0).getGoodsTitle());
        ((SwipeToLoadLayout) more.get().findViewById(R.id.mRefresh)).setLoadingMore(true);
        // A new load-more now adds the second page, which brings the total to 12: 10 from the
        // first page and 2 more.
        AppDriver.waitUntil("the second page", () -> courses.getAdapter().getItemCount() == 12);
    }

    /** Opens the title bar's area picker at the given province and confirms its first city. */
    private static void pickArea(VipExamActivity exam, int province) {
        // The picker opens at the static DataBaseUtil indexes, so setting them before the click
        // selects this province and its first city.
        DataBaseUtil.provinceIndex = province;
        DataBaseUtil.cityIndex = 0;
        ((TitleView) exam.findViewById(R.id.titleview)).getRight_ll().performClick();
        // Confirms the picker by clicking the text "确定" in the newest dialog's window.
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** The goods titles that the lists under v show, in order, each once. */
    private static String goods(View v, Set<String> titles) {
        // A LinkedHashSet keeps titles in the order they are met and drops a title seen twice, so
        // toString gives "[a, b]" with each goods once.
        Set<String> shown = new LinkedHashSet<>();
        collect(v, false, titles, shown);
        return shown.toString();
    }

    private static void collect(View v, boolean inList, Set<String> titles, Set<String> shown) {
        // A view that is not VISIBLE or has zero height is skipped together with its whole
        // subtree, so hidden sections and unlaid rows are not counted.
        if (v.getVisibility() != View.VISIBLE || v.getHeight() == 0) return;
        // A matching title counts only when it is inside a list, so a screen title equal to a
        // goods title is left out.
        if (inList && v instanceof TextView && titles.contains(((TextView) v).getText().toString())) shown.add(((TextView) v).getText().toString());
        // Once a RecyclerView or AdapterView has been entered, every view below it is treated as
        // inside a list.
        boolean list = inList || v instanceof RecyclerView || v instanceof AdapterView;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), list, titles, shown);
        }
    }
}
