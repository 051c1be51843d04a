/*
 * Lists videos by title, shows a tag on the row whose video id equals selectId, and hides the
 * divider under the last row. getItemView inflates the row layout into a ViewHolder, whose fields
 * are looked up by id as the holder is built. initItemView then fills that holder for each
 * VideoListBean.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.VideoListBean;

public class VipVideoDescAdapter extends BaseAdapter<VideoListBean, VipVideoDescAdapter.ViewHolder> {
    private String selectId = "";

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public VipVideoDescAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_vip_video_desc, parent));
    }

    @Override
    protected void initItemView(ViewHolder viewHolder, VideoListBean videoBean, int position) {
        viewHolder.tv_title.setText(videoBean.getVideoTitle());
        // TextUtils.equals accepts null on either side without throwing, and setSelectId only
        // stores the id without redrawing any rows.
        viewHolder.tv_bought.setVisibility(TextUtils.equals(selectId, videoBean.getVideoID()) ? View.VISIBLE : View.GONE);
        // Both branches set visibility so that a reused holder does not keep the divider state of
        // its former row.
        if (position == getItemCount() - 1) {
            viewHolder.v_line.setVisibility(View.GONE);
        } else {
            viewHolder.v_line.setVisibility(View.VISIBLE);
        }
    }

    class ViewHolder extends BaseHolder {
        TextView tv_title = getView(R.id.tv_title);
        TextView tv_bought = getView(R.id.tv_bought);
        View v_line = getView(R.id.v_line);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
