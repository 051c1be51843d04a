/*
 * Screen shown before a paid question set starts. It reads order_question_id, goods_id and title
 * from the launching intent and posts the two ids to the question-goods endpoint. From the parsed
 * VipQuestionsStartBean it fills the validity date, the unfinished and error counts, the error
 * rate and a banner. The parsed bean is kept in a field, and the start button needs it: until a
 * request succeeds, tapping start does nothing. Starting builds question records, publishes the
 * full questions through the static vipQuestionList, opens QuestionDetailActivity in VIP mode and
 * closes this screen.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.QuestionBean;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.bean.VipQuestionsStartBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpDataManage;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.practice.QuestionDetailActivity;
import com.brilavio.driverschool.utils.BannerManage;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipQuestionsStartActivity extends BaseFloatViewActivity {

  @BindView(R.id.title_view)
  TitleView titleview;
  @BindView(R.id.tv_validity)
  TextView tv_validity;
  @BindView(R.id.tv_unfinished)
  TextView tv_unfinished;
  @BindView(R.id.tv_error)
  TextView tv_error;
  @BindView(R.id.tv_percentage)
  TextView tv_percentage;
  @BindView(R.id.tv_name)
  TextView tv_name;
  @BindView(R.id.iv_head)
  ImageView iv_head;
  @BindView(R.id.iv_go_up)
  ImageView iv_go_up;
  @BindView(R.id.tv_ad)
  TextView tv_ad;
  @BindView(R.id.banner)
  Banner banner;

  /**
   * Public and static, so the copied question objects stay reachable after this activity finishes;
   * toStudy clears and refills it on each start.
   */
  public static ArrayList<QuestionBean> vipQuestionList = new ArrayList<>();
  private BannerManage bannerManage;
  /**
   * Null until loadData gets a code-200 response that parses; onClick and toStudy both depend on
   * it.
   */
  private VipQuestionsStartBean bean;
  private String goodsID;
  private String orderQuestionID;
  private String goodsTitle;

  private void initView() {
    // Html.fromHtml turns the font tags into colored spans, alternating two colors across the four
    // text segments.
    String formatStr = "<font color='#262626'>正确率</font><font color='#EA6459'>太低</font><font color='#262626'>知识点不全，立刻提升</font><font color='#EA6459'>高效学</font>";
    tv_ad.setText(Html.fromHtml(formatStr));


    // Avatar URL and phone number come from shared preferences, defaulting to an empty string when
    // unset; the image loader falls back to R.mipmap.me.
    String url = SharedPreferencesUtils.get("portraitPhotoURL", "");
    Tool.getInstance().loadImageAsync(context, url, R.mipmap.me, iv_head);
    String phoneNum = SharedPreferencesUtils.get("cellphoneNumber", "");
    tv_name.setText(Tool.formatPhoneNumber(phoneNum));

    bannerManage = new BannerManage(banner, this);
    bannerManage.setUmengClickKeyValue("vipAllClick", "vip_question_Banner_pre");
    bannerManage.setImgRes(R.mipmap.icon_vip_ad_bottom);

    // The tap logs an analytics event before calling loadGoUpADData.
    iv_go_up.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        context.umengEvent("vipAllClick", "vip_question_instantly_improve_pre");
        loadGoUpADData();
      }
    });
  }

  private void loadData() {
    Map<String, String> params = new HashMap<>();
    params.put("order_question_id", this.orderQuestionID);
    params.put("goods_id", goodsID);
    // Either id may be null if the launching intent lacked that extra.
    HttpUtils.post(HttpUrl.getInstance().QUESTION_GOODS_INFO, "VIP题目精选列表", params, new HttpCallBack() {
      @Override
      public void onResponse(JSONObject resp) throws JSONException, ParseException {
        // Any code other than 200 leaves bean and the views unchanged; the loading dialog is
        // dismissed on every path, including onError.
        if (resp.optInt("code") == 200) {
          try {
            JSONObject data = resp.optJSONObject("data");
            // A missing data object makes data.toString() throw, which the catch absorbs, so bean
            // keeps its previous value.
            bean = new Gson().fromJson(data.toString(), new TypeToken<VipQuestionsStartBean>() {
            }.getType());
            refreshView(bean);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        dismissLoadingDialog();
      }

      @Override
      public void onError(Exception e) {
        dismissLoadingDialog();
      }
    });
  }

  private void refreshView(VipQuestionsStartBean bean) {
    if (null != bean) {
      // subjectType is inherited from the base activity.
      bannerManage.setData(bean.getBanner(), bean.getGoodsList(), subjectType);
      tv_validity.setText("有效截止：" + bean.getGoodsValidity());
      // The counts are concatenated with an empty string to make text, so 12 becomes "12".
      tv_unfinished.setText(bean.getNotDoneNum() + "");
      tv_error.setText(bean.getErrorNum() + "");
      tv_percentage.setText(bean.getErrorRate());
    }
  }

  public void initActionbar() {
    titleview.showLeftLayout(true, R.mipmap.icon_white_arrow_left, null, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    titleview.showCenterLayout(0, goodsTitle, null);
    titleview.setBack(0);
  }

  /**
   * Lets a caller switch the screen to another goods item by updating the title and ids and
   * reloading; bean holds the old data until the new response arrives.
   */
  public void refreshView(String title, String goodsID, String orderQuestionID) {
    titleview.setCenter_tv(title);
    this.goodsID = goodsID;
    this.orderQuestionID = orderQuestionID;
    loadData();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    setContentView(R.layout.activity_vip_questions_start);
    super.onCreate(savedInstanceState);
    // Extras must be read before initActionbar, which shows goodsTitle, and before loadData, which
    // sends both ids.
    orderQuestionID = getIntent().getStringExtra("order_question_id");
    goodsID = getIntent().getStringExtra("goods_id");
    goodsTitle = getIntent().getStringExtra("title");
    initActionbar();
    initView();
    loadData();
  }

  @OnClick({R.id.tv_start, R.id.tv_back})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_start:
        // Ignores taps while no data has loaded yet.
        if (bean == null) {
          return;
        }
        // Returns early when isTimeStudy reports true for this question set's subject type.
        if (isTimeStudy(bean.getSubjectType())) {
          return;
        }
        // Start studying whether the learn check succeeds or fails
        HttpDataManage.loadIsLearn(new HttpDataManage.OnHttpRequestListener() {
          @Override
          public void succeed() {
            toStudy();
          }

          @Override
          public void file(String message) {
            toStudy();
          }
        });
        break;
      case R.id.tv_back:
        finish();
        break;
    }
  }

  private void toStudy() {
    ArrayList<QuestionRecordBean> list = new ArrayList<>();
    // Each record's sequence equals its list position, so three questions give sequences 0, 1 and
    // 2, each paired with that question's id.
    for (int i = 0; i < bean.getQuestionList().size(); i++) {
      QuestionRecordBean questionRecordBean = new QuestionRecordBean();
      questionRecordBean.setSequence(i);
      questionRecordBean.setQuestionID(bean.getQuestionList().get(i).getQuestionID());
      list.add(questionRecordBean);
    }
    Intent intent = new Intent(context, QuestionDetailActivity.class);
    intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_VIP);
    intent.putExtra("orderQuestionID", orderQuestionID);
    intent.putExtra("goodsID", goodsID);
    intent.putExtra("goodsTitle", goodsTitle);
    // Only ids and sequence numbers go into the intent; the full question objects go into the
    // static list below.
    intent.putParcelableArrayListExtra("allQuestionRecords", list);

    vipQuestionList.clear();
    vipQuestionList.addAll(bean.getQuestionList());

    startActivity(intent);
    // Finishing after startActivity removes this screen from the back stack, so going back from
    // the detail screen does not return here.
    finish();
  }
}
