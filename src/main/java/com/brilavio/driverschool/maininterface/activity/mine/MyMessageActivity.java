/*
 * Shows the user's message list in a pull-to-refresh ListView and lets the user open or delete
 * entries. onCreate wires up the list and calls getData, whose server response replaces the shared
 * data list that the adapter draws. The click handlers index into that same list, offset by one
 * row for the header. A tap opens a web page (once a detail request succeeds) or the detail
 * screen, and marks the row read in place. A long press opens a bottom dialog whose delete action
 * calls the server and drops the row on success.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.MessageListBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.maininterface.adapter.MessageListAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageActivity extends BaseFloatViewActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    ListView swipe_target;
    @BindView(R.id.titleview)
    TitleView titleview;
    private MessageListAdapter adapter;

    /**
     * Messages backing the list, replaced wholesale on every load; list position p maps to
     * data.get(p - 1) because of the header row.
     */
    List<MessageListBean> data;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound fields are used right after super.onCreate and nothing in this class binds
        // them, so the layout has to be set before it runs.
        setContentView(R.layout.activity_mymessage);
        super.onCreate(savedInstanceState);
        mRefresh.setOnRefreshListener(this);
        // Only pull-to-refresh is active; onLoadMore is still implemented, but the swipe layout is
        // told never to trigger it.
        mRefresh.setLoadMoreEnabled(false);

        titleview.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.finish();
            }
        });
        titleview.showCenterLayout(0, "消息中心", null);
        data = new ArrayList<>();
        adapter = new MessageListAdapter(this);
        // The header row shifts every message down one position, which is why the list callbacks
        // subtract one; the footer sits after the last message, at position data.size() + 1.
        swipe_target.addHeaderView(LayoutInflater.from(this).inflate(R.layout.include_listviewfooter, null));
        swipe_target.addFooterView(LayoutInflater.from(this).inflate(R.layout.include_listviewfooter, null));
        swipe_target.setAdapter(adapter);
        swipe_target.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // the header and footer rows have no message behind them
                if (i - 1 < 0 || i - 1 >= data.size()) {
                    return false;
                }
                // Example: long-pressing position 3 targets data.get(2); that index and its msg_id
                // are captured now and used later, when delete is tapped in the dialog.
                showDeleteDialog(i - 1, data.get(i-1).getMsg_id());
                return true;
            }
        });
        swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i - 1 < 0 || i - 1 >= data.size()) {
                    return;
                }
                // a message with a link opens it in a web page, any other its detail screen
                MessageListBean bean = data.get(i - 1);
                if (!TextUtils.isEmpty(bean.getJump_url())) {
                    getDetail(bean.getMsg_id(), bean.getJump_url());
                } else {
                    Intent intent = new Intent(context, MessageDetailActivity.class);
                    // A msg_type of "1" gives type 1; any other value, including null, gives 2,
                    // since the equals call is made on the literal.
                    intent.putExtra("type", "1".equals(bean.getMsg_type()) ? 1 : 2);
                    intent.putExtra("msg_id", bean.getMsg_id());
                    startActivity(intent);
                }
                // The read flag is set on the model so later redraws keep it, and updateView
                // clears the dot on the row already on screen without rebuilding the list; it gets
                // the raw position i, header included.
                bean.setIsRead(1);
                updateView(i);
            }
        });
        getData();
    }


    /**
     * Requests the full list in one call (user_type 1, type 2) and swaps it into data, so refresh
     * always reloads everything rather than appending.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_type", "1");
        map.put("type", "2");
        HttpUtils.post(HttpUrl.getInstance().MESSAGE_LIST, "消息列表", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                // The spinner is stopped on both paths, before any parsing, so an error or an odd
                // response never leaves the list stuck refreshing.
                onComplete();
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                onComplete();
                if (jsonObject.optInt("code") == 200) {
                    JSONArray array = jsonObject.optJSONObject("data").optJSONArray("list");
                    // Without a list array the current data is kept as it is, so the empty check
                    // below then judges the old contents.
                    if (array != null) {
                        List<MessageListBean> mlist = AbJsonUtil.fromJson(array.toString(), new TypeToken<ArrayList<MessageListBean>>() {
                        });
                        data.clear();
                        data.addAll(mlist);
                        adapter.setData(data);
                        adapter.notifyDataSetChanged();
                    }
                    if (data.size() <= 0) {
                        AbToastUtil.showToast(context, "暂无消息~");
                    }
                } else {
                    // Any code other than 200 leaves the list untouched and shows the server's
                    // message text.
                    AbToastUtil.showToast(context, jsonObject.optString("message"));
                }

            }
        });
    }

    private void toAllRead() {
    }

    /**
     * Posts the detail request for this msg_id and opens the web page only when it answers 200;
     * the page loads the jump_url taken from the list item, not anything from the response, and a
     * network error opens nothing.
     */
    private void getDetail(String msg_id, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("msg_id", msg_id);
        HttpUtils.post(HttpUrl.getInstance().MESSAGE_DETIAL, "消息详情", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (jsonObject.optInt("code") == 200) {

                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("title", "消息详情");
                    intent.putExtra("webviewURL", url);
                    startActivity(intent);
                } else {
                    AbToastUtil.showToast(context, jsonObject.optString("message"));
                }

            }
        });
    }


    /**
     * Example: with the first visible position at 2 and a tap at position 5, the row is child 3 of
     * the ListView; getChildAt counts the header too, so the raw position is used without the
     * one-row offset.
     */
    private void updateView(int index) {
        //得到第一个可见的item位置
        int visiblePosition = swipe_target.getFirstVisiblePosition();
        //只有当要更新的view在可见的位置时才更新
        if (index - visiblePosition >= 0) {
            View view = swipe_target.getChildAt(index - visiblePosition);
            MessageListAdapter.ViewHolder holder = (MessageListAdapter.ViewHolder) view.getTag();
            holder.tv_dot.setDotVisibility(false);
        }
    }

    /**
     * The row is removed locally only after the server answers 200. The row is looked up by
     * msg_id, since the list may have changed after the dialog opened.
     */
    private void toDelete(int position, String msg_id) {
        Map<String, String> map = new HashMap<>();
        map.put("msg_id", msg_id);
        HttpUtils.post(HttpUrl.getInstance().MESSAGE_DELETE, "删除个人消息", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (jsonObject.optInt("code") == 200) {
                    AbToastUtil.showToast(context, "删除成功！");
                    for (int k = 0; k < data.size(); k++) {
                        if (TextUtils.equals(msg_id, data.get(k).getMsg_id())) {
                            data.remove(k);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    AbToastUtil.showToast(context, jsonObject.optString("message"));
                }


            }
        });
    }


    /**
     * Pull-to-refresh reloads the whole list through getData.
     */
    public void onRefresh() {
        getData();
    }

    /**
     * Also goes through getData, which replaces the list instead of appending a page.
     */
    public void onLoadMore() {
        getData();
    }

    private void onComplete() {
        // mRefresh is set to null when the bindings are cleared, and a network callback can still
        // arrive after that.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mRefresh.setLoadingMore(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Builds a bottom sheet with a single delete action; position is an index into data and msg_id
     * the server id, both fixed when the dialog opens.
     */
    public void showDeleteDialog(final int position, final String msg_id) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_bottom_delete, null);
        root.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the check, so it is gone both when the delete is
                // refused and when it is sent.
                dialog.dismiss();
                // System messages (msg_type "1") are refused here without any request; every other
                // type goes to toDelete.
                if (data.get(position).getMsg_type().equals("1")){
                    AbToastUtil.showToast(context,"系统消息不可删除~");
                }else{
                    toDelete(position, msg_id);
                }
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width and content height, so together with bottom gravity the dialog sits as a
        // strip along the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
