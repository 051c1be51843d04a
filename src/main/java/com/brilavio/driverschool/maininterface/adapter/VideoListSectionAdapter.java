/*
 * Shows one chapter's sections as rows titled "第N节", each holding a grid of videos filled by a
 * GridViewAdapter. Every bind builds a new grid adapter and click listener for the row, so
 * recycled rows always reflect the current position. A tap on a grid cell reads the stored
 * "userID". If it is present, the host BaseActivity's isLearn() decides whether every video opens.
 * Otherwise only the first cell of the first section of chapter 0 opens and the rest show a toast.
 * setList swaps data silently, while notifyDataSetChanged(List) swaps it and redraws.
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
import com.brilavio.driverschool.bean.VideoBean;
import com.brilavio.driverschool.maininterface.activity.video.CCVideoDetailActivity;
import com.brilavio.driverschool.maininterface.activity.video.VideoDetailActivity;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.CustomGridview;

import java.util.ArrayList;
import java.util.List;

/**
 * 索引列表adapter
 */

public class VideoListSectionAdapter extends BaseAdapter {

    /**
     * One element per section row; each element's getList() supplies that row's grid cells. It
     * must not be null, since getCount calls size() on it directly.
     */
    List<VideoBean.ListBeanXX.ListBeanX> list = new ArrayList<>();
    Context context;
    /**
     * The chapter this adapter shows; only 0 allows the free preview, and it is also handed to
     * each GridViewAdapter.
     */
    int chapter_tag = 0;

    public VideoListSectionAdapter(int chapter_tag, List<VideoBean.ListBeanXX.ListBeanX> list, Context context) {
        this.list = list;
        this.context = context;
        this.chapter_tag = chapter_tag;
    }

    /**
     * Replaces the rows and chapter without calling notifyDataSetChanged, so the caller must
     * trigger a refresh for the list to redraw.
     */
    public void setList(int chapter_tag, List<VideoBean.ListBeanXX.ListBeanX> list) {
        this.list = list;
        this.chapter_tag = chapter_tag;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the row view and its ViewHolder when convertView is given. The grid adapter and
     * listener are rebuilt every time, and final_position is captured by the listener to locate
     * the tapped video later.
     */
    @Override
    public View getView(final int final_position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_videolist_selection, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The title is 1-based, so position 2 is shown as "第3节".
        viewHolder.tv_selection_title.setText("第" + (final_position + 1) + "节");

        //节数GridView
        GridViewAdapter gridViewAdapter = new GridViewAdapter(chapter_tag, final_position, list.get(final_position).getList(), context);

        viewHolder.gv_selection.setAdapter(gridViewAdapter);

        viewHolder.gv_selection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // An empty or absent userID is treated as not logged in and falls to the
                // preview-only branch below.
                String authId = SharedPreferencesUtils.get("userID", "");
                SharedPreferencesUtils.get("authStatus", "");
                //判断是否开通会员,判断登录
                if (!TextUtils.isEmpty(authId)) {
                    // The context is cast to BaseActivity, so this adapter must be built with one.
                    // When isLearn() is true, every cell opens its video.
                    if (((BaseActivity) context).isLearn()) {
                        // With DriverApplication.CC_VIDEO set, CCVideoDetailActivity is started,
                        // otherwise VideoDetailActivity. Either way the "video_id" extra is the
                        // tapped cell i within section final_position.
                        if (DriverApplication.CC_VIDEO) {
                            Intent intent = new Intent(context, CCVideoDetailActivity.class);
                            intent.putExtra("video_id", list.get(final_position).getList().get(i).getVideoID());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, VideoDetailActivity.class);
                            intent.putExtra("video_id", list.get(final_position).getList().get(i).getVideoID());
                            context.startActivity(intent);
                        }
                    } else {
                        //判断是不是一级的第一节第一章
                        if (chapter_tag == 0 && final_position == 0 && i == 0) {
                            if (DriverApplication.CC_VIDEO) {
                                Intent intent = new Intent(context, CCVideoDetailActivity.class);
                                intent.putExtra("video_id", list.get(final_position).getList().get(i).getVideoID());
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, VideoDetailActivity.class);
                                intent.putExtra("video_id", list.get(final_position).getList().get(i).getVideoID());
                                context.startActivity(intent);
                            }
                        } else {
                            // The toast wording also depends on DriverApplication.CC_VIDEO.
                            if (DriverApplication.CC_VIDEO) {
                                AbToastUtil.showToast(context, "您还未登录，只能试看第一章第一小节的视频");
                            } else {
                                AbToastUtil.showToast(context, "您目前可以试看第一课的视频，开通计时服务后可观看所有视频");
                            }
                        }
                    }

                } else {
                    //判断是不是一级的第一节第一章
                    if (chapter_tag == 0 && final_position == 0 && i == 0) {

                        // Logged-out users get the same single-preview rule and the same two
                        // toasts as logged-in users for whom isLearn() is false.
                        if (DriverApplication.CC_VIDEO) {
                            Intent intent = new Intent(context, CCVideoDetailActivity.class);
                            intent.putExtra("video_id", list.get(final_position).getList().get(i).getVideoID());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, VideoDetailActivity.class);
                            intent.putExtra("video_id", list.get(final_position).getList().get(i).getVideoID());
                            context.startActivity(intent);
                        }
                    } else {
                        if (DriverApplication.CC_VIDEO) {
                            AbToastUtil.showToast(context, "您还未登录，只能试看第一章第一小节的视频");
                        } else {
                            AbToastUtil.showToast(context, "您目前可以试看第一课的视频，开通计时服务后可观看所有视频");
                        }
                    }
                }


            }
        });
        return view;
    }


    /**
     * Swaps the rows and redraws but keeps the current chapter_tag.
     */
    public void notifyDataSetChanged(List<VideoBean.ListBeanXX.ListBeanX> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Caches the row title and grid so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        TextView tv_selection_title;
        CustomGridview gv_selection;

        ViewHolder(View view) {
            tv_selection_title = view.findViewById(R.id.tv_selection_title);
            gv_selection = view.findViewById(R.id.gv_selection);
        }
    }
}
