/*
 * Loads one VIP order from the server and shows its goods, prices, order number, creation time,
 * payment platform and status, then lets the user open the purchased goods or a feedback screen.
 * initView reads the "orderID" extra and, if it is non-empty, getData posts it. A code 200 reply
 * is parsed into orderDetailBean and passed to setData. orderDetailBean is the state shared
 * between the network callback and onClick: it stays null until a reply arrives, and until then
 * taps on the goods row do nothing. onClick picks the next screen from the goods type code held in
 * the bean.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.bean.OrderDetailBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.mine.IssueAndOpinionActivity;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//订单详情
public class OrderDetailActivity extends BaseFloatViewActivity implements View.OnClickListener{
    @BindView(R.id.iv_ordervideo)
    ImageView iv_ordervideo;          // 商品图片

    @BindView(R.id.tv_order_title)
    TextView tv_order_title;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_order_original)
    TextView tv_order_original;
    @BindView(R.id.tv_order_preferential)
    TextView tv_order_preferential;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_order_starttime)
    TextView tv_order_starttime;
    @BindView(R.id.tv_order_paytype)
    TextView tv_order_paytype;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_order_desc)
    TextView tv_order_desc;
    @BindView(R.id.ll_Doubt)
    LinearLayout ll_Doubt;
    @BindView(R.id.rl_goods)
    View rl_goods;
    /**
     * Null until a successful detail response, and read again by onClick to route a tap on the
     * goods row.
     */
    private OrderDetailBean orderDetailBean;

    /**
     * Sends order_id to VIP_ORDER_INFO. The callback either fills the screen or, when code is not
     * 200, shows the server's message as a toast.
     */
    private void getData(String orderId) {
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("order_id", orderId);
        HttpUtils.post(HttpUrl.getInstance().VIP_ORDER_INFO,"订单详情" ,jsonMap, new HttpCallBack() {

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    JSONObject data = response.optJSONObject("data");
                    // A 200 reply without a data object leaves the screen unfilled and
                    // orderDetailBean unchanged.
                    if (data != null) {
                        JSONObject info=data.optJSONObject("info");
                        // The bean is stored before setData so that onClick can later route by
                        // goods type.
                        orderDetailBean = (OrderDetailBean) AbJsonUtil.fromJson(info.toString(), OrderDetailBean.class);
                        setData(orderDetailBean);
                    }
                } else {
                    AbToastUtil.showToast(OrderDetailActivity.this, response.optString("message"));
                }
            }

            // Request failures end here: nothing is shown and orderDetailBean stays as it was.
            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void initView() {
        TitleView titleView=this.findViewById(R.id.titleview);
        titleView.showCenterLayout(0, "订单详情", null);
        titleView.showLeftLayout(true, 1, null,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_goods.setOnClickListener(this);
        ll_Doubt.setOnClickListener(this);
        // With no extra, or one that Tool.isEmpty treats as empty, no request is made and the
        // screen keeps its layout contents.
        String orderID=getIntent().getStringExtra("orderID");
        if (!Tool.getInstance().isEmpty(orderID))
            getData(orderID);
    }
    private void setData(OrderDetailBean orderDetailBean){

        Tool.getInstance().loadImage(this,orderDetailBean.getGoodsCoverImg(),iv_ordervideo);
        tv_order_title.setText(orderDetailBean.getGoodsTitle());
        tv_order_type.setText("类型: "+orderDetailBean.getGoodsTypeValue());
        // The original-price and discount lines appear only when an original amount exists and its
        // text differs from the paid amount. For example, original "99" with amount "79" shows
        // both lines, while "79" with "79", or an empty original, blanks them. The check compares
        // strings, so "79.00" and "79" count as different.
        if (!TextUtils.isEmpty(orderDetailBean.getOrderOriginalAmount())&&!TextUtils.equals(orderDetailBean.getOrderOriginalAmount(),orderDetailBean.getOrderAmount())) {
            tv_order_original.setText("原价: " + orderDetailBean.getOrderOriginalAmount());
            tv_order_preferential.setText("优惠金额: " + orderDetailBean.getOrderDiscountAmount());
        }else{
            tv_order_original.setText("");
            tv_order_preferential.setText("");
        }
        tv_order_money.setText(orderDetailBean.getOrderAmount());
        tv_order_no.setText(orderDetailBean.getOrderNO());
        tv_order_starttime.setText(orderDetailBean.getOrderCreate());
        tv_order_paytype.setText(orderDetailBean.getOrderPlatform());
        tv_order_status.setText(orderDetailBean.getOrderStatusValue());
        tv_order_desc.setText(orderDetailBean.getGoodsDesc());


    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_Doubt://问题反馈
                   Intent intent = new Intent(this, IssueAndOpinionActivity.class);
                    startActivity(intent);
                break;
            case R.id.rl_goods:
                // details not loaded yet
                if (!DriverApplication.isShowVipTiKu || orderDetailBean == null){
                    return;
                }
                // Routes by goods type code. "11" and "14" go straight to questionADStart. "21"
                // and "24" first pass isTimeStudy with "1" and "4". "31" and "34" make the same
                // check, then open VipVideoDetailsActivity with type 5. "4" starts
                // videoPackageAdStart. "1" and "5" open VipVideoDetailsActivity without a type
                // extra. "19" starts questionPackageAdStart. Any other code does nothing.
                switch (orderDetailBean.getGoodsType()){
                    case "11":
                    case "14":
                        questionADStart(orderDetailBean.getGoodsID());//题库 AD 开启
                        break;
                    case "21":
                        // When isTimeStudy returns true, the click ends here and no screen is
                        // opened.
                        if(isTimeStudy("1")) return;
                        questionADStart(orderDetailBean.getGoodsID());//题库 AD 开启
                        break;
                    case "24":
                        if(isTimeStudy("4")) return;
                        questionADStart(orderDetailBean.getGoodsID());//题库 AD 开启
                        break;
                    case "34":
                        if(isTimeStudy("4")) return;
                        Intent intent4 = new Intent(context, VipVideoDetailsActivity.class);
                        intent4.putExtra("goodsID",orderDetailBean.getGoodsID());
                        intent4.putExtra("type",5);
                        startActivity(intent4);
                        break;
                    case "31":
                        if(isTimeStudy("1")) return;
                        Intent intent3 = new Intent(context, VipVideoDetailsActivity.class);
                        intent3.putExtra("goodsID",orderDetailBean.getGoodsID());
                        intent3.putExtra("type",5);
                        startActivity(intent3);
                        break;
                    case "4":
                        videoPackageAdStart(orderDetailBean.getGoodsID()); //课程 AD 开启
                        break;
                    case "1":
                    case "5":
                        Intent intent2 = new Intent(context, VipVideoDetailsActivity.class);
                        intent2.putExtra("goodsID",orderDetailBean.getGoodsID());
                        startActivity(intent2);

                        break;
                    case "19":
                        questionPackageAdStart( orderDetailBean.getGoodsID());
                        break;
                }

                break;
        }
    }
   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      // The layout is set before super.onCreate, and initView runs after it, using the bound
      // fields and the intent.
      setContentView(R.layout.activity_orderdetail);
      super.onCreate(savedInstanceState);
      initView();
   }

}
