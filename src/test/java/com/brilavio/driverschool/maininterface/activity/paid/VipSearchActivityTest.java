/*
 * Tests the VIP goods search opened from tab 3, without logging in. The search screen lists one
 * hot place. Tapping it finds one goods and stores the place in the history1 preference list. A
 * text search sent with the keyboard's search action then finds nothing, clears the result list
 * and shows the empty hint.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.fragment.NewQuestionsFragment;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Searching the VIP goods from tab 3, by a hot place or by text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VipSearchActivityTest {

    @Test
    public void aHotPlaceFindsTheGoodsSoldThereAndTheSearchIsRemembered() {
        AppDriver.useBackend();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.ll_tab3).performClick();
        AppDriver.run(20);
        main.getSupportFragmentManager().findFragmentByTag(NewQuestionsFragment.class.getName()).getView()
                .findViewById(R.id.tv_search).performClick();
        VipSearchActivity search = AppDriver.next();
        RecyclerView hot = search.findViewById(R.id.rv_hot), found = search.findViewById(R.id.swipe_target);
        // Hot places are counted as laid-out children; the class's tall screen qualifier gives the
        // rows room.
        AppDriver.waitUntil("the hot places", () -> hot.getChildCount() == 1);
        assertEquals("广东省", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        hot.getChildAt(0).performClick();
        AppDriver.waitUntil("the goods found", () -> found.getChildCount() == 1);
        assertEquals("广东科一地方题专练", ((TextView) found.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // The history is read back as a list, and at this point it holds only the tapped place.
        assertEquals("[广东省]", SharedPreferencesUtils.get("history1", new ArrayList<String>()).toString());

        EditText text = search.findViewById(R.id.et_search);
        text.setText("科五");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key
        // An unmatched text brings the empty hint in place of results.
        AppDriver.waitUntil("nothing found", () -> "暂无搜索商品".equals(((TextView) search.findViewById(R.id.tv_hint)).getText().toString()));
        // The row found by the hot place is gone, so an empty search clears the earlier results.
        assertEquals(0, found.getChildCount());
    }
}
