/*
 * Shows the VIP question-skill goods for the current subject in a three-column grid and lets a
 * logged-in user buy the selected one. Each resume posts the subject type to the server, refills
 * goodsBeanList in place and refreshes the grid. The first non-empty load also picks a default
 * goods and fills the cover, price, validity, buy button and description images through the same
 * click listener a tap uses. Buying goes through a confirm dialog to OrderConfirmActivity with
 * request code 11. A successful result is passed back to this activity's caller, with a flag
 * telling whether the selected goods has the super VIP type, and this screen then closes.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.vip.OrderConfirmActivity;
import com.brilavio.driverschool.maininterface.adapter.ImageListAdapter;
import com.brilavio.driverschool.maininterface.adapter.SkillGoodsAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.dialog.CommonDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP题目技巧
 */
public class VipQuestionSkillActivity extends BaseFloatViewActivity {
    /**
     * Goods type value that onActivityResult compares against to set the SUPER_VIP result flag.
     */
    public static String SUPER_VIP_TYPE = "49";
    @BindView(R.id.iv_back)
    View iv_back;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.ll_buy)
    View ll_buy;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R.id.rv_desc_img)
    RecyclerView rv_desc_img;
    /**
     * Backing list for the goods grid; loadData clears and refills this same instance, and every
     * index used in this class points into it.
     */
    private List<VipGoodsBean> goodsBeanList = new ArrayList<>();
    private SkillGoodsAdapter skillGoodsAdapter; //商品列表适配器
    ImageListAdapter descImageAdapter; //商品描述图片集合
    /**
     * Stays -1 until the first successful load picks a default; later reloads see it set and leave
     * the adapter's selection alone.
     */
    private int selectIndex = -1; //选择的下标
    /**
     * Kept only to fill the detail area once: loadData calls it for the first non-empty list and
     * then nulls this field, while the adapter still holds the listener it was given, so taps keep
     * working.
     */
    private SkillGoodsAdapter.OnItemClickListener onItemClickListener; //商品列表点击回调

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_question_skill);
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the buy state after coming back from another screen,
        // such as the order screen when no purchase was made; the default selection is not
        // reapplied because selectIndex is already set.
        loadData();
    }

    //设置视图
    private void initView() {
        //商品列表视图
        GridLayoutManager goodsLayoutManager = new GridLayoutManager(this, 3);
        rv_goods.setLayoutManager(goodsLayoutManager);
        // The adapter starts with the still-empty list and no selection (-1); loadData supplies
        // both later.
        skillGoodsAdapter = new SkillGoodsAdapter(goodsBeanList, selectIndex);
        rv_goods.setAdapter(skillGoodsAdapter);

        onItemClickListener = new SkillGoodsAdapter.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(int position) {
                VipGoodsBean bean = goodsBeanList.get(position);
                // Clears the previous goods' cover before the new image is requested.
                iv_cover.setImageResource(0);
                Tool.getInstance().loadImage(context, bean.getGoodsCoverImg(), iv_cover);
                tv_amount.setText(bean.getGoodsAmount());
                tv_desc.setText("/" + bean.getGoodsValidity());
                // isBuy 0 means not bought and shows the server's button text with the active
                // background; any other value shows the fixed bought label with the other
                // background.
                tv_buy.setText(bean.getIsBuy() == 0 ? bean.getBuyButtonText() : "已购买");
                tv_buy.setBackgroundResource(bean.getIsBuy() == 0 ? R.drawable.shape_vip_skill_btn_circular : R.drawable.shape_vip_skill_btn_enabled);
                // An empty or missing image list empties the description images.
                descImageAdapter.setData(bean.getDescImageList()); //商品描述图片赋值
            }
        };
        skillGoodsAdapter.setItemListener(onItemClickListener);

        //商品描述图片视图
        LinearLayoutManager descImageManager = new LinearLayoutManager(this);
        rv_desc_img.setLayoutManager(descImageManager);
        descImageAdapter = new ImageListAdapter(context, 0.95f);
        rv_desc_img.setAdapter(descImageAdapter);

        //返回点击事件
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //购买商品点击事件
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no logged-in user ID the dialog is skipped and toLogin is called instead.
                if (Tool.getInstance().isEmpty(userID)) {
                    toLogin();
                } else {
                    final CommonDialog dialog = new CommonDialog(context, "您好,因VIP课程属于虚拟商品,一经开通,不支持退款。");
                    dialog.setTitle("温馨提示");
                    dialog.setConfirmText("去购买");
                    dialog.showCancelText();
                    dialog.show(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The selection is read when the user confirms, not when the button
                            // was tapped; an out-of-range index, as with an empty list, or an
                            // already bought goods ends here without opening the order screen.
                            int index = skillGoodsAdapter.getSelectIndex();
                            if (index < 0 || index >= goodsBeanList.size()) return;
                            VipGoodsBean bean = goodsBeanList.get(index);
                            if (bean.getIsBuy() == 1) return;
                            Intent intent = new Intent(context, OrderConfirmActivity.class);
                            intent.putExtra("goodsID", bean.getGoodsID());
                            // Request code 11 is the one onActivityResult checks for.
                            startActivityForResult(intent, 11);
                        }
                    });
                }
            }
        });
    }

    //加载数据
    private void loadData() {
        Map<String, String> parameters = new HashMap();
        // The subject type comes from shared preferences with default "1", and the same value also
        // decides the default selection below.
        parameters.put("subject_type", SharedPreferencesUtils.get("subjectType", "1"));
        HttpUtils.post(HttpUrl.getInstance().GOODS_QUESTION_SKILL, "VIP题目技巧商品列表", parameters, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(JSONObject jo) throws JSONException, ParseException {
                if (jo.optInt("code") == 200) {
                    JSONObject object = jo.optJSONObject("data");
                    List<VipGoodsBean> beanList = AbJsonUtil.fromJson(object.optString("goodsList"), new TypeToken<ArrayList<VipGoodsBean>>() {
                    });
                    // Updated in place, so goodsBeanList stays the list that was handed to the
                    // adapter in initView.
                    goodsBeanList.clear();
                    goodsBeanList.addAll(beanList);
                    // First load only. Subject "4" selects the second goods when there is one,
                    // otherwise the first.
                    // A goodsID extra overrides this when a goods with that ID is in the list;
                    // with no match the default stays.
                    if (selectIndex == -1) { //第一次加载默认选择
                        if (SharedPreferencesUtils.get("subjectType", "1").equals("4") && beanList.size() > 1) { //subjectType为4时默认选中第二个商品
                            selectIndex = 1;
                        } else {
                            selectIndex = 0;
                        }
                        if (getIntent().hasExtra("goodsID")) {
                            String goodsID = getIntent().getStringExtra("goodsID");
                            for (int i = 0; i < beanList.size(); i++) {
                                if (beanList.get(i).getGoodsID().equals(goodsID)) {
                                    selectIndex = i;
                                    break;
                                }
                            }
                        }
                        skillGoodsAdapter.setSelectIndex(selectIndex);
                    }
                    skillGoodsAdapter.notifyDataSetChanged();
                    // Fills the detail area from the adapter's selection, so it matches the
                    // highlighted cell; this runs only on the first load that has at least one
                    // goods, because the field is cleared right after. An empty first load leaves
                    // the listener set for the next resume.
                    if (onItemClickListener != null && beanList.size() > 0) {
                        onItemClickListener.onItemClick(skillGoodsAdapter.getSelectIndex());
                        onItemClickListener = null;
                    }
                } else {
                    // On a non-200 code the server message is toasted and the current list stays
                    // as it was.
                    AbToastUtil.showToast(context, jo.optString("message"));
                }
                // The loading dialog is dismissed on both the success and the error-code path.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == RESULT_OK) { //购买成功
            boolean isSuperVip = false;
            // The flag stays false when the selection is past the end of the list; with selection
            // 1 and two goods, goods 1's type decides it.
            if (goodsBeanList.size() > skillGoodsAdapter.getSelectIndex())
                isSuperVip = goodsBeanList.get(skillGoodsAdapter.getSelectIndex()).getGoodsType().equals(SUPER_VIP_TYPE);
            Intent i = new Intent();
            i.putExtra("SUPER_VIP", isSuperVip);
            setResult(RESULT_OK, i);
            // Returns RESULT_OK with the SUPER_VIP boolean and closes, leaving the caller to
            // handle what follows the purchase.
            finish();
        }
    }
}
