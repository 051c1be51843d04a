/*
 * Lists the sections of one chapter, each row holding a section label and a nested grid of that
 * section's videos served by DCGridViewAdapter. Tapping a video opens CCVideoDetailActivity with
 * its video_id under an access rule: a logged-in learner must watch in order, gated by each
 * video's isWatch flag, while anyone else may open only the first video of the first section of
 * chapter 0. The list and chapter_tag can be replaced through setList or the list-taking
 * notifyDataSetChanged.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.bean.DCVideoListBean;
import com.brilavio.driverschool.maininterface.activity.video.CCVideoDetailActivity;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.CustomGridview;

import java.util.ArrayList;
import java.util.List;

public class DCVideoListSectionAdapter extends BaseAdapter
{
	Context context;
	List<DCVideoListBean.ChapterBean.SectionBean> list = new ArrayList<DCVideoListBean.ChapterBean.SectionBean>();
	int chapter_tag = 0;

	public DCVideoListSectionAdapter(int chapter_tag,
			List<DCVideoListBean.ChapterBean.SectionBean> list, Context context)
	{
		this.list = list;
		this.context = context;
		this.chapter_tag = chapter_tag;
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public long getItemId(int i)
	{
		return i;
	}

	@Override
	public Object getItem(int i)
	{
		return list.get(i);
	}

	@Override
	public View getView(final int final_position, View view, ViewGroup viewgroup)
	{
		ViewHolder viewHolder;
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(
					R.layout.list_item_videolist_selection, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);

		}
		else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// The label reads "第N节" (section N); position 0 gives section 1.
		viewHolder.tv_selection_title.setText("第" + (final_position + 1) + "节");
		// A new grid adapter and click listener are made on every bind, so a recycled row never
		// keeps the videos or position of the section it showed before.
		DCGridViewAdapter adapter = new DCGridViewAdapter(chapter_tag,
				final_position, list.get(final_position).list, context);
		viewHolder.gv_selection.setAdapter(adapter);

		viewHolder.gv_selection
				.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int section_position, long id)
					{
						//判断用户是否已经登录
						boolean isLogin;
						String userId = SharedPreferencesUtils.get("userID", "");
						SharedPreferencesUtils.get("authStatus", "");
						// Counts as logged in only with a non-empty stored userID and an activity
						// whose isLearn() is true; the cast requires context to be a BaseActivity
						// and runs only when userID is present.
						if (TextUtils.isEmpty(userId)) {
							isLogin = false;
						} else if (!((BaseActivity)context).isLearn()) {
							isLogin = false;
						} else {
							isLogin = true;
						}
						//判断是否登录，如果登录按照顺序观看
						if (isLogin) {
							// A video with isWatch false is refused with a "watch in order" toast.
							if (!list.get(final_position).list.get(section_position).isWatch)
							{
								AbToastUtil.showToast(context, "请按顺序观看");
								return;
							}
							Intent intent = new Intent(context,
									CCVideoDetailActivity.class);
							intent.putExtra("video_id", list
									.get(final_position).list
									.get(section_position).videoID);
							context.startActivity(intent);
						} else {
							//未登录
							//判断是否为第一课第一章,如果是，可以随意观看
							if (chapter_tag == 0 && final_position == 0 && section_position == 0) {
								Intent intent = new Intent(context,
										CCVideoDetailActivity.class);
								intent.putExtra("video_id", list
										.get(final_position).list
										.get(section_position).videoID);
								context.startActivity(intent);
							} else {
								// The CC_VIDEO switch picks the refusal text: either only the
								// first video of the first section is previewable, or the first
								// lesson is previewable until the timed service is opened.
								if (DriverApplication.CC_VIDEO) {
									AbToastUtil.showToast(context, "您还未登录，只能试看第一章第一小节的视频");
								} else {
									AbToastUtil.showToast(context,
											"您目前可以试看第一课的视频，开通计时服务后可观看所有视频");
								}
							}
						}
					}
				});

		return view;
	}

	class ViewHolder
	{
		TextView tv_selection_title;
		CustomGridview gv_selection;

		ViewHolder(View view)
		{
			tv_selection_title = (TextView) view
					.findViewById(R.id.tv_selection_title);
			gv_selection = (CustomGridview) view.findViewById(R.id.gv_selection);

		}
	}
	
	/**
	 * Replaces the list and redraws at once, whereas setList changes list and chapter_tag without
	 * redrawing.
	 */
	public void notifyDataSetChanged(List<DCVideoListBean.ChapterBean.SectionBean> list){
		 this.list = list;
		 notifyDataSetChanged();
	}
	
	public void setList(int chapter_tag,List<DCVideoListBean.ChapterBean.SectionBean> list){
		this.list = list;
		this.chapter_tag = chapter_tag;
	}
}
