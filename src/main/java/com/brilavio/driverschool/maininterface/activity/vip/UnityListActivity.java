/*
 * Lists the open groups for one group-buy item, taken from a serializable list in the "data"
 * extra, and lets the user join one. A join tap on a row opens UnityInfoDialog with a countdown to
 * that group's end time. Confirming either shows a toast when isBuy is true or opens
 * OrderConfirmActivity with the goods id, activityType 2 and the group id. Dismissing the dialog
 * cancels its countdown, and an EB_paySuccess event finishes the screen.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.bean.EB_paySuccess;
import com.brilavio.driverschool.bean.GroupBean;
import com.brilavio.driverschool.maininterface.adapter.UnityListAdapter;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.dialog.UnityInfoDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnityListActivity extends BaseActivity {
    @BindView(R.id.rv_unity)
    RecyclerView rv_unity;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Replaced on every join tap. The timer callbacks write to it only while it is showing.
     */
    UnityInfoDialog unityInfoDialog;

    private UnityListAdapter unityListAdapter;
    private String goods_id;
    private CountDownTimer timer;
    /**
     * Read from the "isBuy" extra, false when absent. When true, confirming never opens the order
     * screen.
     */
    private boolean isBuy;

    private void showUnityDialog(final GroupBean bean) {
        unityInfoDialog = new UnityInfoDialog(this, bean);
        unityInfoDialog.show(new UnityInfoDialog.OnConfirmClickListener() {
            @Override
            public void onClick() {
                if (isBuy) {
                    AbToastUtil.showToast(context, "正在拼团中");
                } else {
                    Intent intent = new Intent(context, OrderConfirmActivity.class);
                    intent.putExtra("goodsID", goods_id);
                    intent.putExtra("activityType", 2);
                    intent.putExtra("groupID", bean.getGroupID());
                    // A negative request code makes startActivityForResult act like startActivity,
                    // so no result comes back to this screen.
                    startActivityForResult(intent, -1);
                }
                // The dialog is dismissed in both branches, which fires the dismiss listener and
                // cancels the timer.
                unityInfoDialog.dismiss();
            }
        });
        unityInfoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        });

        // getResidueTime is treated as an absolute end time in epoch milliseconds. An end time
        // already passed clamps to 0, giving a one-second run that shows formatTime(0) and then
        // 00:00:00.
        long between = bean.getResidueTime() - System.currentTimeMillis();
        if (between < 0) {
            between = 0;
        }
        toCountDownTime(between);
    }

    private void toCountDownTime(long millisUntilFinished) {
        // This uses the same one-second offset as UnityDetailsActivity: each tick shows the
        // remaining time minus 1000 ms.
        timer = new CountDownTimer(millisUntilFinished + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished1) {
                String str = Tool.getInstance().formatTime(millisUntilFinished1 - 1000);
                if (unityInfoDialog != null && unityInfoDialog.isShow()) {
                    unityInfoDialog.setEndTime(str);
                }
            }

            @Override
            public void onFinish() {
                if (unityInfoDialog != null && unityInfoDialog.isShow()) {
                    unityInfoDialog.setEndTime("00:00:00");
                }
            }
        }.start();
    }

    /**
     * POSTING runs the handler on the posting thread. PaySuccessActivity posts from onDestroy,
     * which runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EB_paySuccess bean) {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_unity_list);
        super.onCreate(savedInstanceState);
        goods_id = getIntent().getStringExtra("goods_id");
        isBuy = getIntent().getBooleanExtra("isBuy", false);

        List<GroupBean> list = (List<GroupBean>) getIntent().getSerializableExtra("data");
        List<GroupBean> todoList = new ArrayList<>();
        // The received list is copied into a new ArrayList before the adapter gets it.
        todoList.addAll(list);

        rv_unity.setLayoutManager(new LinearLayoutManager(this));
        unityListAdapter = new UnityListAdapter(this);
        rv_unity.setAdapter(unityListAdapter);
        // This is the adapter's own overload that takes the new list.
        unityListAdapter.notifyDataSetChanged(todoList);

        unityListAdapter.setOnJoinClickListener(new UnityListAdapter.OnJoinClickListener() {
            @Override
            public void onClick(GroupBean bean) {
                showUnityDialog(bean);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled here too, in case the activity is destroyed while the dialog and
        // its countdown are still running.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
