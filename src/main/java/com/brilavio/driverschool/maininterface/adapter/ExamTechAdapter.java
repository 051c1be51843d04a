/*
 * Shows a numbered list of strings, each row with its one-based index in a round tag whose
 * background alternates from row to row.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilavio.driverschool.R;

import java.util.ArrayList;
import java.util.List;

public class ExamTechAdapter extends BaseAdapter
{

	Context context;
	List<String> list = new ArrayList<String>();

	public ExamTechAdapter(Context context,List<String> list)
	{
		this.context = context;
		this.list = list;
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
		TextView tv_tag;
		TextView tv_title;
		if (view == null)
		{

			view = LayoutInflater.from(context).inflate(
					R.layout.list_item_examtech, null);

		}
		tv_tag = (TextView) view.findViewById(R.id.tv_tag);
		tv_title = (TextView) view.findViewById(R.id.tv_title);

		// If the row layout lacks either view, the row is returned unfilled rather than failing.
		if(tv_tag == null || tv_title == null ){
			return view;
		}
		tv_tag.setText("" + (i + 1));
		tv_title.setText(list.get(i));
		// Even positions get yellow and odd ones blue, so the rows shown as 1, 3 and 5 are yellow.
		if (i % 2 == 0)
		{
			tv_tag.setBackgroundResource(R.drawable.shape_circle_bg_yellow);
		}
		else {
			tv_tag.setBackgroundResource(R.drawable.shape_circle_bg_blue);
		}

		return view;
	}

}
