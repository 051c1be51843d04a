/*
 * Shows one VIP question package and lets the user buy it or open the goods it contains. On each
 * resume, loadData posts goodsId to the package-info endpoint and parses the "data" object into
 * VipPackageDetailsBean. refreshView then fills the prices, text, banner pager, description
 * images, goods rows and recommendations. initView saves the buy button's default look and
 * listener so that refreshView can switch between the bought and buyable states on every load.
 * Buying opens OrderConfirmActivity with request code 11, and a RESULT_OK for that code closes
 * this screen.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.bean.VipPackageDetailsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.practice.StartRealTestActivity;
import com.brilavio.driverschool.maininterface.activity.vip.OrderConfirmActivity;
import com.brilavio.driverschool.maininterface.adapter.ImageListAdapter;
import com.brilavio.driverschool.maininterface.adapter.ImagePagerAdapter;
import com.brilavio.driverschool.maininterface.adapter.RecommendAdapter;
import com.brilavio.driverschool.maininterface.adapter.VipPackageDescAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.view.MyViewPager;
import com.brilavio.driverschool.view.dialog.CommonDialog;
import com.brilavio.driverschool.view.dialog.CustomDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vip题目服务包详情
 */
public class VipPackageDetailsActivity extends BaseFloatViewActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_real_price)
    TextView tv_real_price;
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    @BindView(R.id.tv_collar_roll)
    TextView tv_collar_roll;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_desc)
    TextView tv_title_desc;
    @BindView(R.id.tv_validity)
    TextView tv_validity;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.iv_desc_switch)
    ImageView iv_desc_switch;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.vp_img)
    MyViewPager vp_img;

    @BindView(R.id.ll_recommend)
    View ll_recommend;

    @BindView(R.id.rv_desc)
    RecyclerView rv_desc;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;

    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.rv_desc_img)
    RecyclerView rv_desc_img;
    @BindView(R.id.fl_desc_img)
    FrameLayout fl_desc_img;

    private VipPackageDescAdapter vipPackageDescAdapter;
    private ImagePagerAdapter imagePagerAdapter;
    private ImageListAdapter descImageAdapter;
    private RecommendAdapter recommendAdapter;

    /**
     * Taken from the "goodsID" extra, and replaced when a recommendation that is not bought is
     * tapped. loadData posts this id and createOrder forwards it, so after such a tap both use the
     * new package.
     */
    private String goodsId;
    /**
     * Package info from the latest successful load, or null until then or when the response has
     * none.
     */
    VipGoodsBean vipPackageBean;
    /**
     * Call dialog, built on the first showCallDialog call and reused after that.
     */
    private CustomDialog dialog;
    /**
     * The buy button's initial text, background, text colours and click listener.
     */
    private CharSequence buyText;
    private Drawable buyBackground;
    private ColorStateList buyTextColors;
    /**
     * Kept as a field because refreshView removes the button's listener for a bought package and
     * must be able to attach it again later.
     */
    private View.OnClickListener buyClickListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the content view already exists when the
        // base onCreate runs.
        setContentView(R.layout.activity_vip_package_details);
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        // Nothing loads here: onResume calls loadData, which does nothing while this extra is
        // absent.
        goodsId = getIntent().getStringExtra("goodsID");

        initView();
        initListener();

    }

    /**
     * Runs before any data arrives, so the saved buy text, background and colours are the layout's
     * defaults and not the bought look that refreshView may apply later.
     */
    private void initView() {
        imagePagerAdapter = new ImagePagerAdapter(this);
        vp_img.setAdapter(imagePagerAdapter);

        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        buyText = tv_buy.getText();
        buyBackground = tv_buy.getBackground();
        buyTextColors = tv_buy.getTextColors();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        rv_desc.setLayoutManager(mLinearLayoutManager);
        rv_desc.setHasFixedSize(true);
        // With nested scrolling off and auto-measure on, the description list sizes itself to its
        // rows instead of scrolling on its own.
        rv_desc.setNestedScrollingEnabled(false);
        vipPackageDescAdapter = new VipPackageDescAdapter(context);
        rv_desc.setAdapter(vipPackageDescAdapter);

        LinearLayoutManager mLinearLayoutManager2 = new LinearLayoutManager(this);
        rv_desc_img.setLayoutManager(mLinearLayoutManager2);
        descImageAdapter = new ImageListAdapter(context,0.95f);
        rv_desc_img.setAdapter(descImageAdapter);

        LinearLayoutManager mLinearLayoutManager3 = new LinearLayoutManager(context);
        // Recommendations are laid out as a horizontal strip.
        mLinearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_recommend.setLayoutManager(mLinearLayoutManager3);
        recommendAdapter = new RecommendAdapter(context);
        rv_recommend.setAdapter(recommendAdapter);
    }

    /**
     * Must run after initView because it sets listeners on vipPackageDescAdapter and
     * recommendAdapter, which initView creates; in the other order those calls would hit null.
     */
    private void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_collar_roll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog();
            }
        });
        // Only when checkLogin passes does the user see the no-refund notice; confirming it calls
        // createOrder, and cancelling does nothing.
        buyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context.checkLogin()){
                    CommonDialog dialog = new CommonDialog(context,"您好,因VIP课程属于虚拟商品,一经开通,不支持退款。");
                    dialog.setTitle("温馨提示");
                    dialog.setConfirmText("去购买");
                    dialog.showCancelText();
                    dialog.show(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            createOrder();
                        }
                    });
                }
            }
        };
        tv_buy.setOnClickListener(buyClickListener);

        iv_desc_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A max of 3 lines is the collapsed state. Expanding lifts the cap to 999 and lets
                // the image frame wrap its content; collapsing sets 3 lines and a zero-height
                // frame, which hides the description images. The casts require fl_desc_img to sit
                // directly in a LinearLayout.
                if (tv_desc.getMaxLines() == 3){
                    tv_desc.setMaxLines(999);
                    iv_desc_switch.setImageResource(R.mipmap.icon_paid_desc_close);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_desc_img.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    fl_desc_img.setLayoutParams(layoutParams);
                }else{
                    tv_desc.setMaxLines(3);
                    iv_desc_switch.setImageResource(R.mipmap.icon_paid_desc_open);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_desc_img.getLayoutParams();
                    layoutParams.height = 0;
                    fl_desc_img.setLayoutParams(layoutParams);
                }
            }
        });

        // A bought item is routed by goods type. Types "21" and "24" open StartRealTestActivity
        // with subjectType "1" or "4", unless isTimeStudy for that subject returns true. Any other
        // bought type opens VipQuestionsStartActivity with its order question id, goods id and
        // title. An item that is not bought opens VipGoodsDetailsActivity only when its status is
        // 1; otherwise the tap does nothing.
        vipPackageDescAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean vipCommodityBean = vipPackageDescAdapter.getItemData(position);
                Bundle bundle = new Bundle();
                if (vipCommodityBean.getIsBuy() == 1){
                    switch (vipCommodityBean.getGoodsType()){
                        case "21":
                            if (isTimeStudy("1"))
                                return;
                            bundle.putString("subjectType","1");
                            startActivity(bundle, StartRealTestActivity.class);
                            break;
                        case "24":
                            if (isTimeStudy("4"))
                                return;
                            bundle.putString("subjectType","4");
                            startActivity(bundle, StartRealTestActivity.class);
                            break;
                        default:
                            bundle.putString("order_question_id",vipCommodityBean.getOrderQuestionID());
                            bundle.putString("goods_id",vipCommodityBean.getGoodsID());
                            bundle.putString("title",vipCommodityBean.getGoodsTitle() );
                            startActivity(bundle, VipQuestionsStartActivity.class);
                    }
                }else if (vipCommodityBean.getGoodsStatus() == 1) {
                    bundle.putString("goodsID", vipCommodityBean.getGoodsID());
                    startActivity(bundle, VipGoodsDetailsActivity.class);
                }
            }
        });

        recommendAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean vipCommodityBean = recommendAdapter.getItemData(position);
                // A bought recommendation opens a new instance of this screen on top. One that is
                // not bought is reloaded into this screen, so back still returns to whatever
                // opened it.
                if (vipCommodityBean.getIsBuy() == 1){
                    Intent intent = new Intent(context,VipPackageDetailsActivity.class);
                    intent.putExtra("goodsID",vipCommodityBean.getGoodsID());
                    startActivity(intent);
                }else{
                    goodsId = vipCommodityBean.getGoodsID();
                    loadData();
                }
            }
        });
    }

    /**
     * Request code 11 must match the check in onActivityResult, which closes this screen after a
     * successful order.
     */
    private void createOrder(){
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("goodsID",goodsId);
        startActivityForResult(intent,11);
    }

    /**
     * On a network error only the loading dialog is dismissed, and whatever is on screen stays. A
     * response code other than 200 shows the server's "message" as a toast. The dialog is
     * dismissed on both response branches.
     */
    private void loadData(){
        if (goodsId == null)
            return;
        loadingDialog.setMessage("加载中...");
        Map<String,String> map = new HashMap<>();
        String url = HttpUrl.getInstance().GOODS_PACKAGE_INFO;

        map.put("goods_id",goodsId);
        HttpUtils.post(url, "VIP题目服务包详情", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if(response.optInt("code") == 200 ){
                    JSONObject data = response.optJSONObject("data");
                    VipPackageDetailsBean packageDetailsBean = AbJsonUtil.fromJson(data.toString(),VipPackageDetailsBean.class);
                    refreshView(packageDetailsBean);
                }else{
                    AbToastUtil.showToast(context,response.optString("message"));
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Package info, goods rows and recommendations are handled separately. For example, a response
     * with no package info still updates the two lists, but leaves the prices, text and buy button
     * as they were.
     */
    private void refreshView(VipPackageDetailsBean packageDetailsBean){
        if (packageDetailsBean == null)
            return;
        vipPackageBean = packageDetailsBean.getPackageInfo();
        ArrayList<VipGoodsBean> goodsList = packageDetailsBean.getGoodsList();
        if (vipPackageBean != null){
            tv_original_price.setText("原价："+vipPackageBean.getGoodsOriginalAmount());
            tv_real_price.setText("￥"+vipPackageBean.getGoodsAmount());
            tv_title.setText(vipPackageBean.getGoodsTitle());
            tv_title_desc.setText(vipPackageBean.getGoodsBrief());
            tv_desc.setText(vipPackageBean.getGoodsDesc());
            tv_validity.setText("有效期："+vipPackageBean.getGoodsValidity());

            // A non-empty banner list is preferred; otherwise the pager falls back to the cover
            // image.
            if (vipPackageBean.getBannerList() != null && vipPackageBean.getBannerList().size() > 0) {
                imagePagerAdapter.addDate(vipPackageBean.getBannerList());
            } else {
                imagePagerAdapter.addDate(vipPackageBean.getGoodsCoverImg());
            }
            // Goes back to the first page, since a reload for another package may leave the pager
            // on a page index from the previous data.
            vp_img.setCurrentItem(0);
            // Swiping is allowed only when the adapter count is above 1: one cover image gives a
            // count of 1 and a fixed pager.
            vp_img.setScrollble(imagePagerAdapter.getCount() > 1);
            // For a bought package the buy button is shown as done and its click listener is
            // removed; otherwise its first text, look and listener are restored.
            if (vipPackageBean.getIsBuy() == 1){
                tv_buy.setText("已购买");
                tv_buy.setBackgroundResource(R.drawable.shape_vipar_buy_over_button);
                tv_buy.setTextColor(getResources().getColor(R.color.text_gray));
                tv_buy.setOnClickListener(null);
            }else{
                tv_buy.setText(buyText);
                tv_buy.setBackground(buyBackground);
                tv_buy.setTextColor(buyTextColors);
                tv_buy.setOnClickListener(buyClickListener);
            }
            // An empty or null list empties the images; an empty or null goodsList below keeps the
            // rows shown.
            if (vipPackageBean.getDescImageList() != null && vipPackageBean.getDescImageList().size() > 0){
                descImageAdapter.setData(vipPackageBean.getDescImageList());
            }else{
                descImageAdapter.setData(new ArrayList<>());
            }
        }
        if (goodsList != null && goodsList.size() > 0){
            vipPackageDescAdapter.notifyDataSetChanged(goodsList);
        }
        // With no recommendations the whole section is hidden, rather than left showing a stale
        // list.
        if (packageDetailsBean.getGoodsRecommend() != null && packageDetailsBean.getGoodsRecommend().size() > 0){
            ll_recommend.setVisibility(View.VISIBLE);
            recommendAdapter.notifyDataSetChanged(packageDetailsBean.getGoodsRecommend());
        }else{
            ll_recommend.setVisibility(View.GONE);
        }
    }

    /**
     * On the first call the dialog is built with a cancel button that only dismisses it and a
     * confirm button that opens the dialer. ACTION_DIAL fills in the number without placing the
     * call, and the dialog is then dismissed. Later calls only show it again.
     */
    private void showCallDialog(){
        if (dialog == null){
            dialog = new CustomDialog(this);
            dialog.setTipTitle("拨打客服电话");
            dialog.setTipContent("020-55501234");
            dialog.setLeftBtn("取消");
            dialog.setRightBtn("确定");
            dialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent_call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02055501234"));
                    intent_call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent_call);
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves this screen open, and the onResume that follows reloads it, so a
        // changed bought state is picked up.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate, so returning from an
        // order or goods screen refreshes the prices and bought states.
        loadData();
    }
}
