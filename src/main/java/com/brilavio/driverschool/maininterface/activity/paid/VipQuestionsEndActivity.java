/*
 * Shows the summary of a finished VIP practice round from values passed in the intent: accuracy,
 * wrong and right counts, answered and unanswered counts, and time used. onCreate reads all extras
 * first, then sets up the title bar, fills the views, and posts the practice and goods IDs to load
 * banner content. The improve button logs an event and calls loadGoUpADData. The start button
 * reopens the question screen in VIP mode with the same practice ID, goods and question lists and
 * closes this summary, while back just closes it.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.annotation.SuppressLint;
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
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.practice.QuestionDetailActivity;
import com.brilavio.driverschool.utils.BannerManage;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP题目练习汇总
 */
public class VipQuestionsEndActivity extends BaseFloatViewActivity {
  private int allQuestionsNum; //题目总数
  private int rightQuestionNum; //正确题目数
  private int wrongQuestionNum; //错误题目数
  private String goodsID; //商品ID
  private String goodsTitle; //商品标题
  private String orderQuestionID; //练习ID
  /**
   * Both lists arrive as parcelable extras and are passed on unchanged when the user starts again.
   */
  protected ArrayList<QuestionRecordBean> questionRecords = new ArrayList<>();
  private ArrayList<QuestionBean> questionList = new ArrayList<>();
  /**
   * Time used in seconds; initView splits it by 60 into minutes and seconds.
   */
  private int useTime;
  private String allQuestions; //所有题目ID
  private String wrongQuestion; //错误题目ID
  private String rightQuestion; //正确题目ID
  @BindView(R.id.title_view)
  TitleView titleview;
  @BindView(R.id.iv_go_up)
  ImageView iv_go_up;
  @BindView(R.id.tr_go_up)
  View tr_go_up;
  @BindView(R.id.tv_ad)
  TextView tv_ad;
  @BindView(R.id.tv_accuracy)
  TextView tv_accuracy;
  @BindView(R.id.tv_error)
  TextView tv_error;
  @BindView(R.id.tv_error_now)
  TextView tv_error_now;
  @BindView(R.id.tv_finish)
  TextView tv_finish;
  @BindView(R.id.tv_unfinished)
  TextView tv_unfinished;
  @BindView(R.id.banner)
  Banner banner;
  private BannerManage bannerManage;
  @BindView(R.id.tv_time)
  TextView tv_time;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    setContentView(R.layout.activity_vip_questions_end);
    super.onCreate(savedInstanceState);
    Tool.getInstance().initStateBar(this, R.color.system_bar2);
    // Missing count extras default to 0, and missing string or list extras come back as null.
    allQuestionsNum = getIntent().getIntExtra("allQuestionsNum", 0);
    wrongQuestionNum = getIntent().getIntExtra("wrongQuestionNum", 0);
    rightQuestionNum = getIntent().getIntExtra("rightQuestionNum", 0);
    goodsID = getIntent().getStringExtra("goodsID");
    goodsTitle = getIntent().getStringExtra("goodsTitle");
    orderQuestionID = getIntent().getStringExtra("orderQuestionID");
    questionRecords = getIntent().getParcelableArrayListExtra("questionRecords");
    questionList = getIntent().getParcelableArrayListExtra("questionList");
    useTime = getIntent().getIntExtra("useTime", 0);
    allQuestions = getIntent().getStringExtra("allQuestions");
    wrongQuestion = getIntent().getStringExtra("wrongQuestion");
    rightQuestion = getIntent().getStringExtra("rightQuestion");

    // The banner helper is configured here, before loadBannerData hands it data.
    bannerManage = new BannerManage(banner, this);
    bannerManage.setUmengClickKeyValue("vipAllClick", "vip_question_Banner_later");
    bannerManage.setImgRes(R.mipmap.icon_vip_ad_bottom);

