/*
 * Shows the screen after a payment, with two buttons whose targets depend on the goodsID,
 * goodsType and orderID extras of the launching intent. onCreate runs initView, which wires the
 * title's back arrow and both buttons and copies the extras into fields. onClick then sends the
 * user through toActivity to the order detail or the video detail screen. Whenever the activity is
 * destroyed, by a button or by going back, it posts an EB_paySuccess event on the default
 * EventBus. UnityListActivity finishes itself when it receives that event.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.EB_paySuccess;
import com.brilavio.driverschool.view.TitleView;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseFloatViewActivity implements View.OnClickListener {


    @BindView(R.id.bt_seevideo)
    Button bt_seevideo;

    @BindView(R.id.bt_seeorder)
    Button bt_seeorder;


    /**
     * Copied from the intent in initView. Any of them is null when the sender left that extra out,
     * and each is passed on unchanged.
     */
    private String goodsID,goodsType,orderID;

    private void initView(){
        TitleView titleView = findViewById(R.id.titleview);
        titleView.showCenterLayout(0, "支付成功", null);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bt_seevideo.setOnClickListener(this);
        bt_seeorder.setOnClickListener(this);

        goodsID = getIntent().getStringExtra("goodsID");
        goodsType = getIntent().getStringExtra("goodsType");
        orderID = getIntent().getStringExtra("orderID");

    }

    /**
     * Starts clazz and adds at most one string extra. A null key adds nothing, while a null data
     * value is still stored under a non-null key.
     */
    private void toActivity(Class clazz,String key,String data){
        Intent intent = new Intent(PaySuccessActivity.this,clazz);
        if (key != null){
            intent.putExtra(key,data);
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_seeorder:
                //查看订单详情
                    toActivity(OrderDetailActivity.class,"orderID",orderID);
                break;
            // Type "1" opens the video only when goodsID is set. Type "3" opens order detail with
            // the orderID. Any other type does nothing.
            case R.id.bt_seevideo:
                //1-视频课程
                if ("1".equals(goodsType)){
                    if (goodsID != null) {
                        //观看视频课程
                        toActivity(VipVideoDetailActivity.class,"goodsID",goodsID);
                    }
                }else if ("3".equals(goodsType)){
                    //跳转订单详情
                    toActivity(OrderDetailActivity.class,"orderID",orderID);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate and initView runs last, because initView
        // dereferences bt_seevideo and bt_seeorder, which must already be bound by then.
        setContentView(R.layout.activity_paysuccess);
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted after super.onDestroy and on every destroy, not only after a button
        // press.
        EventBus.getDefault().post(new EB_paySuccess());
    }
}
