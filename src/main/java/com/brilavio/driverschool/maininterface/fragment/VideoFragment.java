/*
 * Drives the video home tab: it shows the user's login state, how many videos of the current
 * subject were watched out of the total, and a card for the last watched video with a collect
 * toggle. getData posts the subject code and fills the views and the shared fields videoId,
 * collectID and isCollected, which the click handlers then read. The subject code is kept in the
 * "subjectType" preference and mirrored in a field. It can be switched to "1" or "4" through a
 * dropdown, where a running FloatTimerBean timer forces a confirm or sign-out dialog first, or
 * through an EB_ChangeSubject event. Data is fetched again on resume, on unhide, on
 * pull-to-refresh and after every subject switch.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAppFragment;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.bean.EB_ChangeSubject;
import com.brilavio.driverschool.bean.VideoFragmentBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpDataManage;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.mine.SelfDataActivity;
import com.brilavio.driverschool.maininterface.activity.video.CCVideoDetailActivity;
import com.brilavio.driverschool.maininterface.activity.video.DCVideoListActivity;
import com.brilavio.driverschool.maininterface.activity.video.NewVideoListActivity;
import com.brilavio.driverschool.maininterface.activity.video.VideoDetailActivity;
import com.brilavio.driverschool.maininterface.activity.video.VideoListActivity;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.CircleImageView;
import com.brilavio.driverschool.view.PopMenu;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.CommonDialog;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends BaseAppFragment implements OnRefreshListener {

	@BindView(R.id.titleview)
	TitleView titleview;
	@BindView(R.id.ll_userlogin)
	LinearLayout ll_userlogin;
	@BindView(R.id.iv_userimg)
	CircleImageView iv_userimg;
	@BindView(R.id.tv_phone)
	TextView tv_phone;
	@BindView(R.id.tv_video_num)
	TextView tv_video_num;
	@BindView(R.id.ll_video_before)
	LinearLayout ll_video_before;
	@BindView(R.id.tv_video_title)
	TextView tv_video_title;
	@BindView(R.id.iv_video_pic)
	ImageView iv_video_pic;
	@BindView(R.id.tv_video_watchnum)
	TextView tv_video_watchnum;
	@BindView(R.id.iv_video_share)
	ImageView iv_video_share;
	@BindView(R.id.iv_video_collect)
	ImageView iv_video_collect;
	@BindView(R.id.ll_none)
	LinearLayout ll_none;
	@BindView(R.id.bt_tostudy)
	Button bt_tostudy;
	@BindView(R.id.mRefresh)
	SwipeToLoadLayout mRefresh;
	/**
	 * Cached copy of the "subjectType" preference, defaulting to "1"; judgeTime, initOnResume and
	 * takePhoto read the preference again before relying on it.
	 */
	private String subjectType;
	private PopMenu popMenu;
	/**
	 * Filled from preferences in initOnResume; when it is empty, getData shows the logged-out
	 * layout whatever the server returns.
	 */
	private String userID;

	/**
	 * Id of the last watched video from the latest getData response; picture taps do nothing while
	 * it is empty, and toCollect sends it as subID.
	 */
	private String videoId;
	/**
	 * Menu position maps to subject code: index 0 is subject code "1" and index 1 is "4".
	 * judgeTime, showLessThanTenMinutesDialog, initOnResume and onEventMainThread all rely on this
	 * order.
	 */
	private final String[] termList = { "科目一", "科目四" };
	/**
	 * Set from the response's isCollect value in getData, or from the "collectID" returned by
	 * toCollect; toCancelCollect sends it back.
	 */
	private String collectID;
	/**
	 * Picks which request a tap on the collect icon sends; changes only after a successful 200
	 * response or a new getData result.
	 */
	private boolean isCollected = false;
	@BindView(R.id.rl_before_video_pic)
	RelativeLayout rl_before_video_pic;

	/**
	 * Takes no arguments, so the fragment reads all of its state from preferences and the network.
	 */
	public static VideoFragment newInstance() {
		VideoFragment fragment = new VideoFragment();

		return fragment;
	}

	private Unbinder mUnbind;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_video, container, false);
		// Views must be bound before initView, which attaches listeners to them.
		mUnbind = ButterKnife.bind(this, view);
		initView(view);
		return view;
	}

	/**
	 * 获取视频首页数据
	 */
	private void getData(final String subjectCode) {
		// The avatar loads before the request, with R.mipmap.me as the placeholder, so it
		// refreshes even if the request fails.
		String portraitPhotoURL = SharedPreferencesUtils.get("portraitPhotoURL", "");
		Tool.getInstance().loadImageAsync(getContext(), portraitPhotoURL, R.mipmap.me, iv_userimg);
		Map<String, String> values = new HashMap<String, String>();
		values.put("subject_type", subjectCode);
		HttpUtils.post(HttpUrl.getInstance().VIDEOFRAGMENT, "视频首页", values, new HttpCallBack() {

			@Override
			public void onError(Exception e) {
				// A failed request only stops the refresh indicator; the views keep their previous
				// content.
				onComplete();
			}

			@Override
			public void onResponse(JSONObject json) throws JSONException, ParseException {
				onComplete();
				// Unbinding in onDestroy clears the bound views, so a response that arrives late
				// returns here instead of touching them.
				if (tv_phone == null) {
					return;
				}

				// The code is read as an int and turned into text, so a missing code becomes "0"
				// and is handled as an error.
				String code = json.optInt("code") + "";
				if ("200".equals(code)) {

					VideoFragmentBean bean = AbJsonUtil.fromJson(json.optJSONObject("data").toString(),
							VideoFragmentBean.class);
					// Stays "0" for logged-out users, so the counter reads, for example, "0/20".
					String number = "0";
					if (TextUtils.isEmpty(userID)) {
						tv_phone.setText("请登录");
						ll_video_before.setVisibility(View.GONE);
						ll_none.setVisibility(View.VISIBLE);
						iv_userimg.setImageResource(R.mipmap.me);
					} else {
						// These global flags are written only for logged-in users; the picture and
						// study button handlers read them to choose a screen.
						DriverApplication.isBigCarStudent = bean.getIsBigCarStudent() == 1 ? true : false;
						DriverApplication.isMakeUpStudent = bean.getIsMakeUpStudent() == 1 ? true : false;

						String number2 = Tool.formatPhoneNumber(SharedPreferencesUtils.get("cellphoneNumber", ""));
						tv_phone.setText(number2);
						number = bean.getVideo_view_cout() + "";
						if (bean.getLast_video() != null) {
							ll_video_before.setVisibility(View.VISIBLE);
							ll_none.setVisibility(View.GONE);
							tv_video_title.setText(bean.getLast_video().getVideoTitle());
							Tool.getInstance().loadImage(getContext(), bean.getLast_video().getVideoImage(),
									iv_video_pic);
							if (TextUtils.isEmpty(bean.getLast_video().getWatchNum())) {
								tv_video_watchnum.setText("0");
							} else {
								tv_video_watchnum.setText(bean.getLast_video().getWatchNum());
							}
							videoId = bean.getLast_video().getVideoID();
							collectID = bean.getLast_video().getIsCollect();
							// Only an explicit "0" means not collected; null, empty or any other
							// value shows the collected icon and sets isCollected to true.
							if (!Tool.getInstance().isEmpty(bean.getLast_video().getIsCollect()) &&
									"0".equals(bean.getLast_video().getIsCollect())) {
								iv_video_collect.setImageResource(R.mipmap.video_collect);
								isCollected = false;
							} else {
								isCollected = true;
								iv_video_collect.setImageResource(R.mipmap.video_collect_enter);
							}
						} else {
							// Switches to the empty layout only when it is not already showing, so
							// it also hides a stale last-video card.
							if (ll_none.getVisibility() == View.GONE) {
								ll_video_before.setVisibility(View.GONE);
								ll_none.setVisibility(View.VISIBLE);
							}
						}

					}
					// For example, 3 watched out of 20 gives "3/20".
					tv_video_num.setText(number + "/" + bean.getVideo_all_count());
				} else {
					AbToastUtil.showToast(getActivity(), json.optString("message"));
				}
			}
		});
	}

	/**
	 * 判断是否有时间，没有时间可以直接切换，有时间弹窗提示
	 * @param choice
	 */
	private void judgeTime(final int choice) {
		// The preference is read again because another screen or the sign-out flow may have
		// changed it since the last resume.
		subjectType = SharedPreferencesUtils.get("subjectType", "1");
		if (choice == 0) {// 科目一
			// With no running timer the switch happens at once: title, data, field, preference,
			// then the learn status is reloaded.
			if (FloatTimerBean.totalTime <= 0) {// 没有计时

				if ("1".equals(subjectType)) {
					AbToastUtil.showToast(activity, "您已经在科目一学习，请勿重复点击");
				} else {
					AbToastUtil.showToast(activity, "您已切换到科目一学习");
					titleview.setCenter_tv(termList[choice]);
					getData("1");
					subjectType = "1";
					SharedPreferencesUtils.put("subjectType", "1");

					HttpDataManage.loadIsLearn();
				}

			} else {// 有时间
				if ("1".equals(subjectType)) {
					AbToastUtil.showToast(activity, "您已经在科目一学习，请勿重复点击");
				} else {

					// A timer below 600 (60 * 10) offers to drop it and switch; at 600 or more the
					// only way forward is sign-out through takePhoto(false), and the subject stays
					// unchanged.
					if (FloatTimerBean.totalTime < 60 * 10) {
						showLessThanTenMinutesDialog(0, "1");
					} else {
						CustomDialog customDialog1 = new CustomDialog(activity);
						customDialog1.setTipTitle("提示");
						customDialog1.setTipContent("签退后才能切换科目哦");
						customDialog1.setLeftBtn("取消");
						customDialog1.setLeftListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								customDialog1.dismiss();
							}
						});
						customDialog1.setRightBtn("去签退");
						customDialog1.setRightListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Sign-out is started here, but the subject is not changed; the
								// user has to pick it again later.
								takePhoto(false);
								customDialog1.dismiss();
							}
						});
						customDialog1.show();
					}

				}
			}
		} else if (choice == 1) {// 科目四
			// Same flow as subject "1", with code "4" and menu index 1.
			if (FloatTimerBean.totalTime <= 0) {// 没有计时
				if ("4".equals(subjectType)) {
					AbToastUtil.showToast(activity, "您已经在科目四学习，请勿重复点击");
				} else {
					AbToastUtil.showToast(activity, "您已切换到科目四学习");
					getData("4");
					subjectType = "4";
					titleview.setCenter_tv(termList[choice]);
					SharedPreferencesUtils.put("subjectType", "4");

					HttpDataManage.loadIsLearn();
				}

			} else {// 有时间

				if ("4".equals(subjectType)) {
					AbToastUtil.showToast(activity, "您已经在科目四学习，请勿重复点击");
				} else {
					if (FloatTimerBean.totalTime < 60 * 10) {
						showLessThanTenMinutesDialog(1, "4");
					} else {
						final CustomDialog customDialog1 = new CustomDialog(activity);
						customDialog1.setTipTitle("提示");
						customDialog1.setTipContent("签退后才能切换科目哦");
						customDialog1.setLeftBtn("取消");
						customDialog1.setLeftListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								customDialog1.dismiss();
							}
						});
						customDialog1.setRightBtn("去签退");
						customDialog1.setRightListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								takePhoto(false);

								customDialog1.dismiss();
							}
						});
						customDialog1.show();
					}

				}
			}
		}
		// Closes the menu on every branch, including the ones that open a dialog.
		popMenu.dismiss();
	}

	/**
	 * 初始化PopWindow
	 */
	public void initDialog() {
		// The menu is twice as wide as the title's centre area.
		popMenu = new PopMenu(getActivity(), titleview.getCenter_ll().getWidth() * 2, 14);
		popMenu.addItems(termList);
		// 设置每个Item的点击响应
		popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The clicked position indexes termList, so 0 means code "1" and 1 means code "4".
				judgeTime(position);
			}
		});
		// Shifting left by half the anchor width centres the double-width menu; an anchor 100 wide
		// gives a 200-wide menu that starts 50 to its left.
		popMenu.showAsDropDown(titleview.getCenter_ll(), R.style.home_subject_seitch_popwindow_anim_up_down,
				-(titleview.getCenter_ll().getWidth() / 2), 0);
	}

	/**
	 * Any stored code other than "1" shows the second title, but getData is still sent the stored
	 * code unchanged.
	 */
	public void initOnResume() {
		subjectType = SharedPreferencesUtils.get("subjectType", "1");
		userID = SharedPreferencesUtils.get("userID", "");
		if (subjectType.equals("1")) {
			titleview.setCenter_tv(termList[0]);
		} else {
			titleview.setCenter_tv(termList[1]);
		}
		getData(subjectType);

	}

	/**
	 * 初始化view
	 * @param view
	 */
	protected void initView(View view) {

		// Assigns the same views that the @BindView fields hold, looked up again by id in the
		// inflated view.
		titleview = (TitleView) view.findViewById(R.id.titleview);
		ll_userlogin = (LinearLayout) view.findViewById(R.id.ll_userlogin);
		iv_userimg = (CircleImageView) view.findViewById(R.id.iv_userimg);
		tv_phone = (TextView) view.findViewById(R.id.tv_phone);
		tv_video_num = (TextView) view.findViewById(R.id.tv_video_num);
		ll_video_before = (LinearLayout) view.findViewById(R.id.ll_video_before);
		tv_video_title = (TextView) view.findViewById(R.id.tv_video_title);
		iv_video_pic = (ImageView) view.findViewById(R.id.iv_video_pic);
		tv_video_watchnum = (TextView) view.findViewById(R.id.tv_video_watchnum);
		iv_video_share = (ImageView) view.findViewById(R.id.iv_video_share);
		iv_video_collect = (ImageView) view.findViewById(R.id.iv_video_collect);
		ll_none = (LinearLayout) view.findViewById(R.id.ll_none);
		bt_tostudy = (Button) view.findViewById(R.id.bt_tostudy);
		mRefresh = (SwipeToLoadLayout) view.findViewById(R.id.mRefresh);
		rl_before_video_pic = (RelativeLayout) view.findViewById(R.id.rl_before_video_pic);
		mRefresh.setOnRefreshListener(this);
		// Only pull-to-refresh is used; load-more is turned off.
		mRefresh.setLoadMoreEnabled(false);
		titleview.showCenterLayout(R.mipmap.unfold, "科目一", new OnClickListener() {

			@Override
			public void onClick(View v) {
				// When there is unsigned-out time and no running timer, the sign-out dialog opens
				// instead of the menu; on other host activities the tap does nothing.
				if (Tool.isHaveNotSignOutTime(activity) && FloatTimerBean.totalTime == 0) {
					if (activity instanceof BaseFloatViewActivity) {
						((BaseFloatViewActivity) activity).showSignOutDialog();
					}
				} else {
					initDialog();
				}
			}
		});

		titleview.showLeftLayout(true, 1, null, new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		ll_userlogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Login is checked against preferences directly, not against the userID field,
				// which changes only on resume.
				if (TextUtils.isEmpty(SharedPreferencesUtils.get("userID", ""))) {
					activity.toLogin();
				} else {
					Intent intent2 = new Intent(activity, SelfDataActivity.class);
					startActivity(intent2);
				}

			}
		});
		iv_video_pic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(videoId)) {

					// The plain detail screen opens only when neither CC_VIDEO nor the big-car
					// flag is set; otherwise learn status is reloaded first and big-car students
					// without it get a dialog instead of the CC detail screen.
					if (!DriverApplication.CC_VIDEO && !DriverApplication.isBigCarStudent) {
						Intent intent = new Intent(activity, VideoDetailActivity.class);
						intent.putExtra("video_id", videoId);
						activity.startActivity(intent);
					} else {
						// 大车或CC视频跳转CC视频详情
						HttpDataManage.loadIsLearn(new HttpDataManage.OnHttpRequestListener() {
							@Override
							public void succeed() {
								if (DriverApplication.isBigCarStudent && !activity.isLearn()) {
									final CommonDialog dg = new CommonDialog(activity, "请先开通计时");
									dg.showCancelIcon();
									dg.show();
								} else {
									Intent intent = new Intent(activity, CCVideoDetailActivity.class);
									intent.putExtra("video_id", videoId);
									activity.startActivity(intent);
								}
							}

							// Failures to load learn status are ignored, so nothing opens.
							@Override
							public void file(String failMessage) {
							}
						});
					}
				}
			}
		});
		iv_video_collect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!isCollected) {

					// Sends the collect request for videoId; the icon and flag change only in its
					// callback.
					toCollect();
				} else {
					toCancelCollect();
				}
			}
		});
		bt_tostudy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Big-car students must be logged in and have learn status to reach their list;
				// other users go to one of two lists, chosen by CC_VIDEO.
				if (DriverApplication.isBigCarStudent) { // 大车

					if (!activity.isLogin()) {
						activity.toLogin();
						return;
					}

					HttpDataManage.loadIsLearn(new HttpDataManage.OnHttpRequestListener() {
						@Override
						public void succeed() {
							if (!activity.isLearn()) {
								final CommonDialog dg = new CommonDialog(activity, "请先开通计时");
								dg.showCancelIcon();
								dg.show();
							} else {
								Intent intent = new Intent(getActivity(), DCVideoListActivity.class);
								startActivity(intent);
							}
						}

						@Override
						public void file(String failMessage) {
						}
					});

				} else if (DriverApplication.CC_VIDEO) {
					Intent intent2 = new Intent(getActivity(), VideoListActivity.class);
					startActivity(intent2);
				} else {
					Intent intent2 = new Intent(getActivity(), NewVideoListActivity.class);
					startActivity(intent2);
				}
			}
		});

		// Has to run after the views are found, because it registers on rl_before_video_pic.
		setBeforePicHeight();
	}

	/**
	 * 收藏
	 */
	private void toCollect() {

		Map<String, String> values = new HashMap<String, String>();
		// Type "2" is sent with the video id as subID.
		values.put("type", "2");
		values.put("subID", videoId);
		HttpUtils.post(HttpUrl.getInstance().CREATCOLLECT, "添加收藏", values, new HttpCallBack() {

			@Override
			public void onError(Exception e) {
				// On a network error the icon is reset to the uncollected image, while isCollected
				// keeps its value.
				iv_video_collect.setImageResource(R.mipmap.video_collect);
			}

			@Override
			public void onResponse(JSONObject json) throws JSONException, ParseException {
				String code = json.optInt("code") + "";

				if ("200".equals(code)) {
					isCollected = true;
					AbToastUtil.showToast(activity, "收藏成功");
					JSONObject jsonObject = json.optJSONObject("data");

					// The server returns a new collectID here, which a later cancel request needs.
					collectID = jsonObject.optString("collectID");
					iv_video_collect.setImageResource(R.mipmap.video_collect_enter);
				} else {

					AbToastUtil.showToast(getActivity(), json.optString("message"));
				}
			}
		});
	}

	/**
	 * 取消收藏
	 */
	private void toCancelCollect() {

		Map<String, String> values = new HashMap<String, String>();
		// Uses the id from getData or from the last successful toCollect.
		values.put("collectID", collectID);
		HttpUtils.post(HttpUrl.getInstance().CANCELCOLLECT, "取消收藏", values, new HttpCallBack() {

			@Override
			public void onResponse(JSONObject json) throws JSONException, ParseException {
				String code = json.optInt("code") + "";
				if ("200".equals(code)) {
					AbToastUtil.showToast(getActivity(), "取消收藏成功");
					iv_video_collect.setImageResource(R.mipmap.video_collect);
					isCollected = false;
				} else {

					AbToastUtil.showToast(getActivity(), json.optString("message"));
				}

			}

			// Errors are ignored; the icon and isCollected are left as they were.
			@Override
			public void onError(Exception e) {
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// After this the bound views are null, which the tv_phone check in getData relies on.
		mUnbind.unbind();
	}

	/**
	 * Delivered on the main thread. Codes other than "1" and "4" are ignored. The subjectType
	 * field is set here as well as in preferences.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EB_ChangeSubject event) {
		if ("1".equals(event.getSubject_Type())) {
			SharedPreferencesUtils.put("subjectType", "1");
			subjectType = "1";
			titleview.setCenter_tv(termList[0]);
			getData("1");
		} else if ("4".equals(event.getSubject_Type())) {
			SharedPreferencesUtils.put("subjectType", "4");
			subjectType = "4";
			titleview.setCenter_tv(termList[1]);
			getData("4");
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// A fragment switched by hide and show gets this call instead of onResume, so data is
		// reloaded here too.
		if (!hidden) {
			initOnResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void onComplete() {
		// Both indicators are stopped, and the call is skipped once the views are unbound.
		if (mRefresh != null) {
			mRefresh.setRefreshing(false);
			mRefresh.setLoadingMore(false);
		}
	}

	@Override
	public void onRefresh() {
		// Fetches the current field value, which may lag behind the preference until the next
		// resume.
		getData(subjectType);
	}

	@Override
	public void onResume() {
		super.onResume();
		initOnResume();
	}

	/**
	 * 设置视频图片区域的最小高度为宽度的5/9
	 */

	public void setBeforePicHeight() {
		// The width is not known until layout, so the height is set from a global layout callback.
		rl_before_video_pic.getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						int width = rl_before_video_pic.getWidth();
						// A width of 900 gives a minimum height of 900 * 5 / 9 = 500.
						rl_before_video_pic.setMinimumHeight((width * 5 / 9));
						//这里有个初始化的过程，所以当都设置完成了，可以将OnGlobalLayoutListener给移除了。
						//否则会一直触发。
						if (width != 0) {
							// Early layouts report width 0, so the listener stays until a real
							// width has been applied.
							rl_before_video_pic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
					}
				});
	}

	/**
	 * 拍照
	 */
	public void takePhoto(boolean isNeedSetTIme) {
		// The field is read from preferences again after the call.
		activity.toPhoto(true, isNeedSetTIme, null);
		subjectType = SharedPreferencesUtils.get("subjectType", "1");
	}

	/**
	 * 切换科目时，如果有计时并且小于10分钟，需要弹窗提示
	 */
	private void showLessThanTenMinutesDialog(final int position, final String tochangesub) {
		CustomDialog customDialog1 = new CustomDialog(getActivity());
		// Not cancelable, so the user has to press one of the two buttons.
		customDialog1.setCancelable(false);
		customDialog1.setTipTitle("小乔提醒");
		customDialog1.setTipContent("您正准备切换科目，需结束当前计时，但您本次学习时长未满10分钟，若现在签退则此次计时无效，是否继续签退");
		customDialog1.setLeftBtn("取消");
		customDialog1.setRightBtn("确定");
		customDialog1.setLeftListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog1.dismiss();

			}
		});
		customDialog1.setRightListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog1.dismiss();
				// Confirming drops the timer and hides the float view, refreshing its dragger on
				// BaseFloatViewActivity hosts, then switches the subject as judgeTime does but
				// without reloading learn status.
				FloatTimerBean.clearTime();
				FloatTimerBean.toShow = false;
				if (activity instanceof BaseFloatViewActivity) {
					((BaseFloatViewActivity) activity).getDragger().refresh();
				}
				// Position 0 names the first subject; any other position names the second.
				AbToastUtil.showToast(activity, "您已切换到" + (position == 0 ? "科目一" : "科目四") + "学习");
				titleview.setCenter_tv(termList[position]);
				SharedPreferencesUtils.put("subjectType", tochangesub);
				subjectType = tochangesub;
				getData(tochangesub);
			}
		});
		customDialog1.show();

	}
}
