/*
 * Builds the subject-two recommendation page. On each onResume and each pull-to-refresh it fetches
 * VIPHOME, parses the response's data object into a RecommendVipBean and hands it to refreshView.
 * refreshView fills an AR product card, the video goods list in TwoSubjectsAdapter and an article
 * list backed by info_data. Clicks on goods, articles and the card start detail activities with
 * the ids they need, and the mini-program image opens a WeChat mini program through the WeChat
 * open SDK. When a response is flagged as an activity, the listener given to setOnIsActionListener
 * is called, so that listener must be set before the first response arrives.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.ExamTechBean;
import com.brilavio.driverschool.bean.RecommendVipBean;
import com.brilavio.driverschool.bean.VideoListBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.maininterface.activity.vip.ARDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipExamRoomVideoActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipSkillListActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipVideoDetailActivity;
import com.brilavio.driverschool.maininterface.adapter.TwoSubjectsAdapter;
import com.brilavio.driverschool.maininterface.adapter.VipSkillListAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TwoSubjectsFragment extends BaseFragment {
    @BindView(R.id.rv_two)
    RecyclerView rv_two;
    TwoSubjectsAdapter twoSubjectsAdapter;
    @BindView(R.id.iv_mini)
    ImageView iv_mini;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.rv_vip_toutiao)
    RecyclerView rv_vip_toutiao;
    private VipSkillListAdapter lv_adapter;
    /**
     * Shared by the article adapter and its click handler. refreshView clears and refills it, and
     * toSkillDetail indexes it by adapter position, so both always read the same contents.
     */
    List<ExamTechBean.ArticleBean> info_data = new ArrayList<>();
    @BindView(R.id.tv_more_video)
    TextView tv_more_video;
    @BindView(R.id.iv_ar_image)
    ImageView iv_ar_image;
    @BindView(R.id.tv_ar_buy)
    TextView tv_ar_buy;
    @BindView(R.id.tv_ar_buy_over)
    TextView tv_ar_buy_over;
    @BindView(R.id.tv_ar_original)
    TextView tv_ar_original;
    @BindView(R.id.v_ar_original_line)
    View v_ar_original_line;
    @BindView(R.id.tv_ar_price)
    TextView tv_ar_price;
    @BindView(R.id.tv_ar_original_tag)
    TextView tv_ar_original_tag;
    private OnIsActionListener onIsActionListener;
    /**
     * Last parsed response, overwritten on every successful load.
     */
    private RecommendVipBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two_subjects;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rv_two.setLayoutManager(new LinearLayoutManager(getContext()));
        twoSubjectsAdapter = new TwoSubjectsAdapter(getContext());
        rv_two.setAdapter(twoSubjectsAdapter);
        rv_two.setNestedScrollingEnabled(false);

        mRefresh.setLoadMoreEnabled(false);


        rv_vip_toutiao.setLayoutManager(new LinearLayoutManager(context));
        lv_adapter = new VipSkillListAdapter(context);
        lv_adapter.setmVipSkillAdapterInterface(new VipSkillListAdapter.VipSkillAdapterInterface() {
            @Override
            public void toSkillDetail(int position) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("type", 1);
                // The detail URL is the article page with the article id as the art_id query
                // parameter.
                intent.putExtra("webviewURL", HttpUrl.getInstance().EXAMTECH_DETAIL + "?art_id=" + info_data.get(position).getArtID());
                intent.putExtra("title", info_data.get(position).getTitle());
                intent.putExtra("desc", info_data.get(position).getDesc());
                // Only the first cover image is passed, and only when the list exists and is
                // non-empty.
                if (info_data.get(position).getCoverImage() != null && info_data.get(position).getCoverImage().size() > 0) {
                    intent.putExtra("coverImage", info_data.get(position).getCoverImage().get(0));
                }
                startActivity(intent);
            }
        });
        rv_vip_toutiao.setAdapter(lv_adapter);
        rv_vip_toutiao.setNestedScrollingEnabled(false);

        initListener();

    }

    private void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        twoSubjectsAdapter.setOnBuyClickListener(new TwoSubjectsAdapter.OnBuyClickListener() {
            @Override
            public void onClick(VipGoodsBean videoGoodsBean) {
                Intent intent = new Intent(context, VipVideoDetailActivity.class);
                intent.putExtra("goodsID", videoGoodsBean.getGoodsID());
                // A goods item not yet bought (isBuy 0) opens in try-to-see mode. The first entry
                // of its video list is the one opened, so that list must not be empty.
                intent.putExtra("isTryToSee", videoGoodsBean.getIsBuy() == 0);
                intent.putExtra("videoID", videoGoodsBean.getVideoList().get(0).getVideoID());
                startActivity(intent);
            }

        });
        twoSubjectsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the item from the adapter by position and sends the same extras as the buy
                // button above.
                VipGoodsBean videoGoodsBean = twoSubjectsAdapter.getItemData(position);

                Intent intent = new Intent(context, VipVideoDetailActivity.class);
                intent.putExtra("goodsID", videoGoodsBean.getGoodsID());
                intent.putExtra("isTryToSee", videoGoodsBean.getIsBuy() == 0);
                intent.putExtra("videoID", videoGoodsBean.getVideoList().get(0).getVideoID());
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        // Both callbacks stop the spinner. Their null checks skip view work when the bound views
        // are no longer set, for example when a reply arrives after the view is gone.
        HttpUtils.get(HttpUrl.getInstance().VIPHOME, "科目二", new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }


            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }

                // Only code 200 counts as success. Any other code shows the server's message as a
                // toast and leaves the page unchanged.
                if (response.optInt("code") == 200) {
                    // The parsed bean is kept in data even when the views are no longer set and
                    // nothing is rendered.
                    data = AbJsonUtil.fromJson(response.optJSONObject("data").toString(), RecommendVipBean.class);
                    if (data != null && mRefresh != null) {
                        refreshView(data);
                    }
                } else {
                    AbToastUtil.showToast(context, response.optString("message"));
                }
            }
        });
    }

    private void refreshView(final RecommendVipBean recommendVipBean) {
        // isBuy 1 swaps the buy button for the bought label; any other value shows the buy button.
        if (recommendVipBean.getArGoods().getIsBuy() == 1) {
            tv_ar_buy.setVisibility(View.GONE);
            tv_ar_buy_over.setVisibility(View.VISIBLE);
        } else {
            tv_ar_buy.setVisibility(View.VISIBLE);
            tv_ar_buy_over.setVisibility(View.GONE);
        }
        // If no listener has been set, this call throws when an activity-flagged response arrives.
        if (recommendVipBean.isActivity()) {
            onIsActionListener.onCallback();
        }
        Tool.getInstance().loadImage(context, recommendVipBean.getArGoods().getGoodsCoverImg(), iv_ar_image);
        tv_ar_price.setText(recommendVipBean.getArGoods().getGoodsAmount());
        // The original price, its line and its tag are hidden but keep their layout space when the
        // original amount is empty or equals the current amount, e.g. "99" against "99". An
        // original of "129" against "99" shows all three, with "129".
        if (TextUtils.isEmpty(recommendVipBean.getArGoods().getGoodsOriginalAmount()) || TextUtils.equals(recommendVipBean.getArGoods().getGoodsOriginalAmount(), recommendVipBean.getArGoods().getGoodsAmount())) {
            tv_ar_original.setVisibility(View.INVISIBLE);
            v_ar_original_line.setVisibility(View.INVISIBLE);
            tv_ar_original_tag.setVisibility(View.INVISIBLE);
        } else {
            tv_ar_original.setVisibility(View.VISIBLE);
            v_ar_original_line.setVisibility(View.VISIBLE);
            tv_ar_original_tag.setVisibility(View.VISIBLE);
            tv_ar_original.setText(recommendVipBean.getArGoods().getGoodsOriginalAmount());
        }
        // The adapter takes the video goods list, and both goods click handlers read their items
        // back from it.
        twoSubjectsAdapter.notifyDataSetChanged(recommendVipBean.getVideoGoods());
        // A non-empty article list shows the header, the see-more link and the list; an empty one
        // hides all three. getArticle must not return null here.
        if (recommendVipBean.getArticle().size() > 0) {
            view.findViewById(R.id.tv_toutiao).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_news_seemore).setVisibility(View.VISIBLE);
            rv_vip_toutiao.setVisibility(View.VISIBLE);
            // Copies into info_data rather than switching to the bean's list, so the adapter and
            // the click handler keep sharing one list instance.
            info_data.clear();
            info_data.addAll(recommendVipBean.getArticle());
            lv_adapter.setData(info_data);
            lv_adapter.notifyDataSetChanged();
        } else {
            rv_vip_toutiao.setVisibility(View.GONE);
            view.findViewById(R.id.tv_toutiao).setVisibility(View.GONE);
            view.findViewById(R.id.tv_news_seemore).setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_mini, R.id.tv_news_seemore, R.id.tv_more_video, R.id.tv_ar_buy, R.id.ll_ar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mini:
                startWXMini();
                break;
            case R.id.tv_news_seemore:
                startActivity(VipSkillListActivity.class);
                break;
            case R.id.tv_more_video:
                Bundle bundle = new Bundle();
                // Passes subject code "2", matching the subject tag used when loading this page.
                bundle.putString("subjectType", "2");
                startActivity(bundle, VipExamRoomVideoActivity.class);
                break;
            // Both the buy button and the whole AR card open the same details screen.
            case R.id.tv_ar_buy:
            case R.id.ll_ar:
                startActivity(ARDetailsActivity.class);
                break;
        }
    }

    /**
     * Builds a launch request for the release build of a mini program at a fixed page path and
     * sends it through an IWXAPI created with the app id. The result of sendReq is not checked.
     */
    private void startWXMini() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
        req.path = "/pages/third-party/party";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a purchase made on another screen shows up as bought on
        // return.
        loadData();
    }

    public void setOnIsActionListener(OnIsActionListener onIsActionListener) {
        this.onIsActionListener = onIsActionListener;
    }

    /**
     * Called from refreshView when a loaded response is flagged as an activity; the host decides
     * what to do with it.
     */
    public interface OnIsActionListener {
        void onCallback();
    }

}
