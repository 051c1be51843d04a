/*
 * Shows the AR exam-scene goods from the AR_INFO endpoint in a two-column grid, and drives scene
 * launching and purchase from them. onCreate builds the grid, starts the first load behind a
 * loading dialog, then wires the listeners. Each response replaces arGoods, which both the grid
 * clicks and the buy button read. The first item always opens a scene in SecondActivity; the
 * others open one only when isBuy is 1. Buying opens OrderConfirmActivity for a result, and any
 * return from it reloads the data so the unlocked state and the button refresh.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.bean.ArGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.vip.ar.SecondActivity;
import com.brilavio.driverschool.maininterface.adapter.VipARGridRycViewAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.GridDividerItemDecoration;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class ARDetailsActivity extends BaseActivity {

    private VipARGridRycViewAdapter arViewAdapter;
    /**
     * Null until the first response parses. The buy button checks it for null before use.
     */
    private ArGoodsBean arGoods;
    /**
     * Read once in onCreate from getType(). 0 is the plain sale and any other value the
     * promotional sale. It is passed on as activityType with the value type + 1.
     */
    private int type;

    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    @BindView(R.id.tv_buy)
    TextView tv_buy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_ar_details);
        super.onCreate(savedInstanceState);
        Tool.getInstance().initStateBar(this, R.color.system_bar);
        // Set before the first load starts, because the response handler branches on it.
        type = getType();
        // Must run before initListener, which attaches the item callback to the arViewAdapter
        // created here.
        initView();
        initData();
        initListener();
    }

    private void initData() {
        showLoadingDialog();
        // Pull-to-refresh also calls loadData, so the dialog only appears on the first load. Each
        // response or error dismisses it.
        loadData();
    }

    private void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //下拉刷新
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        arViewAdapter.setmGridRycItemInterface(new VipARGridRycViewAdapter.GridRycItemInterface() {
            @Override
            public void onclickItem(int position) {
                // Position 0 is the free scene and opens without a purchase check. When bought,
                // positions 1 to 4 map in order to sceneThree, sceneTwo, sceneFive and sceneFour.
                // A bought position above 4 matches no case and does nothing. Any unbought
                // position above 0 shows the buy-service toast.
                if (position == 0) {
                    toU3D("sceneOne");
                } else {
                    if (arGoods.getIsBuy() == 1) {
                        // 表示购买了服务
                        switch (position) {
                            case 1:
                                toU3D("sceneThree");
                                break;

                            case 2:
                                toU3D("sceneTwo");
                                break;

                            case 3:
                                toU3D("sceneFive");
                                break;

                            case 4:
                                toU3D("sceneFour");
                                break;
                        }
                    } else {
                        AbToastUtil.showToast(context, getString(R.string.tips_tobuyserver));
                    }
                }


            }
        });

        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in goes to login first. Otherwise nothing happens until
                // arGoods has loaded.
                if (Tool.getInstance().isEmpty(context.userID)) {
                    toLogin();
                } else {
                    if (arGoods != null) {
                        // With type 0 the order is created directly. Otherwise activityStatus
                        // decides: 1 shows not started, 3 shows ended, and any other value, e.g.
                        // 2, creates the order.
                        if (type == 0) {
                            // 考场实景页 就是非活动的
                            createOrder();
                        } else {
                            // 考场实景是活动的
                            if (arGoods.getActivityStatus() == 1) {
                                // 表示活动未开始
                                AbToastUtil.showToast(context, "活动未开始");
                            } else if (arGoods.getActivityStatus() == 3) {
                                AbToastUtil.showToast(context, "活动已结束");
                            } else {
                                // 活动进行中
                                createOrder();
                            }
                        }
                    }
                }
            }
        });
    }

    private void initView() {
        //设置关闭加载更多
        mRefresh.setLoadMoreEnabled(false);

        // Draws 10dp white gaps between the cells of the two-column grid.
        GridDividerItemDecoration dividerItemDecoration = new GridDividerItemDecoration(
                Tool.getInstance().dp2px(context, 10), getResources().getColor(R.color.white));
        swipe_target.setLayoutManager(new GridLayoutManager(context, 2));
        swipe_target.addItemDecoration(dividerItemDecoration);
        arViewAdapter = new VipARGridRycViewAdapter(context);
        swipe_target.setAdapter(arViewAdapter);
        swipe_target.setNestedScrollingEnabled(false);

    }

    private void loadData() {
        HttpUtils.get(HttpUrl.getInstance().AR_INFO, "科二AR详情", new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                // An error only stops the spinner and dismisses the dialog. arGoods and the grid
                // keep their last contents.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                JSONObject data = result.optJSONObject("data");
                // Each response replaces arGoods outright. The adapter then gets both the scene
                // list and the bought flag.
                arGoods = AbJsonUtil.fromJson(data.optString("arGoods"), ArGoodsBean.class);
                // tv_buy becomes null once the view binding's unbind has run, so a late response
                // skips all view updates.
                if (arGoods != null && tv_buy != null) {
                    arViewAdapter.setData(arGoods.getArList());
                    arViewAdapter.setBuy(arGoods.getIsBuy() == 1);
                    // Bought hides the button. With type 0 it shows goodsAmount. Otherwise status
                    // 3 greys it out with the ended text, and any other status shows the blue
                    // button with activityPrice. A greyed button still reaches the ended toast
                    // when clicked.
                    if (arGoods.getIsBuy() == 1) {
                        tv_buy.setVisibility(View.GONE);
                    } else {
                        if (type == 0) {
                            // 没有开启活动
                            tv_buy.setText("立即购买 ￥" + arGoods.getGoodsAmount());
                        } else {
                            // 开启活动了
                            if (arGoods.getActivityStatus() == 3) {
                                // 表示活动结束
                                tv_buy.setBackgroundResource(R.drawable.selector_gray_click);
                                tv_buy.setText("活动已结束");
                            } else {
                                // 其他情况下 都是应该进入APP支付页面
                                tv_buy.setBackgroundResource(R.drawable.selector_blue_click);
                                tv_buy.setText("立即购买 ￥" + arGoods.getActivityPrice());
                            }

                        }
                    }
                }

                // Runs after both branches, so the spinner and dialog clear even when arGoods is
                // null.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                    dismissLoadingDialog();
                }
            }
        });
    }

    private void toU3D(String scene) {
        Intent intent = new Intent(context, SecondActivity.class);
        // The scene name travels under the key "sence", alongside the object name "Main Camera".
        intent.putExtra("sence", scene);
        intent.putExtra("senceObjName", "Main Camera");
        startActivity(intent);
    }

    // 创建订单
    private void createOrder() {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("goodsID", arGoods.getGoodsID());
        // type 0 sends activityType 1, and type 1 sends 2.
        intent.putExtra("activityType", type + 1);
        // Request code 11 is the one matched in onActivityResult.
        startActivityForResult(intent, 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, so a cancelled order also refreshes the screen.
        if (requestCode == 11) {
            // 表示从订单生成页面返回
            loadData();
        }

    }
}
