/*
 * Shows one timed-service purchase record passed in by the caller. onCreate sets the layout and
 * adds a back button to the title bar that finishes the screen. initView then copies fields from
 * the PayInfoBean found under the "data" extra into the text views.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.PayInfoBean;
import com.brilavio.driverschool.view.TitleView;

/**
 * @ClassName: TimeServerDetailsActivity
 * @Description: 计时服务详情页
 */
public class TimeServerDetailsActivity extends BaseFloatViewActivity {

    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.tv_details_status)
    TextView tv_details_status;
    @BindView(R.id.tv_details_name)
    TextView tv_details_name;
    @BindView(R.id.tv_details_type)
    TextView tv_details_type;
    @BindView(R.id.tv_details_no)
    TextView tv_details_no;
    @BindView(R.id.tv_details_time)
    TextView tv_details_time;
    @BindView(R.id.tv_details_price)
    TextView tv_details_price;
    @BindView(R.id.tv_details_desc)
    TextView tv_details_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that the bound text views exist when initView
        // runs.
        setContentView(R.layout.activity_time_server_details);
        super.onCreate(savedInstanceState);
        titleView.showCenterLayout(0, "计时服务详情", null);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();
    }

    private void initView() {
        // With no "data" extra the cast yields null, and every detail label keeps its layout text.
        PayInfoBean bean = (PayInfoBean) getIntent().getSerializableExtra("data");
        if (bean != null) {
            tv_details_name.setText(bean.getTitle());
            tv_details_no.setText(bean.getOrderNO());
            tv_details_time.setText(bean.getPayTime());
            // The amount is joined as text after the yuan sign, so the label shows "￥" followed by
            // whatever getPayAmount returns.
            tv_details_price.setText("￥" + bean.getPayAmount());
            tv_details_desc.setText(bean.getDesc());
        }
    }
}
