/*
 * Shows issue categories as rows from item_issue_classify, each a text label with an icon above it
 * chosen by the KindBean's id.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.KindBean;

public class IssueClassifyAdapter extends BaseAdapter<KindBean, IssueClassifyAdapter.ViewHolder> {

    public IssueClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup viewGroup, int i) {
        return new ViewHolder(inflaterView(R.layout.item_issue_classify, viewGroup));
    }

    @Override
    protected void initItemView(ViewHolder holder, KindBean bean, int position) {
        // Ids 1 to 8 each select their own icon; any other id, such as 0 or 9, falls back to
        // icon_question, so every row gets an icon.
        int rid;
        switch (bean.getId()) {
            case 1:
                rid = R.mipmap.icon_time;
                break;
            case 2:
                rid = R.mipmap.icon_zhengshu;
                break;
            case 3:
                rid = R.mipmap.icon_shijing;
                break;
            case 4:
                rid = R.mipmap.icon_me;
                break;
            case 5:
                rid = R.mipmap.icon_baokao;
                break;
            case 6:
                rid = R.mipmap.icon_study;
                break;
            case 7:
                rid = R.mipmap.icon_cloud;
                break;
            case 8:
                rid = R.mipmap.icon_pay;
                break;
            default:
                rid = R.mipmap.icon_question;
                break;
        }
        // The resource goes in the top slot, and the zeros leave left, right and bottom without a
        // drawable; intrinsic bounds size the icon from the drawable itself.
        holder.tv_issue_classify_content.setCompoundDrawablesWithIntrinsicBounds(0, rid, 0, 0);
        holder.tv_issue_classify_content.setText(bean.getName());
    }

    class ViewHolder extends BaseHolder {

        private TextView tv_issue_classify_content;

        public ViewHolder(View view) {
            super(view);
            // Cached once when the row is created, so initItemView only sets the icon and text.
            tv_issue_classify_content = view.findViewById(R.id.tv_issue_classify_content);
        }
    }
}
