// Stand-in for the AMPS ad SDK's debugger tool (not served): the ad-network check screen; this build has no ad networks, so it shows its title only.
package xyz.calretra.amps.debuggertool.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class AdnCheckActivity extends Activity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AdnCheckActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("广告平台检测");
        TextView tvTitle = new TextView(this);
        tvTitle.setText("广告平台检测");
        setContentView(tvTitle);
    }
}
