/*
 * Shows purchased video orders in a ListView. Each row shows an order's title, description and
 * cover image. getView reuses a row view that already exists, finding its holder through the
 * view's tag. It inflates a new row and stores a holder on it only when there is none to reuse.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.OrderListItemBean;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class PurchaseVideoAdapter extends BaseAdapter{

    Context context;

    /**
     * Starts empty, so the count is 0 until setList is called. The adapter holds the list by
     * reference.
     */
    List<OrderListItemBean> list = new ArrayList<OrderListItemBean>();

    public PurchaseVideoAdapter(Context context) {
        this.context = context;
    }

    public List<OrderListItemBean> getList() {
        return list;
    }

    /**
     * Only swaps the reference and does not notify the ListView. The new data shows after the list
     * next redraws or is notified.
     */
    public void setList(List<OrderListItemBean> list) {
        this.list = list;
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
        // The row id is just the position, so ids follow positions when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row view that is reused already has its holder in its tag, which saves repeating the
        // findViewById lookups.
        if (convertView == null) {
            // The row is inflated with a null root, so its layout parameters come from the
            // ListView and not from the root attributes of the XML file.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_purchasevideo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.video_title.setText(list.get(position).getOrderGoodsTitle());
        holder.video_content.setText(list.get(position).getOrderGoodsDesc());
        Tool.getInstance().loadImage(context, list.get(position).getOrderGoodsCoverImg(), holder.img);
        return convertView;
    }


    /**
     * The five views are found once for each inflated row. getView writes to the title, the
     * content and the image.
     */
    class ViewHolder {

        TextView video_title;
        TextView video_content;
        ImageView img;
        TextView time;
        TextView watchnum;

        public ViewHolder(View view){
            img = (ImageView)view.findViewById(R.id.iv_lv_item_purchasevideo_img);
            video_title = (TextView)view.findViewById(R.id.iv_lv_item_purchasevideo_title);
            video_content = (TextView)view.findViewById(R.id.iv_lv_item_purchasevideo_content);
            time = (TextView)view.findViewById(R.id.iv_lv_item_purchasevideo_time);
            watchnum = (TextView)view.findViewById(R.id.iv_lv_item_purchasevideo_watchtime);
        }
    }
}
