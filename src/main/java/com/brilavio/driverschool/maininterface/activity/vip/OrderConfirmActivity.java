/*
 * Runs a checkout screen for one goods item. It reads the goods ID, group ID and activity type
 * from the launching intent and asks the server to prepare an order. It then shows the price, an
 * optional coupon discount and a payment countdown. When the user pays, it creates the real order,
 * loads its details and hands a payment request to the WeChat or Alipay SDK. Ordinary goods (type
 * 1) load coupons first and preselect the largest discount, while flash-sale goods (type 3) must
 * get a nonce and a purchase qualification before order creation. The async callbacks share and
 * change orderID, orderInfoBean, orderDetailBean, selectCoupon and paytype.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.CouponBean;
import com.brilavio.driverschool.bean.OrderDetailBean;
import com.brilavio.driverschool.bean.OrderInfoBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.mine.SelectCouponActivity;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.BroadcastManager;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.PayResult;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.CustomDialog;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmActivity extends BaseFloatViewActivity implements View.OnClickListener {
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_ordervideo)
    ImageView iv_ordervideo;
    @BindView(R.id.tv_order_title)
    TextView tv_order_title;
    @BindView(R.id.tv_ordertype)
    TextView tv_ordertype;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tv_ordermoney)
    TextView tv_ordermoney;

    @BindView(R.id.rl_discount)
    View rl_discount;
    @BindView(R.id.tr_desc_01)
    View tr_desc_01;
    @BindView(R.id.tv_disc_max)
    TextView tv_disc_max;
    @BindView(R.id.tv_discount_price1)
    TextView tv_discount_price1;

    @BindView(R.id.tv_desc_price)
    TextView tv_desc_price;
    @BindView(R.id.rl_desc_02)
    View rl_desc_02;
    @BindView(R.id.tv_discount_price2)
    TextView tv_discount_price2;

    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;

    @BindView(R.id.ll_orderpay)
    LinearLayout ll_orderpay;

    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.ll_weixinpay)
    LinearLayout ll_weixinpay;
    @BindView(R.id.iv_weixin)
    ImageView iv_weixin;
    /**
     * Starts as the intent extra, is replaced by the prepared order's ID and later by the created
     * order's ID. The value "0" means no real order exists yet, and onClick uses that to choose
     * between creating an order and reloading an existing one.
     */
    private String orderID;
    private String goodsID;
    private String groupID;
    // 活动类型：1 普通，2 拼团，3 秒抢
    private int activityType;
    /**
     * Holds the prepared-order data from createOrderFirst. It fills the header in refreshView and
     * supplies the base amount for the coupon arithmetic in setCouponView.
     */
    private OrderInfoBean orderInfoBean;
    /**
     * Holds the full order details from loadData, so it stays null until pay has been pressed and
     * the order loaded. The payment result paths and toCancelOrder read it.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * "1" selects WeChat and "2" selects Alipay. Only onClick changes it, and toPay reads it to
     * pick both the endpoint and the SDK.
     */
    private String paytype = "1";

    /**
     * Filled only by loadCouponData, split on isAvailable. Both lists go to SelectCouponActivity.
     * They stay null for non-ordinary activity types, so tapping the coupon row then shows the
     * no-coupon toast.
     */
    private ArrayList<CouponBean> canCoupons;
    private ArrayList<CouponBean> notCoupons;
    /**
     * The coupon currently applied. It is preselected as the largest discount and replaced by the
     * SelectCouponActivity result, and its ID is sent to createOrder when it is not null.
     */
    private CouponBean selectCoupon;

    /**
     * 定时器
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_confirm);
        super.onCreate(savedInstanceState);
        orderID = getIntent().getStringExtra("orderID");
        goodsID = getIntent().getStringExtra("goodsID");
        groupID = getIntent().getStringExtra("groupID");
        // A missing extra defaults to 1, the ordinary type, which takes the coupon path.
        activityType = getIntent().getIntExtra("activityType", 1);
        initView();
        loadingDialog.setMessage("正在加载订单...");
        // Both branches end by preparing the order, because loadCouponData calls createOrderFirst
        // itself after a 200 response. A non-200 coupon response stops there with only a toast.
        if (activityType == 1) {
            loadCouponData();
        } else {
            createOrderFirst();
        }

        // Listens for the two WeChat result actions that the receiver handles. onDestroy
        // unregisters the same receiver, so the two calls must stay paired.
        BroadcastManager.registerReceiver(receiver, "com.android.wechat.pay.succeed", "com.android.wechat.pay.fail");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from firing after the screen is gone, which would
        // otherwise show a dialog and send a cancel request for a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        BroadcastManager.unregisterReceiver(receiver);
    }

    @SuppressLint("WrongViewCast")
    private void initView() {
        TitleView title_view = (TitleView) findViewById(R.id.title_view);
        title_view.showCenterLayout(0, "确认订单", null);
        title_view.showLeftLayout(true, 1, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back arrow just finishes; no cancel request is sent.
                context.finish();
            }
        });

        rl_desc_02.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        ll_weixinpay.setOnClickListener(this);
        ll_orderpay.setOnClickListener(this);

        // Shown until refreshView either starts a countdown or collapses the timer row.
        tv_time.setText("00:00");
    }

    /**
     * 创建订单
     */
    private void createOrderFirst() {
        // Sends the goods ID and activity type. On code 200 the returned info becomes
        // orderInfoBean and its order ID replaces orderID before the views refresh. Any other code
        // toasts the server message and closes the screen, so the user never stays on an
        // unprepared order. A 200 with no data leaves the views empty.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsID);
        params.put("activity_type", activityType + "");

        HttpUtils.post(HttpUrl.getInstance().CREATE_ORDER_FIRST, "创建订单第一步", params, new HttpCallBack() {

            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (jsonObject.optInt("code") == 200) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        JSONObject info = data.optJSONObject("info");
                        orderInfoBean = AbJsonUtil.fromJson(info.toString(), OrderInfoBean.class);
                        if (orderInfoBean != null) {
                            orderID = orderInfoBean.getOrderID();
                            refreshView();
                        }
                    }
                } else {
                    AbToastUtil.showToast(context, jsonObject.optString("message"));
                    finish();
                }
            }
        });
    }

    private void refreshView() {

        Tool.getInstance().loadImage(this, orderInfoBean.getGoodsCoverImg(), iv_ordervideo);
        tv_order_title.setText(orderInfoBean.getGoodsTitle());
        tv_ordertype.setText("类型:  " + orderInfoBean.getGoodsTypeValue());
        tv_intro.setText(orderInfoBean.getGoodsDesc());

        // The original and payable amounts both start at the goods amount; only setCouponView
        // lowers the payable one.
        tv_ordermoney.setText(orderInfoBean.getGoodsAmount());
        tv_pay_money.setText(orderInfoBean.getGoodsAmount());

        // The discount block is shown by giving it WRAP_CONTENT height and hidden with height 0.
        // It appears only when a coupon was selected and the prepared order ID is "0", so a
        // non-zero returned ID keeps it collapsed even with a selected coupon.
        ViewGroup.LayoutParams layoutParams = rl_discount.getLayoutParams();
        if (selectCoupon != null && TextUtils.equals(orderInfoBean.getOrderID(), "0")) {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            setCouponView();
        } else {
            layoutParams.height = 0;
        }
        rl_discount.setLayoutParams(layoutParams);

        // The left time is multiplied by 1000 and passed to CountDownTimer, so it is treated as
        // seconds: 900 becomes 900000 ms. Zero or less collapses the timer row and starts no
        // timer, so the order is never cancelled automatically.
        if (orderInfoBean.getPaymentLeftTime() > 0) {
            toCountDownTime(orderInfoBean.getPaymentLeftTime() * 1000, 1000);
        } else {
            ViewGroup.LayoutParams layoutParams1 = ll_time.getLayoutParams();
            layoutParams1.height = 0;
            ll_time.setLayoutParams(layoutParams1);
        }
    }

    private void loadCouponData() {
        Map<String, String> params = new HashMap<>();
        // Requests type "1" coupons for this goods. The response list is split into usable and
        // unusable coupons.
        params.put("type", "1");
        params.put("goods_id", goodsID);

        HttpUtils.post(HttpUrl.getInstance().MY_COUPONS_LIST, "我的优惠券接口", params, new HttpCallBack() {

            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (jsonObject.optInt("code") == 200) {
                    JSONObject data = jsonObject.optJSONObject("data");

                    if (data != null) {
                        ArrayList<CouponBean> couponList = AbJsonUtil.fromJson(data.optString("list"), new TypeToken<ArrayList<CouponBean>>() {
                        });
                        canCoupons = new ArrayList<>();
                        notCoupons = new ArrayList<>();
                        for (CouponBean couponBean : couponList) {
                            if (couponBean.isAvailable()) {
                                canCoupons.add(couponBean);
                            } else {
                                notCoupons.add(couponBean);
                            }
                        }

                        // Picks the largest discount by comparing parsed doubles. It starts from
                        // the first coupon and switches only on a strictly greater value, so ties
                        // keep the earlier one: for discounts "5", "10", "10" the second coupon
                        // wins. Each discount string must parse as a number.
                        if (ListUtils.isNotEmpty(canCoupons)) {
                            selectCoupon = canCoupons.get(0);
                            for (CouponBean couponBean : canCoupons) {
                                if (Double.parseDouble(couponBean.getCouDiscountPrice()) > Double.parseDouble(selectCoupon.getCouDiscountPrice())) {
                                    selectCoupon = couponBean;
                                }
                            }
                        }
                    }
                    // Runs after any 200 response, even when data was null, so the order is still
                    // prepared, just without a coupon. The loading dialog stays open until
                    // createOrderFirst dismisses it.
                    createOrderFirst();
                } else {
                    AbToastUtil.showToast(context, jsonObject.optString("message"));
                    dismissLoadingDialog();
                }
            }
        });
    }

    private void toCountDownTime(long totalTime, long interval) {
        // One extra second is added to the duration and subtracted again in onTick, so the display
        // ends near 00:00 instead of stopping a second early. For example, totalTime 60000 runs
        // for 61000 ms, and the first tick shows roughly the full 60000.
        this.timer = new CountDownTimer(totalTime + 1000, interval) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (tv_time != null) {
                    tv_time.setText(Tool.getInstance().formattime_mmss(millisUntilFinished - 1000));
                }
            }

            @Override
            public void onFinish() {
                // 倒计时结束
                if (tv_time != null) {
                    tv_time.setText("00:00");
                }

                // The dialog and the cancel request both fire on expiry. toCancelOrder does
                // nothing unless pay was pressed and orderDetailBean loaded.
                showOrderCanceledDialog();
                toCancelOrder();
            }
        };

        this.timer.start();
    }

    /**
     * Shows a single-button dialog whose button dismisses it and closes the screen, so the user
     * cannot stay on an expired order.
     */
    private void showOrderCanceledDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTipTitle("小乔提醒");
        dialog.setTipContent("订单已自动取消，请重新下单");
        dialog.setLeftBtn(false);
        dialog.setRightBtn("我知道了");
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                finish();
            }
        });

        dialog.show();
    }

    private void toCancelOrder() {
        // Only an order whose details were loaded can be cancelled here. The server's response and
        // any error are ignored.
        if (orderDetailBean == null) return;

        Map<String, String> param = new HashMap<>();
        param.put("order_id", orderDetailBean.getOrderID());
        param.put("cancel_type", "1");
        HttpUtils.post(HttpUrl.getInstance().VIP_CANCEL_ORDER, "取消订单", param, new HttpCallBack() {

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {

            }

        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_desc_02:
                // canCoupons is null for non-ordinary types or after a failed coupon load, and
                // either case counts as empty here.
                if (ListUtils.isEmpty(canCoupons)) {
                    AbToastUtil.showToast(context, "没有可用优惠券");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("canCoupons", canCoupons);
                    bundle.putSerializable("notCoupons", notCoupons);
                    bundle.putSerializable("data", selectCoupon);
                    // The chosen coupon comes back through onActivityResult under
                    // REQUEST_SELECT_COUPON.
                    startActivityForResult(bundle, SelectCouponActivity.class, REQUEST_SELECT_COUPON);
                }
                break;
            case R.id.ll_alipay:
                // Tapping a payment method only records paytype and swaps the check icons. Nothing
                // is sent until pay is tapped.
                paytype = "2";
                iv_alipay.setImageResource(R.mipmap.orderchecked);
                iv_weixin.setImageResource(R.mipmap.orderunchecked);
                break;
            case R.id.ll_weixinpay:
                paytype = "1";
                iv_alipay.setImageResource(R.mipmap.orderunchecked);
                iv_weixin.setImageResource(R.mipmap.orderchecked);
                break;
            case R.id.ll_orderpay:
                // With no order yet, a new one is created, and flash-sale goods (type 3) first
                // pass the nonce and qualification steps. With an existing order ID, that order is
                // reloaded and paid as it is, so no new price or coupon is sent.
                if (TextUtils.equals(orderID, "0")) {
                    if (activityType != 3) {
                        createOrder();
                    } else {
                        getLimitString();
                    }
                } else {
                    loadingDialog.setMessage("正在加载订单...");
                    loadData();
                }
                break;
        }
    }

    private void getLimitString() {
        // The loading dialog message is set here and carries through the nonce, qualification,
        // creation and detail requests. Only a failure or the loadData response dismisses it.
        loadingDialog.setMessage("正在创建订单...");
        HttpUtils.get(HttpUrl.getInstance().CREATE_FLASH_NONCE, "获取秒抢字符串", new HttpCallBack() {

            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (jsonObject.optInt("code") == 200) {
                    String nonceStr = jsonObject.optString("data");

                    getLimitQualification(nonceStr);
                } else {
                    AbToastUtil.showToast(context, jsonObject.optString("message"));
                    dismissLoadingDialog();
                }
            }
        });
    }

    private void getLimitQualification(String nonceStr) {
        // Sends the goods ID with the nonce from getLimitString. Only code 200 moves on to
        // createOrder; anything else toasts and stops.
        Map<String, String> param = new HashMap<>();
        param.put("goods_id", goodsID);
        param.put("nonce_str", nonceStr);

        HttpUtils.post(HttpUrl.getInstance().FLASH_SEAL_QUALIFICATION, "获取秒抢资格", param, new HttpCallBack() {

            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (jsonObject.optInt("code") == 200) {
                    createOrder();
                } else {
                    AbToastUtil.showToast(context, jsonObject.optString("message"));
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * The message code under which the Alipay background thread posts its result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // Read before branching so that both the success screen and the failure screen
                    // receive the same goods and order extras.
                    String goodsID = orderDetailBean.getGoodsID();
                    String goodsType = orderDetailBean.getGoodsType();
                    String orderID = orderDetailBean.getOrderID();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        setResult(RESULT_OK);
                        toPayResultActivity(PaySuccessActivity.class, goodsID, goodsType, orderID, "支付成功");
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “6001”代表用户取消支付操作
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // Only a toast, so the screen stays open and the user can tap pay
                            // again for the same order.
                            AbToastUtil.showToast(context, "您已经取消了订单");
                        } else {
                            toPayResultActivity(PayFailActivity.class, goodsID, goodsType, orderID, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Reads the order details first, then opens the success or failure screen by action. finish is
     * called after any action, and toPayResultActivity also finishes the screen itself.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String goodsID = orderDetailBean.getGoodsID();
            String goodsType = orderDetailBean.getGoodsType();
            String orderID = orderDetailBean.getOrderID();
            switch (intent.getAction()) {
                case "com.android.wechat.pay.succeed":
                    OrderConfirmActivity.this.setResult(RESULT_OK);
                    toPayResultActivity(PaySuccessActivity.class, goodsID, goodsType, orderID, "支付成功");
                    break;
                case "com.android.wechat.pay.fail":
                    toPayResultActivity(PayFailActivity.class, goodsID, goodsType, orderID, "支付失败");
                    break;
            }
            finish();
        }
    };

    /**
     * Finishes this screen before opening the result screen, so going back from the result does
     * not return here. It passes the goods ID, goods type and order ID as extras and toasts msg.
     */
    private void toPayResultActivity(Class clazz, String goodsID, String goodsType, String orderID, String msg) {
        context.finish();
        Intent intent = new Intent(this, clazz);
        intent.putExtra("goodsID", goodsID);
        intent.putExtra("goodsType", goodsType);
        intent.putExtra("orderID", orderID);
        startActivity(intent);
        AbToastUtil.showToast(this, msg);
    }

    private void action_WX(JSONObject jsondata) {
        // Each PayReq field is copied unchanged from the server's data keys, including the
        // signature. The WeChat result arrives later through the broadcasts handled by receiver.
        // If WeChat is not installed, only a toast is shown and no request is sent.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        if (msgApi.isWXAppInstalled()) {
            msgApi.registerApp("YOUR_WX_APP_ID");
            PayReq request = new PayReq();
            request.appId = jsondata.optString("appid");
            request.partnerId = jsondata.optString("partnerid");
            request.prepayId = jsondata.optString("prepayid");
            request.packageValue = jsondata.optString("package");
            request.nonceStr = jsondata.optString("noncestr");
            request.timeStamp = jsondata.optString("timestamp");
            request.sign = jsondata.optString("sign");
            msgApi.sendReq(request);
        } else {
            AbToastUtil.showToast(context, "请先安装微信APP");
        }
    }

    private void action_Ali(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends and returns a result map, which is
                // wrapped in a SDK_PAY_FLAG message for mHandler.
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static boolean isWxInstall(Context context) {
        // Scans every installed package for the WeChat package name and returns false when the
        // list is null or has no match.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean checkAliPayInstalled() {
        // Returns true when some installed app resolves the alipays scheme URI.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    private void setCouponView() {
        tv_desc_price.setText(selectCoupon.getCouDiscountPrice());
        // Subtracts the discount with BigDecimal built from strings, rounds half-up to two places
        // and clamps below zero. For example, 99.00 minus 10 shows "89.0" because the double is
        // printed directly, and a discount of 120 shows "0.0". createOrder later sends this text
        // as the price.
        BigDecimal bigDecimal = new BigDecimal(orderInfoBean.getGoodsAmount());
        double pays = bigDecimal.subtract(new BigDecimal(selectCoupon.getCouDiscountPrice())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (pays < 0) {
            pays = 0;
        }
        tv_pay_money.setText(pays + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the coupon picker's result is handled. The payable amount is recomputed from the
        // returned coupon.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_COUPON) {
            selectCoupon = (CouponBean) data.getSerializableExtra("data");
            setCouponView();
        }
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        loadingDialog.setMessage("正在创建订单...");
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsID);
        // The price sent is whatever tv_pay_money shows, so the on-screen coupon deduction is what
        // the server receives. A coupon ID is added only when a coupon is selected.
        params.put("price", tv_pay_money.getText().toString());
        if (selectCoupon != null) {
            params.put("coupons_id", selectCoupon.getCouponsID());
        }

        String URL = "";
        // Activity type 1 uses the ordinary endpoint. Type 2 adds the group ID for the
        // group-booking endpoint, and any other value uses the flash-sale endpoint.
        if (activityType == 1) {
            URL = HttpUrl.getInstance().CREATE_ORDER;
        } else if (activityType == 2) {
            params.put("group_id", groupID);
            URL = HttpUrl.getInstance().CREATE_GROUP_BOOKING_ORDER;
        } else {
            URL = HttpUrl.getInstance().CREATE_FLASH_SEAL_ORDER;
        }

        HttpUtils.post(URL, "创建订单", params, new HttpCallBack() {

            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (jsonObject.optInt("code") == 200) {
                    // The new ID replaces "0", so a later pay tap reloads this order instead of
                    // creating another. The loading dialog stays open into loadData.
                    orderID = jsonObject.optJSONObject("data").optString("orderID");
                    loadData();
                } else {
                    AbToastUtil.showToast(context, jsonObject.optString("message"));
                    dismissLoadingDialog();
                }
            }
        });
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // Fetches the order by ID and moves on to toPay only when its status is "1". Any other
        // status shows a retry toast. A non-200 response shows the server message.
        params.put("order_id", orderID);

        HttpUtils.post(HttpUrl.getInstance().VIP_ORDER_INFO, "请求订单数据", params, new HttpCallBack() {

            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (jsonObject.optInt("code") == 200) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        JSONObject info = data.optJSONObject("info");
                        orderDetailBean = AbJsonUtil.fromJson(info.toString(), OrderDetailBean.class);
                        if (orderDetailBean != null &&
                                "1".equals(orderDetailBean.getOrderStatus())) {
                            orderID = orderDetailBean.getOrderID();
                            toPay();
                        } else {
                            AbToastUtil.showToast(context, "订单数据异常，请刷新后重试~");
                        }
                    }
                } else {
                    AbToastUtil.showToast(context, jsonObject.optString("message"));
                }
            }

        });
    }

    private void toPay() {
        // The endpoint follows paytype. The WeChat response's data is a JSON object of PayReq
        // fields, while the Alipay response's data is a string passed to the SDK as the order
        // info.
        String url = "";
        if (paytype.equals("1")) {
            url = HttpUrl.getInstance().WX_PAY_URL;
        } else if (paytype.equals("2")) {
            url = HttpUrl.getInstance().ALI_PAY_URL;
        }

        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderID);
        loadingDialog.setMessage("请稍后，正在请求支付...");
        HttpUtils.post(url, "请求支付", params, new HttpCallBack() {

            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (jsonObject.optInt("code") == 200) {
                    if (paytype.equals("1")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        action_WX(data);
                    } else if (paytype.equals("2")) {
                        String orderInfo = jsonObject.optString("data");
                        action_Ali(orderInfo);
                    }
                } else {
                    AbToastUtil.showToast(context, jsonObject.optString("message"));
                }
            }
        });
    }

    /**
     * Request code for the coupon picker, checked again in onActivityResult.
     */
    private final static int REQUEST_SELECT_COUPON = 3;

    /**
     * Returns the loaded order details, or null until loadData has succeeded.
     */
    public OrderDetailBean getOrderBean() {
        return this.orderDetailBean;
    }

}
