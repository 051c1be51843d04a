/*
 * Renders the user's orders in a ListView, one list_item_myorder row per OrderListItemBean set
 * through setList. getView fills in the time, status text, title, description, amount and cover
 * image, then uses the numeric order status to pick the buttons. Status 1 shows the cancel action
 * and the pay button, status 5 shows neither, and any other status shows the delete action. Taps
 * on the row, the action button and the pay button are forwarded to the OrderItemInterface set
 * through setmOrderItemInterface.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.OrderListItemBean;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter extends BaseAdapter {

    List<OrderListItemBean> list = new ArrayList<>();
    Context context;
    /**
     * Handlers are attached only while this is non-null, so it must be set before rows are bound
     * for taps to reach the caller.
     */
    OrderItemInterface mOrderItemInterface;

    public MyOrderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_myorder, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.time.setText(list.get(position).getOrderCreate());
        // getOrderStatus is parsed as a decimal integer; a value such as 3 falls into the delete
        // branch.
        int status = Integer.parseInt(list.get(position).getOrderStatus());
        vh.status.setText(list.get(position).getOrderStatusValue());
        if (status == 1) {
            vh.bt_action.setText("取消订单");//取消订单
            vh.bt_action.setVisibility(View.VISIBLE);
            vh.bt_topay.setVisibility(View.VISIBLE);
        } else if (status == 5) {
            vh.bt_action.setVisibility(View.GONE);
            vh.bt_topay.setVisibility(View.GONE);
        } else {
            vh.bt_action.setText("删除订单");//删除订单
            vh.bt_action.setVisibility(View.VISIBLE);
            vh.bt_topay.setVisibility(View.GONE);
        }
        vh.title.setText(list.get(position).getOrderGoodsTitle());
        vh.desc.setText(list.get(position).getOrderGoodsDesc());
        vh.money.setText(list.get(position).getOrderAmount());
        Tool.getInstance().loadImage(context, list.get(position).getOrderGoodsCoverImg(),vh.img);
        if (null != mOrderItemInterface) {
            // orderId and status are read at bind time and captured by the listeners, so each tap
            // reports the order this row showed when it was last bound.
            String orderId = list.get(position).getOrderID();
            vh.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOrderItemInterface.showOrderDetail(orderId);
                }
            });
            vh.bt_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives the status, so it can tell a cancel tap (status 1)
                    // from a delete tap; status 5 rows can't get here because their button is
                    // hidden.
                    mOrderItemInterface.DoActionToOrder(status, position, orderId);
                }
            });
            // The pay listener is needed only for status 1, the only case where bt_topay is
            // visible; it looks up the item in the current list at click time.
            if (status == 1) {
                vh.bt_topay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOrderItemInterface.orderToPay(list.get(position));
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * Stores the given list itself rather than a copy; nothing here calls notifyDataSetChanged, so
     * the caller does that to redraw.
     */
    public void setList(List<OrderListItemBean> list) {
        this.list = list;
    }

    public void setmOrderItemInterface(OrderItemInterface mOrderItemInterface) {
        this.mOrderItemInterface = mOrderItemInterface;
    }

    public interface OrderItemInterface {
        void DoActionToOrder(int orderState, int position, String orderID);

        void showOrderDetail(String orderID);

        void orderToPay(OrderListItemBean o);
    }

    class ViewHolder {
        RelativeLayout parent;
        TextView time;
        TextView status;
        TextView title;
        TextView desc;
        TextView money;
        ImageView img;
        Button bt_action;
        Button bt_topay;

        public ViewHolder(View view) {
            parent = view.findViewById(R.id.rl_myorder_lv_item);
            time = view.findViewById(R.id.tv_myorder_lv_item_ordertime);
            status = view.findViewById(R.id.tv_myorder_lv_item_orderstatus);
            title = view.findViewById(R.id.tv_myorder_lv_item_orderstitle);
            desc = view.findViewById(R.id.tv_myorder_lv_item_ordersdesc);
            money = view.findViewById(R.id.tv_myorder_lv_item_money);
            img = view.findViewById(R.id.tv_myorder_lv_item_orderimg);
            bt_action = view.findViewById(R.id.bt_myorder_lv_item_action);
            bt_topay = view.findViewById(R.id.bt_myorder_lv_item_topay);
        }
    }
}
