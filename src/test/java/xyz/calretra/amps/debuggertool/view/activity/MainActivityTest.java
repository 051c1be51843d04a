/*
 * Opens the debugger tool's main screen and follows its basic-info entry to BasicInfoActivity. It
 * reads every row of the list by binding each one into a new holder, then checks the app's
 * package, version and permission rows.
 */
package xyz.calretra.amps.debuggertool.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.amps.debuggertool.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theDebuggerShowsTheAppsBasicInfo() {
        AppDriver.useBackend();
        // Only INTERNET is granted, which is why the network row shows ✓ and the precise-location
        // row shows ✗ below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("测试工具", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
        main.findViewById(R.id.tvBasicInfo).performClick();
        BasicInfoActivity info = AppDriver.next();
        assertEquals("基本信息", ((TextView) info.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = info.findViewById(R.id.rvBasicInfo);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is bound into a holder of view type 0 and read as one TextView,
            // without scrolling the RecyclerView.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            rows.add(((TextView) row.itemView).getText().toString());
        }
        // the app's own package and manifest, and its permissions as granted
        assertTrue(rows.toString(), rows.containsAll(List.of("基本信息", "应用包名：com.brilavio.driverschool", "应用版本名：2.2.36",
                "应用版本号：159", "权限设置", "网络：√", "获取精确位置：×")));
    }
}
