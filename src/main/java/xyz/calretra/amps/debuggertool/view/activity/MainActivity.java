/*
 * Shows the debugger tool's entry menu: four text views, each opening a different debugger screen
 * when tapped. onCreate finds the views and then wires their click listeners, and each listener
 * starts its target activity from mAct.
 */
package xyz.calretra.amps.debuggertool.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import xyz.calretra.amps.debuggertool.R;

public class MainActivity extends BaseActivity{
    private TextView tvBasicInfo;
    private TextView tvAdnCheck;
    private TextView tvAdTest;
    private TextView tvAdTestNew;

    /**
     * Must run only after all four views have been found in onCreate, since each listener is
     * attached to a field that is null until then.
     */
    private void setListener(){
        tvBasicInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasicInfoActivity.startActivity(mAct);
            }
        });

        tvAdnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdnCheckActivity.startActivity(mAct);
            }
        });

        tvAdTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdListActivity.startActivity(mAct);
            }
        });

        tvAdTestNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdTestingActivity.startActivity(mAct);
            }
        });
    }

    /**
     * Opens this menu from any activity with no extras; the screen needs no input data.
     */
    public static void startActivity(Activity activity){
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.amps_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The click handlers read mAct when a tap happens, so it must be assigned before the user
        // can interact with the screen.
        mAct = this;
        setTitle("测试工具");

        tvBasicInfo = (TextView) findViewById(R.id.tvBasicInfo);
        tvAdnCheck = (TextView) findViewById(R.id.tvAdnCheck);
        tvAdTest = (TextView) findViewById(R.id.tvAdTest);
        tvAdTestNew = (TextView) findViewById(R.id.tvAdTestNew);

        setListener();
    }
}
