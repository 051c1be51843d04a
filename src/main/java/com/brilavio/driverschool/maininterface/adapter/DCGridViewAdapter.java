/*
 * Fills a grid with one cell per video of a single section, numbering each title from one and, for
 * an unfinished video with a saved position, showing how far playback got out of the full length.
 * Cells are recycled through a ViewHolder kept in the view tag, so getView resets colour and
 * visibility on every call before deciding per item.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.DCVideoListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程-Class-视频列表的adapter
 */
public class DCGridViewAdapter extends BaseAdapter
{

	Context context;
	int chapter_tag = 0;
	int jie_tag = 0;
	/**
	 * Held by reference from the constructor, so getCount and getView always read the caller's
	 * current list.
	 */
	List<DCVideoListBean.ChapterBean.SectionBean.VideoBean> list = new ArrayList<DCVideoListBean.ChapterBean.SectionBean.VideoBean>();

	public DCGridViewAdapter(int chapter_tag, int jie_tag,
			List<DCVideoListBean.ChapterBean.SectionBean.VideoBean> list,
			Context context)
	{
		this.list = list;
		this.context = context;
		this.chapter_tag = chapter_tag;
		this.jie_tag = jie_tag;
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
	public View getView(int i, View view, ViewGroup viewgroup)
	{
		ViewHolder viewHolder;
		if (view == null)
		{

			view = LayoutInflater.from(context).inflate(
					R.layout.grid_item_videolist, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);

		}
		else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// Titles are numbered from one: position 0 with title "Signs" shows "1.Signs".
		viewHolder.tv_gv_title.setText((i + 1) + "." + list.get(i).videoTitle);

		// Colour is reset first because a recycled cell may still carry C20 from a finished video.
		viewHolder.tv_gv_title.setTextColor(context.getResources().getColor(
				R.color.C21));

		// Only isOver == 1 counts as finished, drawn in C20 with its time hidden; any other value
		// takes the progress branch.
		if (list.get(i).isOver == 1)
		{
			viewHolder.tv_gv_title.setTextColor(context.getResources().getColor(
					R.color.C20));
			viewHolder.tv_gv_time.setVisibility(View.INVISIBLE);
		}
		else {
			// 查找未看完的视频内容
			if ("00:00:00".equals(list.get(i).playTime)
					|| "00:00".equals(list.get(i).playTime))
			{// 没有看到记录的时候隐藏时间显示
				viewHolder.tv_gv_time.setVisibility(View.INVISIBLE);
			}
			else {
				viewHolder.tv_gv_time.setVisibility(View.VISIBLE);
				// Shows saved position over total length, for example "00:03:10/00:12:45".
				viewHolder.tv_gv_time.setText(list.get(i).playTime
						+ "/"
						+ list.get(i).videoTime);
			}

			viewHolder.tv_gv_title.setTextColor(context.getResources().getColor(
					R.color.C21));

		}

		return view;
	}

	class ViewHolder
	{
		TextView tv_gv_title;
		TextView tv_gv_time;

		ViewHolder(View view)
		{
			tv_gv_title = (TextView) view.findViewById(R.id.tv_gv_title);
			tv_gv_time = (TextView) view.findViewById(R.id.tv_gv_time);

		}
	}

}
