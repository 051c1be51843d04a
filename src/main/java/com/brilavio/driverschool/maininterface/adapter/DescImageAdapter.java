/*
 * Shows a list of image URLs, one ImageView per row, sized to a fraction of the screen width and
 * loaded through Tool.loadImage.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.utils.ScreenInfo;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;

/**
 * 类说明：描述信息图片列表
 */
public class DescImageAdapter extends BaseAdapter{
	
	Context context;
	ArrayList<String> list = new ArrayList<String>();
	float mWidthSize;

	public DescImageAdapter(Context context) {
		this.context = context;
		// Default width fraction 0.9: on a screen 1080 pixels wide each image is 972 pixels wide.
		mWidthSize = 0.9f;
	}

	public DescImageAdapter(Context context,float size) {
		this.context = context;
		mWidthSize = size;
	}
	
	public void setData(ArrayList<String> list){
		// Copies into its own list, so later changes to the caller's list don't appear until
		// setData runs again.
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	
	

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public String getItem(int i) {
		return list.get(i);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_desc_image, null);
		}
		ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);

		if (iv_image != null) {
			ViewGroup.LayoutParams params = iv_image.getLayoutParams();
			// The int cast truncates the width; the height stays as the layout defines it.
			params.width = (int) (ScreenInfo.WIDTH * mWidthSize);
			iv_image.setLayoutParams(params);
			Tool.getInstance().loadImage(context,list.get(i), iv_image);
		}

		return view;
	}
}
