package com.brilavio.driverschool.maininterface.activity.vip;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsListActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipPackageDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipPackageInfoActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipVideoPackageActivity;
import com.brilavio.driverschool.maininterface.fragment.BuyVipFragment;
import com.brilavio.driverschool.maininterface.fragment.ChoiceFragment;
import com.brilavio.driverschool.maininterface.fragment.ExamFragment;
import com.brilavio.driverschool.maininterface.fragment.LimitFragment;
import com.brilavio.driverschool.maininterface.fragment.UnityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.Supplier;

/** The VIP screens opened by intent (orphans and the tabs' "more" pages): each lists what the backend answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VipScreensTest {

    @Test
    public void eachScreenListsTheGoodsTheBackendAnswers() {
        AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        AppDriver.bought("5009");
        Object[][] screens = {
                {VipQuestionsActivity.class, new Intent()},
                {VipExamActivity.class, new Intent().putExtra("type", 2)},
                {VipGoodsListActivity.class, new Intent().putExtra("reservedIndex", 1)},
                {VipExplainActivity.class, new Intent()},
                {VipVideoDetailsActivity.class, new Intent().putExtra("goodsID", "5006").putExtra("type", 5)},
                {VipVideoPackageActivity.class, new Intent().putExtra("goodsID", "5011")},
                {VipPackageDetailsActivity.class, new Intent().putExtra("goodsID", "5003")},
                {VipExamRoomVideoActivity.class, new Intent().putExtra("subjectType", "2")},
                {VipMyVideoActivity.class, new Intent()},
                {VipPackageInfoActivity.class, new Intent().putExtra("goodsID", "5009").putExtra("type", 4).putExtra("title", "科二五项全套视频")},
                {VipServiceActivity.class, new Intent()},
                {BuyVipDetailsActivity.class, new Intent().putExtra("id", "5009")},
        };
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) s[0], (Intent) s[1]).setup().get();
            AppDriver.waitUntil(a.getClass().getSimpleName() + " to list goods", () -> listed(a.getWindow().getDecorView()));
        }
        Supplier<?>[] fragments = {BuyVipFragment::new, ExamFragment::new, LimitFragment::new, UnityFragment::new, ChoiceFragment::new};
        for (Supplier<?> f : fragments) {
            VipExamActivity host = Robolectric.buildActivity(VipExamActivity.class, new Intent().putExtra("type", 3)).setup().get();
            Fragment fragment = (Fragment) f.get();
            host.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitNow();
            AppDriver.waitUntil(fragment.getClass().getSimpleName() + " to list goods", () -> listed(fragment.getView()));
            // the user bought no AR goods: no 已购买 shows
            View bought = fragment.getView().findViewById(R.id.tv_ar_buy_over);
            assertFalse(fragment.getClass().getSimpleName(), bought != null && bought.isShown());
        }
    }

    /** Whether a list under v shows items. */
    private static boolean listed(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) return true;
        if (v instanceof AdapterView && ((AdapterView<?>) v).getCount() > 0) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (listed(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }
}
