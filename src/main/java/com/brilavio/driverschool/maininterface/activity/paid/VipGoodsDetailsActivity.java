/*
 * Shows one VIP goods item fetched from the server by id, and lets the user expand its
 * description, call customer service, buy it, or move on to recommended goods. onCreate reads the
 * id and builds the adapters and listeners. Each onResume posts the id to the goods-detail URL and
 * stores the parsed reply in data; refreshView then copies it into the views and sets the buy
 * button's state. Buying passes a login check and a no-refund confirmation, then opens
 * OrderConfirmActivity for a result, and a RESULT_OK closes this screen. A recommend click can
 * change goodsId and reload this same screen in place.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.brilavio.driverschool.bean.VipQuestionsDetailBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.practice.StartRealTestActivity;
import com.brilavio.driverschool.maininterface.activity.vip.OrderConfirmActivity;
import com.brilavio.driverschool.maininterface.adapter.ImageListAdapter;
import com.brilavio.driverschool.maininterface.adapter.ImagePagerAdapter;
import com.brilavio.driverschool.maininterface.adapter.RecommendAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.Tool;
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
 * 商品详情
 */
public class VipGoodsDetailsActivity extends BaseFloatViewActivity {
    
    @BindView(R.id.iv_back)
    ImageView  iv_back;
    @BindView(R.id.vp_img)
    MyViewPager  vp_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_desc)
    TextView tv_title_desc;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.iv_desc_switch)
    ImageView iv_desc_switch;
    @BindView(R.id.tv_original_price)
    TextView  tv_original_price;
    @BindView(R.id.tv_real_price)
    TextView  tv_real_price;
    @BindView(R.id.tv_validity)
    TextView  tv_validity;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.rv_desc_img)
    RecyclerView rv_desc_img;
    /**
     * Adapter for the description images. Its item count decides whether expanding the description
     * also opens the image frame.
     */
    private ImageListAdapter descImageAdapter;
    @BindView(R.id.tv_service)
    TextView  tv_service;
    @BindView(R.id.tv_collar_roll)
    TextView  tv_collar_roll;
    @BindView(R.id.tv_buy)
    TextView  tv_buy;
    @BindView(R.id.fl_desc_img)
    FrameLayout fl_desc_img;
    @BindView(R.id.ll_recommend)
    View       ll_recommend;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    
    
    
    /**
     * Id of the goods on screen. A recommend click can replace it, after which reloads and new
     * orders use the new id.
     */
    private String                      goodsId;
    private ImagePagerAdapter           imagePagerAdapter;
    /**
     * Last successful detail reply, read by refreshView. It stays unchanged when a request fails
     * or returns a code other than 200.
     */
    private VipQuestionsDetailBean    data;
    private RecommendAdapter recommendAdapter;
    private CustomDialog dialog;
    /**
     * tv_buy's text, background, colours and listener as first set up. They are kept so
     * refreshView can restore the buy button after it has shown a bought item.
     */
    private CharSequence buyText;
    private Drawable buyBackground;
    private ColorStateList buyTextColors;
    private View.OnClickListener buyListener;
    
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_goods_details);
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        goodsId = getIntent().getStringExtra("goodsID");
        // initView must come before initListener, because the listeners use recommendAdapter and
        // descImageAdapter, which initView creates.
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the details again each time the screen
        // returns to the front, for example after the order screen closes without success.
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code passed in createOrder. A RESULT_OK from the order screen closes
        // this detail screen; any other result leaves it open.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
    
    private void createOrder() {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("goodsID", goodsId);
        startActivityForResult(intent, 11);
    }
    
    private void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_collar_roll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                
            }
        });
        iv_desc_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exactly 3 max lines is read as collapsed, and any other value counts as
                // expanded. If the layout starts with a different limit, the first tap collapses
                // the text. 999 acts as no practical limit.
                if (tv_desc.getMaxLines() == 3) {
                    tv_desc.setMaxLines(999);
                    iv_desc_switch.setImageResource(R.mipmap.icon_paid_desc_close);
                    // The image frame is opened only when there are images; with an empty list it
                    // keeps its current height.
                    if (descImageAdapter.getItemCount() > 0) {
                        // The cast requires fl_desc_img to sit inside a LinearLayout; any other
                        // parent type makes it throw ClassCastException.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) 
                                fl_desc_img.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        fl_desc_img.setLayoutParams(layoutParams);
                    }
                } else {
                    tv_desc.setMaxLines(3);
                    iv_desc_switch.setImageResource(R.mipmap.icon_paid_desc_open);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                            fl_desc_img.getLayoutParams();
                    // Height 0 hides the description images without changing the frame's
                    // visibility.
                    layoutParams.height = 0;
                    fl_desc_img.setLayoutParams(layoutParams);
                }
            }
        });
        tv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCallDialog();
            }
        });
        // Kept in a field, not only set on tv_buy, because refreshView removes and re-attaches it
        // as the shown goods switches between bought and not bought.
        buyListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless context.checkLogin() returns true. After that, the
                // no-refund notice must be confirmed before createOrder opens the order screen.
                if (context.checkLogin()) {
                    CommonDialog commonDialog = new CommonDialog(context, "您好,因VIP课程属于虚拟商品," +
                            "一经开通,不支持退款。");
                    commonDialog.setTitle("温馨提示");
                    commonDialog.setConfirmText("去购买");
                    commonDialog.showCancelText();
                    commonDialog.show(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            createOrder();
                        }
                    });
                }
            }
        };
        tv_buy.setOnClickListener(buyListener);
        recommendAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean vipGoodsBean = recommendAdapter.getItemData(position);
                // Bought items open their content. Goods types "24" and "21" go to
                // StartRealTestActivity; any other type goes to VipQuestionsStartActivity with the
                // order id, goods id and title.
                if (vipGoodsBean.getIsBuy() == 1) {
                    if (TextUtils.equals(vipGoodsBean.getGoodsType(), "24") || TextUtils.equals(vipGoodsBean.getGoodsType(), "21")) {
                        startActivity(StartRealTestActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_question_id", vipGoodsBean.getOrderQuestionID());//精选订单ID
                        bundle.putString("goods_id", vipGoodsBean.getGoodsID());//精选ID
                        bundle.putString("title", vipGoodsBean.getGoodsTitle());//精选名称
                        startActivity(bundle, VipQuestionsStartActivity.class);
                    }
                } else {
                    // An unbought recommendation is shown in this same screen by swapping goodsId
                    // and reloading, instead of starting a new activity.
                    goodsId = vipGoodsBean.getGoodsID();
                    loadData();
                }
            }
        });
    }

    private void initView() {
        imagePagerAdapter = new ImagePagerAdapter(this);
        vp_img.setAdapter(imagePagerAdapter);
        //给原价添加删除线
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Captured before refreshView first runs, which happens only after a reply arrives, so
        // these are the layout's own values.
        buyText = tv_buy.getText();
        buyBackground = tv_buy.getBackground();
        buyTextColors = tv_buy.getTextColors();
    
        LinearLayoutManager descLayoutManager = new LinearLayoutManager(this);
        rv_desc_img.setLayoutManager(descLayoutManager);
        descImageAdapter = new ImageListAdapter(context, 0.95f);
        rv_desc_img.setAdapter(descImageAdapter);
    
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Recommended goods scroll sideways in a single row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_recommend.setLayoutManager(layoutManager);
        recommendAdapter = new RecommendAdapter(context);
        rv_recommend.setAdapter(recommendAdapter);
    }
    
    
    /**
     * 加载商品详情
     */
    private void loadData() {
        // With no "goodsID" extra, nothing is requested and the screen keeps its empty layout.
        if (goodsId != null) {
            loadingDialog.setMessage("加载中...");
            Map<String, String> params = new HashMap<>();
            String url = HttpUrl.getInstance().GOODS_QUESTION_INFO;
            params.put("goods_id", goodsId);
            HttpUtils.post(url, "VIP精选题库详情", params, new HttpCallBack() {
                @Override
                public void onError(Exception e) {
                    dismissLoadingDialog();
                }

                @Override
                public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                    
                    // Only code 200 updates data and the views. Any other code shows the server's
                    // message and leaves the previous goods on screen. The loading dialog is
                    // dismissed on both paths and on a network error.
                    if (jsonObject.optInt("code") == 200) {
                        data = AbJsonUtil.fromJson(jsonObject.optJSONObject("data").toString(), VipQuestionsDetailBean.class);
                        refreshView();
                    } else {
                        AbToastUtil.showToast(context, jsonObject.optString("message"));
                    }
                    dismissLoadingDialog();
                }
            });
        }
    }
    
    private void refreshView() {
        if (data == null || data.getGoodsInfo() == null) {
            return;
        }
        // Banner images fill the top pager when the list has entries; otherwise the single cover
        // image is passed in their place.
        if (data.getGoodsInfo().getBannerList() != null && data.getGoodsInfo().getBannerList().size() > 0) {
            imagePagerAdapter.addDate(data.getGoodsInfo().getBannerList());
        } else {
            imagePagerAdapter.addDate(data.getGoodsInfo().getGoodsCoverImg());
        }
        vp_img.setCurrentItem(0);
        // Swiping is enabled only for more than one image, so a lone cover cannot be dragged.
        vp_img.setScrollble(imagePagerAdapter.getCount() > 1);
        
        tv_original_price.setText("原价："+data.getGoodsInfo().getGoodsOriginalAmount());
        tv_real_price.setText("￥" + data.getGoodsInfo().getGoodsAmount());
        tv_title.setText(data.getGoodsInfo().getGoodsTitle());
        tv_title_desc.setText(data.getGoodsInfo().getGoodsBrief());
        tv_desc.setText(data.getGoodsInfo().getGoodsDesc());
        tv_validity.setText("有效期："+data.getGoodsInfo().getGoodsValidity());
        Tool.getInstance().loadImage(context, data.getGoodsInfo().getGoodsCoverImg(), iv_img);
        if (data.getGoodsInfo().getDescImageList() != null && data.getGoodsInfo().getDescImageList().size() > 0) {
            descImageAdapter.setData(data.getGoodsInfo().getDescImageList());
        } else {
            // An empty list is set rather than skipped, so images from goods shown earlier, such
            // as before a recommend click, are cleared.
            descImageAdapter.setData(new ArrayList<>());
        }
        //商品推荐
        if (data.getGoodsRecommend() != null && data.getGoodsRecommend().size() > 0) {
            // The recommend row is shown only with at least one entry and is hidden for a null or
            // empty list.
            ll_recommend.setVisibility(View.VISIBLE);
            recommendAdapter.notifyDataSetChanged(data.getGoodsRecommend());
        } else {
            ll_recommend.setVisibility(View.GONE);
        }
        // An isBuy of 1 means already bought: the button is greyed out and its click listener
        // removed, so no order can start from it. Other values restore the button's original look
        // and listener.
        if (data.getGoodsInfo().getIsBuy() == 1) {//已经购买过
            tv_buy.setText("已购买");
            tv_buy.setBackgroundResource(R.drawable.shape_vipar_buy_over_button);
            tv_buy.setTextColor(getResources().getColor(R.color.text_gray));
            tv_buy.setOnClickListener(null);
        } else {
            // Restoring is needed because a recommend click can replace a bought goods with an
            // unbought one on this same screen, after the button was stripped.
            tv_buy.setText(buyText);
            tv_buy.setBackground(buyBackground);
            tv_buy.setTextColor(buyTextColors);
            tv_buy.setOnClickListener(buyListener);
        }
    }
    
    private void showCallDialog() {
        // The dialog is built on the first tap and reused on every later one.
        if (dialog == null) {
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
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still places the call. The dialed number is a separate literal from the tip
                    // text above, so both must be changed together.
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "02055501234"));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phoneIntent);
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    
}
