/*
 * Static helpers that each send one request through HttpUtils with an anonymous HttpCallBack. Each
 * helper stores the result in SharedPreferences, writes it to the local collection table, or hands
 * parsed beans to the listener interfaces declared at the end. Most handlers treat code 200 as
 * success; loadIsLearn also accepts 1401 and 1402. Every listener's failure method is named file
 * and receives a readable reason string.
 */
package com.brilavio.driverschool.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.bean.CollectQuestionRecordBean;
import com.brilavio.driverschool.bean.FeedbackBean;
import com.brilavio.driverschool.bean.HotFAQBean;
import com.brilavio.driverschool.bean.MainCollectBean;
import com.brilavio.driverschool.databaseutils.CollectRecordTableUtil;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:Http请求总管理类
 */
public class HttpDataManage {

    /**
     * 是否允许学习
     */
    public static void loadIsLearn() {
        // Fire-and-forget form: the callbacks check for a null listener, so only the stored
        // preferences carry the result.
        loadIsLearn(null);
    }

    /**
     * 是否允许学习
     */
    public static void loadIsLearn(final OnHttpRequestListener onHttpRequestListener) {
        Map<String, String> params = new HashMap<>();
        // The subject comes from preferences and defaults to "1".
        params.put("subject_type", SharedPreferencesUtils.get("subjectType", "1"));
        HttpUtils.post(HttpUrl.getInstance().IS_LEARN, "是否允许学习", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {

                // data is read before the code check, so isPlatMiniSign and adType are saved from
                // any reply that carries a data object.
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    int isPlatMiniSign = data.optInt("isPlatMiniSign");
                    String adType = data.optString("adType");
                    // 1 is stored as true; any other value, including a missing field that optInt
                    // reads as 0, is stored as false.
                    SharedPreferencesUtils.put("isPlatMiniSign", isPlatMiniSign == 1 ? true : false);
                    SharedPreferencesUtils.put("adType", adType);
                }

                if (response.optInt("code") == 200) {
                    SharedPreferencesUtils.put("is_learn", true);
                    // The assignment sets the static FloatTimerBean field and saves the same
                    // value, keeping memory and preferences in step.
                    SharedPreferencesUtils.put("THREE_CLASS_HOUR", FloatTimerBean.THREE_CLASS_HOUR = response.optJSONObject("data").optInt("maxTimingPeriod"));
                    SharedPreferencesUtils.put("IS_RANDOM_TAKE_PHOTO", FloatTimerBean.IS_RANDOM_TAKE_PHOTO = response.optJSONObject("data").optInt("isRandomTakePhoto"));
                } else if (response.optInt("code") == 1401) {//仍允许学习
                    SharedPreferencesUtils.put("is_learn", true);
                } else if (response.optInt("code") == 1402) {//仍允许学习
                    SharedPreferencesUtils.put("is_learn", true);
                } else {
                    // Any other code, for example 500, blocks learning.
                    SharedPreferencesUtils.put("is_learn", false);
                }

                // succeed is called for every reply, including ones that set is_learn to false, so
                // callers must read the preference to learn the outcome.
                if (onHttpRequestListener != null) onHttpRequestListener.succeed();
            }

            @Override
            public void onError(Exception e) {
                // A network error blocks learning and reports a failure.
                SharedPreferencesUtils.put("is_learn", false);
                if (onHttpRequestListener != null) onHttpRequestListener.file("加载数据出错");
            }
        });
    }

    /**
     * 广告统计
     */
    public static void adStatistical(String id, boolean isSucceed) {
        // A null id returns without sending anything.
        if (id == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("ad_id", id);
        // The flag is sent as "1" or "0".
        params.put("dialog", isSucceed ? "1" : "0");
        HttpUtils.post(HttpUrl.getInstance().AD_VIEW, "广告统计", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                LogUtil.getInstance();
                // The reply is only logged, and errors are ignored.
                LogUtil.i("广告统计", response.toString());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /***********************************加载收藏信息******************************************/
    public static void loadCollectData(final Context context) {
        // Two independent requests, for subjects "1" and "4"; nothing orders their completions.
        getCollect(context, "1");
        getCollect(context, "4");
    }

    private static void getCollect(final Context context, final String subject) {
        //获取收藏题目
        Map<String, String> params = new HashMap<>();
        params.put("subject_type", subject);

        HttpUtils.post(HttpUrl.getInstance().COLLECT_SUBJECT_LIST, "获取科目一，科目四，收藏的题目", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // Non-200 replies and errors are ignored, leaving local records as they were.
                if (response.optInt("code") == 200) {
                    final MainCollectBean bean = AbJsonUtil.fromJson(response.optJSONObject("data").toString(),
                            MainCollectBean.class);
                    // Database inserts run on a new thread rather than on the callback's thread.
                    new Thread() {
                        @Override
                        public void run() {
                            List<MainCollectBean.QuestionCollectBean> collectQuestionList = bean.getQuestionCollect();
                            // An empty list skips the database call, so existing rows stay
                            // unchanged.
                            if (collectQuestionList.size() > 0) {
                                List<CollectQuestionRecordBean> collectRecordList = new ArrayList<>();
                                for (int index = 0; index < collectQuestionList.size(); index++) {
                                    // Each collected question becomes one record of its subject id
                                    // and collection id.
                                    collectRecordList.add(new CollectQuestionRecordBean(
                                            collectQuestionList.get(index).getSubID(),
                                            collectQuestionList.get(index).getCollectID()));
                                }
                                // Both branches pass the subject they matched, keyed to the stored
                                // userID, which defaults to an empty string.
                                if (subject.equals("1"))
                                    CollectRecordTableUtil.getInstance(context).insertListCollect(collectRecordList, SharedPreferencesUtils.get("userID", ""), "1");
                                else if (subject.equals("4"))
                                    CollectRecordTableUtil.getInstance(context).insertListCollect(collectRecordList, SharedPreferencesUtils.get("userID", ""), "4");
                            }
                        }
                    }.start();
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /*-------------------------------------- 加载问题反馈 -----------------------------------------------*/
    /**
     * 加载问题反馈列表信息
     */
    public static void loadFeedbackList(final OnLoadListDataListener<FeedbackBean> onLoadListDataListener) {
        // A GET with no parameters.
        HttpUtils.get(HttpUrl.getInstance().FEEDBACK_LIST, "加载问题反馈列表", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    // Unlike the opt getters, getJSONObject and getString throw JSONException when
                    // a field is missing; onResponse declares that exception.
                    JSONObject jsonObject = response.getJSONObject("data");
                    // The TypeToken keeps the element type, so Gson builds FeedbackBean objects
                    // rather than generic maps.
                    ArrayList<FeedbackBean> dataList = new Gson().fromJson(
                            jsonObject.getString("feedback"), new TypeToken<ArrayList<FeedbackBean>>() {
                            }.getType());
                    if (dataList != null) {
                        onLoadListDataListener.succeed(dataList);
                    } else {
                        onLoadListDataListener.file("解析数据出错");
                    }
                } else {
                    // The server's message is passed on, or an empty string when it is absent,
                    // because optString defaults to "".
                    onLoadListDataListener.file(response.optString("message"));
                }
            }

            @Override
            public void onError(Exception e) {
                // Transport errors get a fixed reason instead of the exception.
                onLoadListDataListener.file("加载数据出错");
            }
        });
    }


    /**
     * 加载热门问题信息
     */
    public static void loadHotFAQ(final OnLoadDataListener<HotFAQBean> onLoadDataListener) {
        // Same flow as loadFeedbackList, but the whole data field is parsed into one bean.
        HttpUtils.get(HttpUrl.getInstance().HOT_FAQ, "加载问题反馈内容", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    // getString throws JSONException when data is missing, rather than returning
                    // null.
                    HotFAQBean data = new Gson().fromJson(response.getString("data"), HotFAQBean.class);
                    if (data != null) {
                        onLoadDataListener.succeed(data);
                    } else {
                        onLoadDataListener.file("解析数据出错");
                    }
                } else {
                    onLoadDataListener.file(response.optString("message"));
                }
            }

            @Override
            public void onError(Exception e) {
                // As with the list loader, a fixed reason replaces the exception.
                onLoadDataListener.file("加载数据出错");
            }
        });
    }

    /**
     * Describe:加载列表数据监听器，返回list数据
     */
    public interface OnLoadListDataListener<T> {
        /**
         * 加载列表数据成功时回调的方法
         */
        public void succeed(ArrayList<T> dataList);

        /**
         * 加载列表数据失败时回调的方法
         */
        public void file(String reason);
    }

    /**
     * Describe:加载数据监听器，返回单个数据
     */
    public interface OnLoadDataListener<T> {
        /**
         * 加载数据成功时回调的方法
         */
        public void succeed(T data);

        /**
         * 加载数据失败时回调的方法
         */
        public void file(String reason);
    }

    /**
     * Describe:网络请求监听器
     */
    public interface OnHttpRequestListener {
        /*操作成功时回调的方法*/
        public void succeed();

        /*操作失败时回调方法*/
        public void file(String reason);
    }
}