    initActionbar();
    initView();
    loadBannerData();
  }

  public void initActionbar() {
    titleview.showLeftLayout(true, R.mipmap.icon_white_arrow_left, null, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    titleview.showCenterLayout(0, "本次练习汇总", null);
    titleview.setBack(0);
  }

  @SuppressLint("SetTextI18n")
  private void initView() {
    tv_ad.setText(Html.fromHtml("<font color='#262626'>正确率</font><font color='#EA6459'>太低</font><font color='#262626'>知识点不全，立刻提升</font><font color='#EA6459'>高效学</font>"));
    // No answers shows 0; no wrong answers shows 100 and hides the improve row; no right answers
    // shows 0 with the row left visible.
    if (wrongQuestionNum + rightQuestionNum == 0) {
      tv_accuracy.setText("0");
    } else if (wrongQuestionNum == 0) {
      tv_accuracy.setText("100");
      tr_go_up.setVisibility(View.INVISIBLE);
    } else if (rightQuestionNum == 0) {
      tv_accuracy.setText("0");
    } else {
      DecimalFormat df = new DecimalFormat("#0.0");

      BigDecimal perC = new BigDecimal(wrongQuestionNum);
      BigDecimal subC = new BigDecimal(rightQuestionNum);
      // Accuracy is right over answered, kept to five decimals with half-up rounding; for example
      // 7 right and 3 wrong give 0.70000, shown as 70.0, and a value of 0.9 or more hides the
      // improve row.
      BigDecimal accuracy = subC.divide(perC.add(subC), 5, BigDecimal.ROUND_HALF_UP);
      if (accuracy.doubleValue() >= 0.9) {
        tr_go_up.setVisibility(View.INVISIBLE);
      }
      tv_accuracy.setText(df.format(accuracy.multiply(new BigDecimal(100))));
    }
    tv_error.setText(wrongQuestionNum + "");
    tv_error_now.setText(rightQuestionNum + "");
    tv_finish.setText("累计答题 " + (wrongQuestionNum + rightQuestionNum));
    // Unanswered is the total minus both answered counts, e.g. 20 total with 6 wrong and 4 right
    // shows 10.
    tv_unfinished.setText("未做题 " + (allQuestionsNum - wrongQuestionNum - rightQuestionNum));
    // The branches pad seconds to two digits and leave minutes unpadded: 125 seconds shows 2:05
    // and 754 shows 12:34.
    int minute = useTime / 60;
    int second = useTime % 60;
    if (minute < 10 && second < 10) {
      tv_time.setText(minute + ":0" + second);
    } else if (minute < 10) {
      tv_time.setText(minute + ":" + second);
    } else if (second < 10) {
      tv_time.setText(minute + ":0" + second);
    } else {
      tv_time.setText(minute + ":" + second);
    }

    iv_go_up.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        context.umengEvent("vipAllClick", "vip_question_instantly_improve_later");
        loadGoUpADData();
      }
    });
  }

  private void loadBannerData() {
    Map parameters = new HashMap();
    // Sent under the keys order_question_id and goods_id; either may be null when its extra was
    // missing.
    parameters.put("order_question_id", orderQuestionID);
    parameters.put("goods_id", goodsID);
    HttpUtils.post(HttpUrl.getInstance().QUESTION_GOODS_INFO, "VIP题目精选列表", parameters, new HttpCallBack() {
      @Override
      public void onError(Exception e) {
        dismissLoadingDialog();
      }

      @Override
      public void onResponse(JSONObject o) throws JSONException, ParseException {
        if (o.optInt("code") == 200) {
          try {
            JSONObject object = o.optJSONObject("data");
            Gson gson = new Gson();
            // The data object is parsed into VipQuestionsStartBean, and its banner and goods list
            // feed the banner helper; any parse failure is printed and swallowed, leaving the
            // banner without data.
            VipQuestionsStartBean bean = gson.fromJson(object.toString(), new TypeToken<VipQuestionsStartBean>() {}.getType());
            bannerManage.setData(bean.getBanner(), bean.getGoodsList(), subjectType);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        // The loading dialog is dismissed whether or not the code was 200.
        dismissLoadingDialog();
      }
    });
  }

  private void loadData() {
    Map<String, String> parameters = new HashMap<>();
    parameters.put("goods_id", goodsID);
    parameters.put("use_time", useTime + "");
    parameters.put("all_question", allQuestions);
    parameters.put("wrong_question", wrongQuestion);
    parameters.put("right_question", rightQuestion);
    HttpUtils.post(HttpUrl.getInstance().SAVE_EXAM_VIP, "VIP题目精选列表", parameters, new HttpCallBack() {
      @Override
      public void onError(Exception e) {
        dismissLoadingDialog();
      }

      @Override
      public void onResponse(JSONObject o) throws JSONException, ParseException {
        if (o.optInt("code") == 200) {
          try {
            JSONObject object = o.optJSONObject("data");
            Gson gson = new Gson();
            bean = gson.fromJson(object.toString(), new TypeToken<VipQuestionsStartBean>() {}.getType());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        dismissLoadingDialog();
      }
    });
  }

  @OnClick({R.id.tv_back, R.id.tv_start})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_start:
        // Reopens the question screen in VIP list mode with this practice's ID, goods, records and
        // question list, then finishes, so going back from there does not return to this summary.
        Intent intent = new Intent(view.getContext(), QuestionDetailActivity.class);
        intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_VIP);
        intent.putExtra("orderQuestionID", orderQuestionID);
        intent.putExtra("goodsID",goodsID);
        intent.putExtra("goodsTitle",goodsTitle);
        intent.putParcelableArrayListExtra("allQuestionRecords", questionRecords);
        intent.putParcelableArrayListExtra("allQuestions", questionList);
        startActivity(intent);
        finish();
        break;
      case R.id.tv_back:
        // The back button only closes the summary without starting a new round.
        finish();
        break;
    }
  }
}
