/*
 * Hosts a VipBoughtFragment below a white title bar whose back arrow closes the screen. The title,
 * order question id, goods id and type come from intent extras. The title goes to the bar, the
 * rest to the fragment, and the fragment is added to fl_content.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.maininterface.fragment.VipBoughtFragment;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;

/**
 * vip题目服务包列表
 */
public class VipPackageInfoActivity extends BaseFloatViewActivity {

    @BindView(R.id.titleview)
    TitleView titleView;

    private VipBoughtFragment vipBoughtFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // As in the detail screen, the content view is set before super.onCreate.
        setContentView(R.layout.activity_vip_package_info);
        super.onCreate(savedInstanceState);
        Tool.getInstance().initStateBar(this,R.color.system_bar);
        initView();

    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        String intent_orderQuestionID = getIntent().getStringExtra("order_question_id");
        String intent_goodsID = getIntent().getStringExtra("goodsID");
        titleView.setWhiteMode(true);
        titleView.showCenterLayout(0, title, null);
        titleView.showLeftLayout(true, R.mipmap.icon_black_array_left, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Without a "type" extra the fragment gets 3.
        int type = getIntent().getIntExtra("type",3);

        // The ids are set on the fragment before it is added, so the values are in place before
        // the transaction is committed.
        vipBoughtFragment = new VipBoughtFragment(type);
        vipBoughtFragment.setOrderQuestionID(intent_orderQuestionID);
        vipBoughtFragment.setGoodsID(intent_goodsID);

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, vipBoughtFragment);
        // This commit also goes through after the activity's state has been saved, but the added
        // fragment may then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }
}
