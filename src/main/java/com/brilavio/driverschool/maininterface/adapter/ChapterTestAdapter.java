/*
 * Feeds an ExpandableListView with chapters as groups and, only in knowledge mode, sections as
 * children. Outside that mode every group reports zero children and getChild returns null, so the
 * list stays flat. Both view methods reuse one row layout with a title and a count, keeping a
 * Butter Knife ViewHolder in the view's tag. Titles come from type_name, or from name when that is
 * empty. A group's count is the sum of its sections' getCount values in knowledge mode; otherwise
 * it, like every child count, is the size of the record list qrbsMap holds for that type_id.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.ChapterTypeBean;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChapterTestAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<ChapterTypeBean> typeList;
    /**
     * Parallel to typeList: childList.get(i) holds the sections of chapter i, and it must have
     * that entry for every chapter whenever isKnowledgeMode is true.
     */
    private List<List<ChapterTypeBean>> childList;
    /**
     * Keyed by type_id; a chapter or section with no entry shows a count of 0.
     */
    private HashMap<String, ArrayList<QuestionRecordBean>> qrbsMap;
    private boolean isKnowledgeMode = false;

    public ChapterTestAdapter(Context context, List<ChapterTypeBean> chapters_datas, List<List<ChapterTypeBean>> section_datas, HashMap<String, ArrayList<QuestionRecordBean>> qrbsMap,boolean isKnowledgeMode) {
        mContext = context;
        typeList = chapters_datas;
        childList = section_datas;
        this.qrbsMap = qrbsMap;
        this.isKnowledgeMode =isKnowledgeMode;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (isKnowledgeMode) {
            return childList.get(groupPosition).get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (isKnowledgeMode) {
            return childList.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children can be tapped only in knowledge mode, the only mode that has any children.
        return isKnowledgeMode ? true : false;
    }


    @Override
    public Object getGroup(int groupPosition) {
        return typeList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return typeList.size();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder groupViewHolder;
        // The row is inflated only when there is nothing to reuse, and its holder is kept in the
        // tag. The cast on reuse holds because group and child rows share one layout and holder
        // type.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.list_item_chaptertest, null);
            groupViewHolder = new ViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (ViewHolder) convertView.getTag();
        }
        int questionCount = 0;
        ChapterTypeBean bean = typeList.get(groupPosition);
        String title = bean.getType_name();

        if ( Tool.getInstance().isEmpty(title) )
            title = bean.getName();

        // In list mode, position 2 with title "Signs" gives "3.Signs": groupPosition + 1 is added
        // as numbers before the string is joined.
        String groupTitle = "";
        if (isKnowledgeMode) {
            List<ChapterTypeBean> list = childList.get(groupPosition);
            ChapterTypeBean chapterTypeBean = null;
            // The group count sums the sections' own counts, for example sections with counts 10
            // and 15 give 25; qrbsMap is not read here.
            for (int i = 0; i < list.size(); i++) {
                chapterTypeBean = list.get(i);
                questionCount += chapterTypeBean.getCount();
            }
            // Knowledge-mode group titles get five leading spaces and no number.
            groupTitle = "     "+title;
        } else {
            // A chapter with no entry in qrbsMap keeps questionCount at 0.
            ArrayList<QuestionRecordBean> qrbs = qrbsMap.get(bean.getType_id());
            if (qrbs != null)
                questionCount = qrbs.size();
            groupTitle = groupPosition + 1 + "." + title;
        }
        groupViewHolder.titletext.setText(groupTitle);
        groupViewHolder.titlenum.setText(String.valueOf(questionCount));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.list_item_chaptertest, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The list calls this only for indices below getChildrenCount, which is non-zero only in
        // knowledge mode.
        ChapterTypeBean bean = childList.get(groupPosition).get(childPosition);
        String title = bean.getType_name();

        if ( Tool.getInstance().isEmpty(title) )
            title = bean.getName();

        // Sections are numbered from 1 within their chapter, so the first one reads "1." followed
        // by its title.
        String childTitle = childPosition + 1 + "." + title;
        vh.titletext.setText(childTitle);
        int questionCount = 0;
        // Unlike the group sum, a child's count is the size of its record list in qrbsMap, not its
        // getCount value.
        ArrayList<QuestionRecordBean> qrbs = qrbsMap.get(bean.getType_id());
        if (qrbs != null)
            questionCount = qrbs.size();
        vh.titlenum.setText(String.valueOf(questionCount));
        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor fills both fields through
     * ChapterTestAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.item_titletext)
        TextView titletext;
        @BindView(R.id.item_titlenum)
        TextView titlenum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
