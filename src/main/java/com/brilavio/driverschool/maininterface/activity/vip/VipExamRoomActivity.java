/*
 * Shows the VIP home screen: a one-image banner, a ticker of recent purchases, the AR scene
 * package, video packages and an article list, all filled from one VIPHOME response. getData runs
 * on every onResume and on pull-to-refresh; it parses the response into data, and setData rebuilds
 * each section from it. Click handlers read data to decide whether to open scenes or videos or to
 * show a buy prompt. Buying goes through createOrder, which needs a stored user id and opens order
 * confirmation on success. Two SharedPreferences flags decide whether the AR and public-account
 * reminder badges are shown.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.bean.ArListBean;
import com.brilavio.driverschool.bean.ExamTechBean;
import com.brilavio.driverschool.bean.RecommendVipBean;
import com.brilavio.driverschool.bean.VideoListBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.maininterface.activity.vip.ar.SecondActivity;
import com.brilavio.driverschool.maininterface.adapter.VipARGridRycViewAdapter;
import com.brilavio.driverschool.maininterface.adapter.VipExamRoomAdapter;
import com.brilavio.driverschool.maininterface.adapter.VipRollInfoAdapter;
import com.brilavio.driverschool.maininterface.adapter.VipSkillListAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.AutoScrollLayoutManager;
import com.brilavio.driverschool.view.GridDividerItemDecoration;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.VipExamRoomItemView;
import com.brilavio.driverschool.view.dialog.ThePublicDialog;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vip首页
 */
