/*
 * Shows collected questions of one type as a paged list whose rows can be swiped to delete.
 * loadData posts type and page to the collection endpoint. onRefresh resets page to 1 and replaces
 * list, while onLoadMore advances page and appends to it; list is the same object handed to the
 * adapter. A swipe delete asks the server to cancel the collection and, on success, removes the
 * question from the local collect table and from list. An EventBus event clears the list, and
 * showNoData turns off both pull gestures once the list is empty.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAppFragment;
import com.brilavio.driverschool.bean.CollectTestQuesBean;
import com.brilavio.driverschool.bean.EB_MyCollect_toClear_ShiTi;
import com.brilavio.driverschool.databaseutils.CollectRecordTableUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.practice.QuestionDetailActivity;
import com.brilavio.driverschool.maininterface.adapter.CollectTestQuesAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.MultipleStatusView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectTestQuesFragment extends BaseAppFragment implements OnRefreshListener, OnLoadMoreListener {
	@BindView(R.id.mRefresh)
	SwipeToLoadLayout mRefresh;
	/**
	 * Sent as the type request parameter; replaced in onCreate by the argument set in newInstance.
	 */
	String					type			= "1";
	/**
	 * 1-based page number of the latest request. Load more raises it first, and an empty later
	 * page lowers it back.
	 */
	int						page			= 1;
	@BindView(R.id.swipe_target)
	SwipeMenuListView		swipe_target;
	SwipeMenuCreator 		creator;
	Unbinder				mUnbind;
	/**
	 * Backing data shared with the adapter through setData; each change is followed by
	 * notifyDataSetChanged.
	 */
	private List<CollectTestQuesBean.ListBean> list = new ArrayList<>();
	private Activity mActivity;
	@BindView(R.id.multiple_status_view)
	MultipleStatusView multipleStatusView;

	/** 判断是否能上拉加载 */
	private boolean isShowAll = true;
	/** 标志位，是否首次显示 */
	private boolean isFirstShow = true;
	private String TAG = CollectTestQuesFragment.class.getSimpleName();
	private CollectTestQuesAdapter adapter;

	//从服务器取消收藏
	private void httpToCancelCollect(final int location){
		// location is a position in list. The question is taken here so the callback deletes the
		// same question locally.
		final CollectTestQuesBean.ListBean bean = list.get(location);
		Map<String, String> maps = new HashMap<String, String>();
		// The server identifies the entry by its collection id. The local table below is keyed by
		// the question's subID plus the user and subject type read from preferences.
		maps.put("collectID",""+bean.getColID());

		HttpUtils.post(HttpUrl.getInstance().CANCELCOLLECT, "取消收藏", maps, new HttpCallBack() {
			@Override
			public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {

				if (jsonObject.optInt("code") == 200) {
					AbToastUtil.showToast(getActivity(), "取消收藏成功");

					String account = SharedPreferencesUtils.get("userID", "");
					String chapterIndex = SharedPreferencesUtils.get("subjectType", "1");

					// 从数据库删除这道试题
					CollectRecordTableUtil.getInstance(mActivity).deleteFromCollectDB(bean.getSubID(),account,chapterIndex);

					// Removal is by object, not by position, so the entry captured before the
					// request is the one removed even if positions shifted meanwhile.
					list.remove(bean);
					if(list.size()<=0){ //没有收藏的题时
						showNoData();
					}
					adapter.notifyDataSetChanged();

				} else {
					AbToastUtil.showToast(getActivity(), "取消收藏失败："+jsonObject.optString("message"));
				}
			}
			@Override
			public void onError(Exception error) {

			}
		});
	}

	public static final CollectTestQuesFragment newInstance(String type) {
		CollectTestQuesFragment f = new CollectTestQuesFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		f.setArguments(bundle);
		return f;
	}

	private void onComplete() {
		//如果progressDialog可见时，则隐藏
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
			// isFirstShow is cleared only here, when a showing dialog is dismissed.
			isFirstShow = false;		//首次显示结束
		}
		// Stops both the refresh and load-more spinners whatever the outcome; both callbacks run
		// this first.
		if (mRefresh != null) {
			mRefresh.setVisibility(View.VISIBLE);
			mRefresh.setRefreshing(false);
			mRefresh.setLoadingMore(false);
		}
	}

	public void loadData() {
		if(isFirstShow){
			loadingDialog.setMessage("加载中...");
		}
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("type", type);
		maps.put("page", page+"");

		HttpUtils.post(HttpUrl.getInstance().MY_COLLECTION,"我的收藏", maps, new HttpCallBack() {
			@Override
			public void onError(Exception e) {
				onComplete();
				//设置状态页
				if(multipleStatusView != null){
					multipleStatusView.setOnRetryClickListener(new CustomOnClickListener());
					multipleStatusView.showNoNetwork();
				}
			}
			@Override
			public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
				onComplete();
				// The response can arrive after onDestroy has unbound the views, in which case it
				// is dropped.
				if (multipleStatusView == null || mRefresh == null) {
					return;
				}
				if (jsonObject.optInt("code") == 200) {	//成功
					// The rows come from data.list; the JSON array is re-serialized to text and
					// parsed into ListBean objects through a Gson TypeToken.
					String jsonList = jsonObject.optJSONObject("data").optJSONArray("list").toString();
					List<CollectTestQuesBean.ListBean> tmpList = AbJsonUtil.fromJson(jsonList,new TypeToken<ArrayList<CollectTestQuesBean.ListBean>>(){});

					// Page 1 replaces the whole list; an empty first page shows the empty state
					// instead.
					if (page == 1) {							//第一页
						list.clear();
						if (tmpList != null && tmpList.size() > 0) {		//有内容
							multipleStatusView.hintAllLayout();
							mRefresh.setLoadMoreEnabled(true);
							mRefresh.setRefreshEnabled(true);
							list.addAll(tmpList);
							adapter.setData(list);
							adapter.notifyDataSetChanged();
						} else {		//最新一页无数据时
							showNoData();
						}
					} else {						//下一页
						if (tmpList != null && tmpList.size() > 0) {
							list.addAll(tmpList);
							adapter.setData(list);
							adapter.notifyDataSetChanged();
						} else {
							AbToastUtil.showToast(getActivity(), "没有更多了~");
							// Undoing the increment from onLoadMore keeps page at the last page
							// that had data. If page 3 comes back empty, page returns to 2 and the
							// next load more asks for page 3 again.
							page--;
						}
					}
				} else {
					AbToastUtil.showToast(mActivity, jsonObject.optString("message"));
				}
			}
		});
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		// Relies on the arguments bundle supplied by newInstance.
		type = getArguments().getString("type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_collect_test_ques, null);
		// 添加注解
		mUnbind = ButterKnife.bind(this, view);
		// 刷新加载监听
		mRefresh.setOnRefreshListener(this);
		mRefresh.setOnLoadMoreListener(this);

		creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// 为"删除"设置一个背景色
				SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
						0x25)));
				// 设置宽度
				deleteItem.setWidth(Tool.getInstance().dp2px(getActivity(), 90.0F));
				deleteItem.setTitle("删除");
				// 设置title字体大小
				deleteItem.setTitleSize(14);
				// 设置title字体颜色
				deleteItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(deleteItem);
			}
		};

		swipe_target.addFooterView(LayoutInflater.from(getActivity()).inflate(
				R.layout.include_listviewfooter, null));
		adapter = new CollectTestQuesAdapter(getActivity());
		swipe_target.setAdapter(adapter);
		// 为ListView设置创建器
		swipe_target.setMenuCreator(creator);

		// 设置事件
		swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// 点击底部的footer时没有对应的数据
				if (position >= list.size()) {
					return;
				}
				CollectTestQuesBean.ListBean bean = list.get(position);

				if (bean.isDelete()) {
					AbToastUtil.showToast(getActivity(), "试题已删除");
				} else {
					Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
					intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_COLLECT);
					// subID is stored as a string and must parse as a decimal int for the detail
					// screen.
					intent.putExtra("questionID", Integer.parseInt(bean.getSubID()));
					activity.startActivity(intent);
				}
			}
		});

		//滑动事件，用来判断是否能上拉加载
		swipe_target.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {}
			@Override
			public void onScroll(
					AbsListView view,
					int firstVisibleItem,
					int visibleItemCount,
					int totalItemCount){
				// isShowAll becomes true when every row, footer included, fits on screen.
				if (visibleItemCount < totalItemCount) {
					isShowAll = false;
				} else {
					isShowAll = true;
				}
			}
		});

		swipe_target.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The menu creator adds a single item, so index 0 is the delete action.
				switch (index) {
					case 0:
						httpToCancelCollect(position);
						break;
				}
				// Returning false lets the swipe menu close after the click.
				return false;
			}
		});
		loadData();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 解除注解
		mUnbind.unbind();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EB_MyCollect_toClear_ShiTi eb) {
		// Empties the list on the main thread in response to the clear event, without a server
		// call, and shows the empty state.
		list.clear();
		adapter.notifyDataSetChanged();
		showNoData();
	}

	@Override
	public void onLoadMore() {
		// page is raised before the request; loadData lowers it again if the new page is empty.
		page++;
		loadData();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRefresh() {
		// Restarting at page 1 makes loadData replace the list rather than append to it.
		page = 1;
		loadData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 没有收藏的题时
	 */
	public void showNoData(){
		multipleStatusView.setVisibility(View.VISIBLE);
		//无数据时不能刷新加载
		mRefresh.setLoadMoreEnabled(false);
		mRefresh.setRefreshEnabled(false);
		multipleStatusView.showEmpty(R.mipmap.shoucang, "没有收藏癖的你，去哪里找回忆？");

		// Closes the loading dialog when an empty result ends the load.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public class CustomOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			// Retry after a network error hides the status layouts, restores the first-show
			// loading message, and reloads at the current page value.
			multipleStatusView.hintAllLayout();
			isFirstShow = true;
			loadData();
		}
	}
}
