/*
 * Shows a grid of videos, each cell with a thumbnail and a title, and reports taps on a cell by
 * position to an optional listener. setData swaps the whole list and redraws. onCreateViewHolder
 * inflates a cell whose ViewHolder fills its fields through ButterKnife, and onBindViewHolder
 * fills that cell from the bean at its position.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.VideoListBean;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class VipGridRycViewAdapter extends RecyclerView.Adapter{

    Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setData; a list passed later must not be
     * null, because getItemCount reads its size.
     */
    List<VideoListBean> data=new ArrayList<>();
    GridRycItemInterface mGridRycItemInterface;

    public VipGridRycViewAdapter(Context context){
        this.context=context;
    }

    /**
     * Keeps the caller's list by reference and refreshes every cell.
     */
    public void setData(List<VideoListBean> data) {
        this.data=data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // onCreateViewHolder only ever creates this ViewHolder, so the check just guards the casts
        // below.
        if(viewHolder instanceof VipGridRycViewAdapter.ViewHolder){
            Tool.getInstance().loadImage(context,data.get(position).getVideoImage(),((ViewHolder) viewHolder).ivThumbnail);
            ((ViewHolder) viewHolder).tvTitle.setText(data.get(position).getVideoTitle());
            ((ViewHolder) viewHolder).ll_item_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is set are ignored.
                    if(mGridRycItemInterface!=null){
                        mGridRycItemInterface.onclickItem(position);
                    }
                }
            });
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new VipGridRycViewAdapter.ViewHolder( LayoutInflater.from(context).inflate(R.layout.adapter_vip_grid_rycview,null));
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_thumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.ll_item_parent)
        LinearLayout ll_item_parent;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView; they are package-private so the
            // binding class can assign them.
            ButterKnife.bind(this,itemView);
        }
    }

    public interface GridRycItemInterface{
        void onclickItem(int position);
    }

    public void setmGridRycItemInterface(GridRycItemInterface mGridRycItemInterface){
        this.mGridRycItemInterface=mGridRycItemInterface;
    }
}