@Deprecated
public class VipExamRoomActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.titleview)
    TitleView titleview;
    @BindView(R.id.tv_ar_title)
    TextView tvArTitle;
    @BindView(R.id.rl_ar_see)
    RelativeLayout btArSee;
    @BindView(R.id.bt_ar_buy)
    TextView btArBuy;
    @BindView(R.id.bt_ar_buy_over)
    TextView btArBuyOver;
    @BindView(R.id.rw_ar)
    RecyclerView rwAr;
    @BindView(R.id.rw_video)
    RecyclerView rwVideo;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.rv_vip_roll_info)
    RecyclerView rv_vip_roll_info;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_ar_seemore)
    TextView tv_ar_seemore;
    @BindView(R.id.tv_ar_remind)
    TextView tv_ar_remind;
    @BindView(R.id.tv_the_public_remind)
    TextView tv_the_public_remind;
    @BindView(R.id.rv_vip_toutiao)
    RecyclerView rv_vip_toutiao;
    private VipSkillListAdapter lv_adapter;
    private VipRollInfoAdapter vipRollInfoAdapter;
    private RecommendVipBean data;
    private VipARGridRycViewAdapter arViewAdapter;
    private VipExamRoomAdapter vipExamRoomAdapter;
    /**
     * AR items handed to the grid: all of them, or only the first two when the list has more than
     * four.
     */
    List<ArListBean> recom_ar_data = new ArrayList<>();
    /**
     * Copy of the article list; the detail click handler indexes into it, so it has to match the
     * list shown.
     */
    List<ExamTechBean.ArticleBean> info_data = new ArrayList<>();
    /**
     * Banner sources; initLunbotu adds its single entry here.
     */
    List<String> picUrl = new ArrayList<>();
    /**
     * true means the AR grid is collapsed to two items; each see-more click flips it through
     * setSeeMore.
     */
    private boolean isArSeeMore = true;

    /**
     * Views are bound before initView, which uses the bound fields at once; no data is loaded
     * here, since onResume does that.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_main);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Both callbacks stop the refresh indicator first. Each response replaces data, even a null
     * parse result, but setData runs only for a non-null one, so in that case the screen keeps its
     * previous content.
     */
    private void getData() {
        HttpUtils.get(HttpUrl.getInstance().VIPHOME, "VIP推荐首页", new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                onComplete();
            }

            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                onComplete();
                data = (RecommendVipBean) AbJsonUtil.fromJson(object.optJSONObject("data").toString(), RecommendVipBean.class);
                if (data != null) {
                    setData();
                }
            }
        });
    }

    /**
     * Fetches each time the activity comes to the foreground, including the first start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Stops both the refresh and load-more indicators, although load-more is switched off in
     * initView.
     */
    private void onComplete() {
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mRefresh.setLoadingMore(false);
        }
    }


    private void initView() {
        titleview.showCenterLayout(0, "考场实景", null);
        titleview.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Checks the inherited userID as it stands; unlike createOrder, it does not reread it from
        // preferences first.
        titleview.showRightLayout(true, 0, "已购视频", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.getInstance().isEmpty(userID)) {
                    toLogin();
                } else {
                    startActivity(VipMyVideoActivity.class);
                }
            }
        });

        // A flag of "0", which is also the default when none is stored, shows the badge, and any
        // other value hides it. The flags are written as "1" when the AR scene is bought or
        // entered and when the public-account dialog opens. Since they are read only here, a flag
        // written by setData hides the badge only the next time initView runs.
        String vip_ar_remind = SharedPreferencesUtils.get("vip_ar_remind", "0");
        String vip_the_public_remind = SharedPreferencesUtils.get("vip_the_public_remind", "0");
        if (TextUtils.equals("0", vip_ar_remind)) {
            tv_ar_remind.setVisibility(View.VISIBLE);
        } else {
            tv_ar_remind.setVisibility(View.GONE);
        }
        if (TextUtils.equals("0", vip_the_public_remind)) {
            tv_the_public_remind.setVisibility(View.VISIBLE);
        } else {
            tv_the_public_remind.setVisibility(View.GONE);
        }

        mRefresh.setOnRefreshListener(this);
        // Pull-to-refresh reloads through onRefresh; nothing here handles load-more, so it is
        // switched off.
        mRefresh.setLoadMoreEnabled(false);

        initLunbotu();

        rv_vip_roll_info.setLayoutManager(new AutoScrollLayoutManager(this));
        vipRollInfoAdapter = new VipRollInfoAdapter(this);
        rv_vip_roll_info.setAdapter(vipRollInfoAdapter);

        // One 10 dp white divider, added to the two-column AR grid.
        GridDividerItemDecoration dividerItemDecoration = new GridDividerItemDecoration(Tool.getInstance().dp2px(this, 10), getResources().getColor(R.color.white));

        GridLayoutManager arLayoutManager = new GridLayoutManager(this, 2);
        rwAr.setLayoutManager(arLayoutManager);
        rwAr.addItemDecoration(dividerItemDecoration);
        arViewAdapter = new VipARGridRycViewAdapter(this);
        rwAr.setAdapter(arViewAdapter);
        rwAr.setNestedScrollingEnabled(false);

        rwVideo.setLayoutManager(new LinearLayoutManager(this));
        vipExamRoomAdapter = new VipExamRoomAdapter(this);
        rwVideo.setAdapter(vipExamRoomAdapter);
        rwVideo.setNestedScrollingEnabled(false);

        // Grid positions 0–4 map to fixed scene names, with 1 opening sceneThree and 2 opening
        // sceneTwo; any position above 4 does nothing. When the AR package is not bought, a toast
        // asks the user to buy instead.
        arViewAdapter.setmGridRycItemInterface(new VipARGridRycViewAdapter.GridRycItemInterface() {
            @Override
            public void onclickItem(int item) {
                if (data.getArGoods().getIsBuy() == 1) {
                    switch (item) {
                        case 0: {
                            toU3D("sceneOne");
                            break;
                        }
                        case 1: {
                            toU3D("sceneThree");
                            break;
                        }
                        case 2: {
                            toU3D("sceneTwo");
                            break;
                        }
                        case 3: {
                            toU3D("sceneFive");
                            break;
                        }
                        case 4: {
                            toU3D("sceneFour");
                            break;
                        }
                    }
                } else {
                    AbToastUtil.showToast(VipExamRoomActivity.this, getString(R.string.tips_tobuyserver));
                }

            }
        });

        // A video opens if its package is bought or the tap is a trial view; the detail screen
        // receives the package id, the trial flag and the video id.
        vipExamRoomAdapter.setOnVideoItemClickListener(new VipExamRoomItemView.OnVideoItemClickListener() {
            @Override
            public void onClick(VipGoodsBean data, VideoListBean videoListBean, boolean tryToSee) {
                if (data.getIsBuy() != 1 && !tryToSee) {
                    AbToastUtil.showToast(context, getString(R.string.tips_tobuyserver));
                } else {
                    Intent intent = new Intent(context, VipVideoDetailActivity.class);
                    intent.putExtra("goodsID", data.getGoodsID());
                    intent.putExtra("isTryToSee", tryToSee);
                    intent.putExtra("videoID", videoListBean.getVideoID());
                    startActivity(intent);
                }
            }
        });

        // A null item is ignored; otherwise the package's own id and amount are passed to
        // createOrder.
        vipExamRoomAdapter.setOnBuyClickListener(new VipExamRoomItemView.OnBuyClickListener() {
            @Override
            public void onClick(VipGoodsBean item) {
                if (item != null) {
                    createOrder(item.getGoodsID(), item.getGoodsAmount());
                }
            }
        });

        rv_vip_toutiao.setLayoutManager(new LinearLayoutManager(this));
        lv_adapter = new VipSkillListAdapter(this);
        lv_adapter.setmVipSkillAdapterInterface(new VipSkillListAdapter.VipSkillAdapterInterface() {
            @Override
            public void toSkillDetail(int selectItem) {
                Intent intent = new Intent(VipExamRoomActivity.this, WebViewActivity.class);
                intent.putExtra("type", 1);
                // selectItem indexes info_data, which setData fills from the same article list it
                // gives the adapter.
                intent.putExtra("webviewURL", HttpUrl.getInstance().EXAMTECH_DETAIL + "?art_id=" + info_data.get(selectItem).getArtID());
                startActivity(intent);
            }
        });
        rv_vip_toutiao.setAdapter(lv_adapter);
        rv_vip_toutiao.setNestedScrollingEnabled(false);
    }

    /**
     * Sizes the banner to the full screen width at a 2.5:1 ratio; for example, a width of 1080 px
     * gives (int)(1080 / 2.5) = 432 px of height. The cast requires the banner's parent to be a
     * LinearLayout. initView is the only caller, so picUrl gets its single entry once.
     */
    private void initLunbotu() {
        if (banner != null) {
            int[] screenDisplay = Tool.getInstance().getScreenDisplay(this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
            layoutParams.width = screenDisplay[0];
            layoutParams.height = (int) (screenDisplay[0] / 2.5f);
            banner.setLayoutParams(layoutParams);
            /**
             * 设置banner样式
             */
            banner.setBannerStyle(1);
            /**
             * 设置图片加载器
             */
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Tool.getInstance().loadImageWithErrorAndPlaceholder(VipExamRoomActivity.this, (String) path, R.mipmap.vip_banner, R.mipmap.vip_banner, imageView);
                }
            });
            /**
             * 设置图片网址或地址的集合
             */
            picUrl.add("");
            banner.setImages(picUrl);
            /**
             * 设置轮播的动画效果
             */
            banner.setBannerAnimation(Transformer.Default);
            /**
             * 自动轮播、轮播间隔和指示器位置
             */
            banner.isAutoPlay(true);
            // Five seconds between pages.
            banner.setDelayTime(5000);
            banner.setIndicatorGravity(6);
            banner.start();
        }
    }


    /**
     * Background loop that every 3 s posts a smooth scroll of the purchase ticker to the next
     * position, starting at 3 and rising by one each time. The thread returns on its first wake-up
     * after the activity starts finishing. The posted runnable checks isFinishing again because it
     * runs later, on the UI thread, which is also the only place position is advanced.
     */
    private void scrollInfo() {
        new Thread() {
            int position = 3;

            @Override
            public void run() {
                while (position < Integer.MAX_VALUE) {
                    // An interrupt only cuts the current sleep short; the loop carries on.
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public synchronized void run() {
                            if (!isFinishing()) {
                                rv_vip_roll_info.smoothScrollToPosition(position);
                                position++;
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Rebuilds every section from data after each successful load, so each step must overwrite
     * whatever an earlier load left behind.
     */
    private void setData() {/**
     * AR场景
     */
        /**
         * 设置购买状态
         */
        if (data.getArGoods().getIsBuy() == 1) {
            // A bought AR package also stores the AR reminder flag as "1", and swaps the see and
            // buy buttons for the bought marker.
            SharedPreferencesUtils.put("vip_ar_remind", "1");
            btArSee.setVisibility(View.GONE);
            btArBuy.setVisibility(View.GONE);
            btArBuyOver.setVisibility(View.VISIBLE);
        } else {
            btArSee.setVisibility(View.VISIBLE);
            btArBuy.setVisibility(View.VISIBLE);
            btArBuyOver.setVisibility(View.GONE);
        }

        /**
         * 设置滚动数据
         */
        if (data.getNewBuy() != null && !data.getNewBuy().isEmpty()) {
            // The ticker thread starts only while the adapter is still empty, that is on the first
            // non-empty load, so later loads from onResume just replace the items without adding
            // threads. An empty or missing list hides the ticker, and later loads never make it
            // visible again.
            if (vipRollInfoAdapter.getItemCount() == 0) {
                vipRollInfoAdapter.setItems(data.getNewBuy());
                scrollInfo();
            } else {
                vipRollInfoAdapter.setItems(data.getNewBuy());
            }
        } else {
            rv_vip_roll_info.setVisibility(View.GONE);
        }

        tvArTitle.setText(data.getArGoods().getGoodsTitle());
        /**
         * 设置AR数据
         */
        recom_ar_data.clear();
        // More than four AR items start collapsed at two, with the toggle shown; for example, 6
        // items show 2 until "展开" is tapped. Four or fewer are all shown and the toggle is hidden.
        // isArSeeMore is reset, so every reload starts collapsed.
        if (data.getArGoods().getArList().size() > 4) {
            tv_ar_seemore.setVisibility(View.VISIBLE);
            recom_ar_data.addAll(data.getArGoods().getArList().subList(0, 2));
            isArSeeMore = true;
            setSeeMore(0, false);

        } else {
            tv_ar_seemore.setVisibility(View.GONE);
            recom_ar_data.addAll(data.getArGoods().getArList());
        }

        // In the collapsed case this sets the same two items that setSeeMore has just set.
        arViewAdapter.setData(recom_ar_data);

        vipExamRoomAdapter.notifyDataSetChanged(data.getVideoGoods());

        //资讯内容
        if (data.getArticle().size() > 0) {
            findViewById(R.id.tv_toutiao).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_news_seemore).setVisibility(View.VISIBLE);
            rv_vip_toutiao.setVisibility(View.VISIBLE);
            info_data.clear();
            info_data.addAll(data.getArticle());
            lv_adapter.setData(info_data);
            lv_adapter.notifyDataSetChanged();
        } else {
            rv_vip_toutiao.setVisibility(View.GONE);
            findViewById(R.id.tv_toutiao).setVisibility(View.GONE);
            findViewById(R.id.tv_news_seemore).setVisibility(View.GONE);
        }
    }

    /**
     * Rereads userID from preferences so the currently stored value is used; with no id the user
     * is sent to login and no request is made. Otherwise it posts goods_id and price. Code 200
     * opens order confirmation with the goods id and the returned data.orderID, and any other code
     * shows the server's message as a toast. The loading dialog is dismissed on both error and
     * response.
     */
    private void createOrder(final String goodID, final String price) {
        userID = SharedPreferencesUtils.get("userID", "");
        if (Tool.getInstance().isEmpty(userID)) {
            toLogin();
        } else {
            loadingDialog.setMessage("正在创建订单...");
            Map<String, String> params = new HashMap<>();
            params.put("goods_id", goodID);
            params.put("price", price);
            HttpUtils.post(HttpUrl.getInstance().VIP_CREATE_ORDER, "创建订单", params, new HttpCallBack() {
                @Override
                public void onError(Exception e) {
                    dismissLoadingDialog();
                }

                @Override
                public void onResponse(JSONObject response) throws JSONException, ParseException {
                    dismissLoadingDialog();
                    if (response.optInt("code") == 200) {
                        Intent intent = new Intent(VipExamRoomActivity.this, OrderConfirmActivity.class);
                        intent.putExtra("goodsID", goodID);
                        intent.putExtra("orderID", response.optJSONObject("data").optString("orderID"));
                        startActivity(intent);
                    } else {
                        AbToastUtil.showToast(VipExamRoomActivity.this, response.optString("message"));
                    }
                }
            });
        }
    }

    @OnClick({R.id.tv_news_seemore, R.id.bt_ar_buy, R.id.tv_more_video, R.id.rl_ar_see, R.id.tv_ar_seemore, R.id.bt_focus_the_public, R.id.iv_vip_oa})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_ar_buy:
                /**
                 * 立即购买AR
                 */
                if (data != null) {
                    // Buying from the AR card needs a loaded response that has an AR package;
                    // otherwise the tap does nothing.
                    if (data.getArGoods() != null)
                        createOrder(data.getArGoods().getGoodsID(), data.getArGoods().getGoodsAmount());
                }
                break;
            case R.id.iv_vip_oa:
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webviewURL", HttpUrl.getInstance().VIP_SUBJECTS_THREE);
                intent.putExtra("title", "科目三考场");
                startActivity(intent);
                break;
            // Always opens sceneOne with no purchase check here, and stores the AR badge flag as
            // "1" for later launches.
            case R.id.rl_ar_see:
                /**
                 * 进入AR场景
                 */
                tv_ar_remind.setVisibility(View.GONE);
                SharedPreferencesUtils.put("vip_ar_remind", "1");
                toU3D("sceneOne");
                break;
            case R.id.bt_focus_the_public:
                /**
                 * 点击进入公众号
                 */
                tv_the_public_remind.setVisibility(View.GONE);
                // The public-account badge flag is stored the first time the dialog is opened.
                SharedPreferencesUtils.put("vip_the_public_remind", "1");
                new ThePublicDialog(this).show();
                break;
            case R.id.tv_more_video:
                startActivity(VipExamRoomVideoActivity.class);
                break;
            case R.id.tv_news_seemore:
                startActivity(new Intent(this, VipSkillListActivity.class));
                break;
            case R.id.tv_ar_seemore:
                // Switches between the two-item view and the full AR list.
                setSeeMore(0, true);
                break;
        }
    }

    /**
     * Only type 0, the AR grid, is handled. When isClick is true the state is flipped first;
     * otherwise the current state is simply applied again. Collapsed shows "展开" with a down arrow
     * and the first two AR items, while expanded shows "收起" with an up arrow and every item. data
     * must be loaded with at least two AR items, which holds because setData shows the toggle only
     * for more than four.
     */
    public void setSeeMore(int type, boolean isClick) {
        if (type == 0) {
            /**
             * AR
             */
            if (isClick) {
                isArSeeMore = !isArSeeMore;
            }
            if (isArSeeMore) {
                tv_ar_seemore.setText("展开");
                Drawable seemore = getResources().getDrawable(R.mipmap.more_down);
                // setCompoundDrawables draws only with bounds set, so the drawable's own minimum
                // size is used.
                seemore.setBounds(0, 0, seemore.getMinimumWidth(), seemore.getMinimumHeight());
                tv_ar_seemore.setCompoundDrawables(null, null, seemore, null);
                arViewAdapter.setData(data.getArGoods().getArList().subList(0, 2));
            } else {
                tv_ar_seemore.setText("收起");
                Drawable seemore = getResources().getDrawable(R.mipmap.more_up);
                seemore.setBounds(0, 0, seemore.getMinimumWidth(), seemore.getMinimumHeight());
                tv_ar_seemore.setCompoundDrawables(null, null, seemore, null);
                arViewAdapter.setData(data.getArGoods().getArList());
            }

        }
    }

    /**
     * Starts SecondActivity with the scene name and the fixed object name "Main Camera" as extras.
     */
    private void toU3D(String sence) {
        Intent intent = new Intent(this, SecondActivity.class);
        intent.putExtra("sence", sence);
        intent.putExtra("senceObjName", "Main Camera");
        startActivity(intent);
    }
}
