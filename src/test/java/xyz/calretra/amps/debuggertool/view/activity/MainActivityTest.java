package xyz.calretra.amps.debuggertool.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.maininterface.activity.mine.SystemSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xyz.calretra.amps.debuggertool.AMPSDebuggerTool;
import xyz.calretra.amps.debuggertool.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theDebuggerOpensEachOfItsScreens() {
        AppDriver.useBackend();
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        // what the settings' test row does (its initTestView is never called)
        AMPSDebuggerTool.start(set);
        MainActivity main = AppDriver.next();
        assertEquals("测试工具", main.getTitle().toString());
        int[] rows = {R.id.tvBasicInfo, R.id.tvAdnCheck, R.id.tvAdTest, R.id.tvAdTestNew};
        Class<?>[] screens = {BasicInfoActivity.class, AdnCheckActivity.class, AdListActivity.class, AdTestingActivity.class};
        Activity[] opened = new Activity[rows.length];
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            opened[i] = AppDriver.next();
            assertEquals(screens[i], opened[i].getClass());
        }
        RecyclerView info = opened[0].findViewById(R.id.rvBasicInfo);
        assertTrue(info.getAdapter().getItemCount() > 20);
    }
}
