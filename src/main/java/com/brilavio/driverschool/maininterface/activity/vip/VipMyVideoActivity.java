/*
 * Shows the user's purchased content in two sections: panoramic AR goods in a two-column grid and
 * purchased videos in a vertical list, both inside a pull-to-refresh scroll view. onCreate builds
 * the adapters in initView before initListener attaches handlers to them, so that order must hold.
 * loadData fetches both purchase sets in one GET request and stores them in fields. It then calls
 * refreshView, which chooses between the empty hint and the lists and decides whether the AR grid
 * is trimmed behind an expand button. Taps on AR items open the scene activity through toU3D, and
 * taps on videos open the video detail screen.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.ArGoodsBean;
import com.brilavio.driverschool.bean.ArListBean;
import com.brilavio.driverschool.bean.VideoListBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.vip.ar.SecondActivity;
import com.brilavio.driverschool.maininterface.adapter.VipARGridRycViewAdapter;
import com.brilavio.driverschool.maininterface.adapter.VipExamRoomAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.GridDividerItemDecoration;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.VipExamRoomItemView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP-已购视频-Activity
 * <p>
 * 已购买的ar全景图片列表
 * 已购买的视频列表
 */
public class VipMyVideoActivity extends BaseFloatViewActivity {


    @BindView(R.id.titleview)
    TitleView titleview;
    @BindView(R.id.swipe_target)
    ScrollView swipe_target;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.ll_ar_parent)
    View ll_ar_parent;
    @BindView(R.id.tv_ar_title)
    TextView tvArTitle;
    @BindView(R.id.rw_ar)
    RecyclerView rwAr;
    @BindView(R.id.tv_ar_see_more)
    TextView tv_ar_see_more;
    @BindView(R.id.rw_video)
    RecyclerView rwVideo;
    @BindView(R.id.ll_hint)
    View ll_hint;

    @BindView(R.id.tv_hint_click)
    TextView tv_hint_click;

    /**
     * Created in initView and used by initListener, so initView must run first.
     */
    private VipARGridRycViewAdapter arViewAdapter;
    private VipExamRoomAdapter vipExamRoomAdapter;




    /**
     * 已购买的ar全景图
     */
    private ArGoodsBean buyArGoods;
    /**
     * Backing list handed to the AR adapter by refreshView; it is cleared and refilled on each
     * refresh.
     */
    List<ArListBean> recom_ar_data = new ArrayList<>();
    /**
     * true means collapsed; setSeeMore flips it when asked to reverse, and refreshView resets it
     * to true whenever the AR list is long enough to show the expand button.
     */
    private boolean isArSeeMore = true;  //判断ar列表是否展开，默认状态未展开


    /**
     * 已购视频列表
     */
    private ArrayList<VipGoodsBean> buyVideoGoods;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_my_video);
        // initView and initListener read the annotated view fields, so those must be bound by the
        // time they run after the base onCreate.
        super.onCreate(savedInstanceState);
        initView();
        initListener();

        // The dialog is dismissed in both the error and the response callback of loadData.
        showLoadingDialog();
        //获取已购商品
        loadData();
    }

    private void initListener() {
        titleview.showLeftLayout(true, 1, null
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        // A pull-down simply repeats loadData, and both of its callbacks stop the refresh
        // indicator.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        arViewAdapter.setmGridRycItemInterface(new VipARGridRycViewAdapter.GridRycItemInterface() {
            @Override
            public void onclickItem(int index) {
                // The grid position maps to a scene out of order: 0 opens sceneOne, 1 sceneThree,
                // 2 sceneTwo, 3 sceneFive, 4 sceneFour, and any position past 4 does nothing.
                switch (index) {
                    case 0:
                        toU3D("sceneOne");
                        break;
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
                    default:
                        break;
                }
            }
        });


        // The detail screen receives the goods id and the video id as extras; the isUserBuy flag
        // is not passed on.
        vipExamRoomAdapter.setOnVideoItemClickListener(new VipExamRoomItemView.OnVideoItemClickListener() {
            @Override
            public void onClick(VipGoodsBean vipGoodsBean, VideoListBean videoListBean, boolean isUserBuy) {
                Intent intent = new Intent(context, VipVideoDetailActivity.class);
                intent.putExtra("goodsID",vipGoodsBean.getGoodsID());
                intent.putExtra("videoID",videoListBean.getVideoID());
                startActivity(intent);


            }
        });


        tv_ar_see_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 with reversal flips the collapsed state before redrawing, so each tap
                // toggles between the first two items and the full list.
                setSeeMore(0, true);
            }
        });


        // The action label in the empty-purchase hint just closes this screen.
        tv_hint_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }




    private void initView() {
        titleview.showCenterLayout(0, "已购视频", null);

        // Only pull-to-refresh is used; loadData fetches everything in one request with no paging.
        mRefresh.setLoadMoreEnabled(false);


        // 10 dp white gaps between grid cells, converted to pixels for the divider.
        GridDividerItemDecoration gridDivider = new GridDividerItemDecoration(Tool.getInstance().dp2px(this, 10.0F),
                this.getResources().getColor(R.color.white));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        rwAr.setLayoutManager(gridLayoutManager);
        rwAr.addItemDecoration(gridDivider);
        arViewAdapter = new VipARGridRycViewAdapter(this);
        rwAr.setAdapter(arViewAdapter);
        // Nested scrolling is off on both lists so they move with the outer ScrollView instead of
        // scrolling on their own.
        rwAr.setNestedScrollingEnabled(false);


        rwVideo.setLayoutManager(new LinearLayoutManager(this));
        vipExamRoomAdapter = new VipExamRoomAdapter(this);
        rwVideo.setAdapter(vipExamRoomAdapter);
        rwVideo.setNestedScrollingEnabled(false);
    }


    private void loadData() {

        HttpUtils.get(HttpUrl.getInstance().BUY_VIDEO_GOODS, "VIP已购视频", new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                mRefresh.setRefreshing(false); //刷新结束
                VipMyVideoActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // Only code 200 counts as success; any other code shows the server message as a
                // toast and leaves the current lists unchanged.
                if (response.optInt("code") == 200) {
                    JSONObject data = response.optJSONObject("data");
                    // Either part may parse to null. A null AR result makes refreshView hide the
                    // AR section. A null video list skips refreshView entirely, so both sections
                    // stay as they were.
                    buyArGoods = (ArGoodsBean) AbJsonUtil.fromJson(data.optString("buyArGoods"), ArGoodsBean.class);
                    buyVideoGoods = (ArrayList<VipGoodsBean>) AbJsonUtil.fromJson(data.optString("buyVideoGoods"), new TypeToken<ArrayList<VipGoodsBean>>() {
                    });
                    if (buyVideoGoods != null) {
                        refreshView();
                    }
                } else {
                    AbToastUtil.showToast(context, response.optString("message"));
                }
                // Runs after either branch, so refreshing and the dialog end whether or not the
                // server reported success.
                mRefresh.setRefreshing(false); //刷新结束
                VipMyVideoActivity.this.dismissLoadingDialog();

            }
        });

    }

    private void refreshView() {
        //视频列表刷新
        //如果没有已购买的视频列表，则显示未购买界面；如果有购买内容，显示已购买内容
        if (buyVideoGoods.size() == 0) {
            ll_hint.setVisibility(View.VISIBLE);
            // Passing null empties the video adapter so no items from an earlier load remain.
            vipExamRoomAdapter.notifyDataSetChanged(null);
        } else {
            ll_hint.setVisibility(View.GONE);
            vipExamRoomAdapter.notifyDataSetChanged(buyVideoGoods);

        }



        //已购买ar全景图列表
        if(buyArGoods!=null){  //已购买ar全景图
            // Purchased AR goods hide the hint again even when the video list is empty, so the
            // hint stays visible only when there are no videos and no AR goods.
            ll_hint.setVisibility(View.GONE);
            ll_ar_parent.setVisibility(View.VISIBLE);  //显示已购ar全景图布局
            tvArTitle.setText(buyArGoods.getGoodsTitle());


            recom_ar_data.clear();
            // Example: with 6 AR items the button is shown, the backing list gets the first 2, and
            // setSeeMore(0, false) draws the collapsed state; with 4 or fewer items every one is
            // shown and the button is hidden.
            if (buyArGoods.getArList().size() > 4) {  //如果列表数量大于 4 个，底部显示展开布局
                tv_ar_see_more.setVisibility(View.VISIBLE);  //显示列表展开布局
                recom_ar_data.addAll(buyArGoods.getArList().subList(0, 2));
                isArSeeMore = true;
                setSeeMore(0, false);
            } else {
                tv_ar_see_more.setVisibility(View.GONE);
                recom_ar_data.addAll(buyArGoods.getArList());
            }
            // Hands the adapter recom_ar_data, which holds either the first two items or the whole
            // list.
            arViewAdapter.setData(recom_ar_data);


        }else{  //未购买ar全景图
            ll_ar_parent.setVisibility(View.GONE);   //隐藏已购ar全景图布局
        }

    }




    /**
     * Starts the scene activity with the scene name under "sence" and the fixed object name "Main
     * Camera" under "senceObjName"; these keys must match what that activity reads.
     */
    private void toU3D(String sence) {
        Intent intent = new Intent(this, SecondActivity.class);
        intent.putExtra("sence", sence);
        intent.putExtra("senceObjName", "Main Camera");
        startActivity(intent);
    }




    /**
     * 切换列表的展开/收起显示。
     * isArSeeMore 为 true 时列表收起（只显示前两项，按钮显示“展开”），
     * 为 false 时列表全部显示（按钮显示“收起”）
     *
     * @param type      列表类型，0 为ar列表
     * @param isReverse 是否先切换展开状态
     */
    public void setSeeMore(int type, boolean isReverse) {
        // Only type 0 is handled; any other type leaves the screen unchanged.
        switch (type) {
            case 0:       //ar列表展开及收起
                if (isReverse) {
                    isArSeeMore = !isArSeeMore;
                }

                if (isArSeeMore) {
                    //收起状态，按钮显示展开
                    tv_ar_see_more.setText("展开");
                    // Bounds are set to the drawable's minimum size because setCompoundDrawables,
                    // unlike the intrinsic-bounds variant, draws nothing without bounds.
                    Drawable drawable = getResources().getDrawable(R.mipmap.more_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_ar_see_more.setCompoundDrawables(null, null, drawable, null);
                    // The collapsed view shows the first two items and needs buyArGoods to be
                    // non-null with at least two items. That holds when refreshView calls it with
                    // more than 4 items, or when the button it made visible is tapped.
                    arViewAdapter.setData(buyArGoods.getArList().subList(0, 2));
                } else {
                    tv_ar_see_more.setText("收起");
                    Drawable drawable = getResources().getDrawable(R.mipmap.more_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_ar_see_more.setCompoundDrawables(null, null, drawable, null);
                    arViewAdapter.setData(buyArGoods.getArList());
                }
                break;
            default:
                break;
        }
    }

}
