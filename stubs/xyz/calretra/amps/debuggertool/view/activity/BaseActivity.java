// Stand-in for the AMPS ad SDK's debugger tool (not served): the base of its screens.
package xyz.calretra.amps.debuggertool.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import xyz.calretra.amps.debuggertool.R;

public abstract class BaseActivity extends Activity {
    protected Activity mAct;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAct = this;
        setContentView(getLayoutId());
    }

    /** Sets the window title and, when the layout has a tvTitle view, its text. */
    public void setTitle(String title) {
        super.setTitle(title);
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }
}
