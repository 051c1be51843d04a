// Stand-in for the AMPS ad SDK's debugger tool (not served): the ad list screen; this build has no ad networks, so it shows its title only.
package xyz.calretra.amps.debuggertool.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class AdListActivity extends Activity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AdListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("广告测试");
        TextView tvTitle = new TextView(this);
        tvTitle.setText("广告测试");
        setContentView(tvTitle);
    }
}
