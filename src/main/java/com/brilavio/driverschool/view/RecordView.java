/*
 * Lays out the question grid shown in the view_catalogue view. setQuestionRecords must run first:
 * it creates the adapter, builds a flat list in which header and row-label cells surround the
 * questions, and sets a GridLayoutManager whose extra column holds the row labels. The list
 * reaches the adapter only on the first global layout, once the view's height gives the row
 * height. selectPosition indexes that flat list, while realPosition holds the selected question's
 * own number, captured when the adapter binds the selected cell; lastQuestion and nextQuestion
 * search for the neighbouring number and ask the RealTestActivity to show it.
 */
package com.brilavio.driverschool.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.maininterface.activity.practice.RealTestActivity;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.ScreenInfo;

import java.util.ArrayList;

public class RecordView {
    private RecordAdapter adapter;
    private BaseActivity context;
    protected ArrayList<QuestionRecordBean> records = new ArrayList<>();
    /**
     * Index into records, counting header and label cells, not a question number.
     */
    private int selectPosition;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    private View view;
    private RecyclerView rv_list;

    /**
     * Height of one grid row in pixels; 0 until the first layout measures the view.
     */
    private int lineHeight;
    private int total;
    /**
     * Questions per grid row; the grid has tagNum + 1 columns, the first holding row labels.
     */
    private int tagNum;
    /**
     * Question position of the selected cell, set in initItemView when that cell is bound.
     */
    private int realPosition;

    public RecordView(BaseActivity context) {
        this.context = context;
        view = context.findViewById(R.id.view_catalogue);
        rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
    }

    //获取当前题
    public QuestionRecordBean getCurrentRecord() {
        // Throws IndexOutOfBoundsException if selectPosition is outside records, for example while
        // setQuestionRecords has not yet filled the list.
        return records.get(selectPosition);
    }

    //获取显示的题号
    public int getRealPosition() {
        return realPosition;
    }

    //获取对应position的记录对象
    public QuestionRecordBean getRecordItem(int position) {
        return records.get(position);
    }

    //上一题
    public void lastQuestion() {
        // Scans for the cell whose question position is one less than realPosition and stops at
        // the first match; if none matches, nothing changes. The context must be a
        // RealTestActivity or the cast throws.
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getPosition() == realPosition - 1) {
                selectPosition = i;
                adapter.notifyDataSetChanged();
                ((RealTestActivity) context).refreshView(getCurrentRecord());
                return;
            }
        }
    }

    //下一题
    public void nextQuestion() {
        // Same search as lastQuestion, using realPosition + 1.
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getPosition() == realPosition + 1) {
                selectPosition = i;
                adapter.notifyDataSetChanged();
                ((RealTestActivity) context).refreshView(getCurrentRecord());
                return;
            }
        }
    }

    //选择答案
    public void setChoice(String selectAns) {
        getCurrentRecord().setSelectAns(selectAns);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // adapter is created in setQuestionRecords, so that method must be called before this one.
        adapter.setOnItemClickListener(onItemClickListener);
    }

    //初始化整套试卷
    public void setQuestionRecords(ArrayList<QuestionRecordBean> records) {
        total = records.size();
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays registered and runs on every layout, but only acts while
                // lineHeight is 0; a view shorter than 11 pixels yields 0 again and is retried on
                // the next layout. The divisor covers ten question rows plus the header row.
                if (lineHeight == 0) {
                    //适配手机高度
                    lineHeight = view.getHeight() / 11;
                    LogUtil.getInstance();
                    LogUtil.i("高度", "" + view.getHeight());
                    // This is the only point where the built list is handed to the adapter, so the
                    // grid stays empty until this first measurement.
                    adapter.notifyDataSetChanged(RecordView.this.records);
                }
            }
        });

        adapter = new RecordAdapter(context);

        //动态修改addview高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // The first question cell follows the header row and the first row label, at index tagNum
        // + 2: 12 when 100 questions give tagNum 10, and 7 when tagNum is 5.
        if (records.size() == 100) {
            layoutParams.weight = 37.4f;
            selectPosition = 12;
        } else {
            layoutParams.weight = 20.4f;
            selectPosition = 7;
        }

        view.setLayoutParams(layoutParams);

        //共10行，每行tagNum个
        tagNum = records.size() / 10;

        // this.records is appended to, not cleared, so each call adds another full grid after any
        // earlier one.
        this.records.add(new QuestionRecordBean("题目"));
        //添加列
        for (int i = 0; i < tagNum; i++) {
            this.records.add(new QuestionRecordBean((i + 1) + "列"));
        }
        this.records.add(new QuestionRecordBean("1行"));

        int lineNum = 2;
        for (int i = 0; i < records.size(); i++) {
            QuestionRecordBean record = records.get(i);
            // Each question keeps its 0-based index in the input list; realPosition and the
            // previous/next search compare against it.
            record.setPosition(i);
            this.records.add(record);
            // A row label goes after every tagNum-th question but not after the last one. With
            // tagNum 10, question index 9 is followed by the second row label, and index 99 by
            // none.
            if ((i + 1) % tagNum == 0 && (i + 1) != records.size()) {
                this.records.add(new QuestionRecordBean(lineNum + "行"));
                lineNum++;
            }
        }

        rv_list.setLayoutManager(new GridLayoutManager(context, tagNum + 1));
        rv_list.setAdapter(adapter);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        adapter.notifyDataSetChanged();
    }

    class RecordAdapter extends BaseAdapter<QuestionRecordBean, RecordAdapter.ViewHolder> {
        public RecordAdapter(Context context) {
            super(context);
        }

        @Override
        protected ViewHolder getItemView(ViewGroup parent, int viewType) {
            return new ViewHolder(inflaterView(R.layout.item_real_record, parent));
        }

        @Override
        protected void initItemView(ViewHolder holder, QuestionRecordBean item, int position) {
            //特殊处理，设置高度
            ViewGroup.LayoutParams layoutParams = holder.tv_name.getLayoutParams();
            // lineHeight comes from the measured view, so the ten rows and the header together
            // fill its height.
            layoutParams.height = lineHeight;

            if(ScreenInfo.isPad){
                holder.tv_name.setTextSize(16);
            }else{
                holder.tv_name.setTextSize(8);
            }

            holder.tv_name.setLayoutParams(layoutParams);

            if (item.isQuestion()) {
                //是题目
                if (item.getType() == 3) {
                    //判断题
                    holder.tv_name.setVisibility(View.GONE);
                    holder.iv_img.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(item.getSelectAnsText())) {
                        // For type 3 questions the answer text "A" selects the right icon and any
                        // other non-empty text the wrong one. The selected cell uses variant 03,
                        // status 1 uses variant 01, and other statuses use 02.
                        boolean isTrue = item.getSelectAnsText().equals("A");
                        if (position == selectPosition) {
                            holder.iv_img.setImageResource(isTrue ? R.mipmap.icon_real_right_tiny03 : R.mipmap.icon_real_wrong_tiny03);
                        } else {
                            if (item.getStatus() == 1) {
                                holder.iv_img.setImageResource(isTrue ? R.mipmap.icon_real_right_tiny01 : R.mipmap.icon_real_wrong_tiny01);
                            } else {
                                holder.iv_img.setImageResource(isTrue ? R.mipmap.icon_real_right_tiny02 : R.mipmap.icon_real_wrong_tiny02);
                            }
                        }
                    }

                    if (position == selectPosition) {
                        holder.iv_img.setBackgroundResource(R.drawable.shape_real_tag_select);
                        // Binding the selected cell is what updates realPosition, so realPosition
                        // follows selectPosition only after the adapter rebinds.
                        realPosition = item.getPosition();
                    } else {
                        holder.iv_img.setBackgroundResource(R.drawable.shape_real_tag_white);
                    }
                } else {
                    holder.tv_name.setVisibility(View.VISIBLE);
                    holder.iv_img.setVisibility(View.GONE);

                    if (position == selectPosition) {
                        holder.tv_name.setTextColor(Color.WHITE);
                        holder.tv_name.setBackgroundResource(R.drawable.shape_real_tag_select);
                        realPosition = item.getPosition();
                    } else {
                        int status = item.getStatus();
                        //按状态设置题号字体颜色
                        switch (status) {
                            case 0:
                                break;
                            case 1:
                                holder.tv_name.setTextColor(0xff969897);
                                break;
                            case 2:
                                holder.tv_name.setTextColor(0xffd7504d);
                                break;
                        }
                        holder.tv_name.setBackgroundResource(R.drawable.shape_real_tag_white);
                    }
                    holder.tv_name.setText(item.getSelectAnsText());
                }

            } else {
                //不是题目
                holder.tv_name.setVisibility(View.VISIBLE);
                holder.iv_img.setVisibility(View.GONE);

                holder.tv_name.setTextColor(0xff262626);
                holder.tv_name.setText(item.getName());

                // Index 0 is the corner cell, indexes 1 to tagNum are the column labels, and
                // anything later is a row label. With tagNum 10, index 11 is the first row label.
                if (position == 0 || position > tagNum) {
                    holder.tv_name.setBackgroundResource(R.drawable.shape_real_tag_blue01);
                } else {
                    holder.tv_name.setBackgroundResource(R.drawable.shape_real_tag_blue02);
                }
            }
        }

        class ViewHolder extends BaseHolder {
            TextView tv_name;
            ImageView iv_img;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) getView(R.id.tv_name);
                iv_img = (ImageView) getView(R.id.iv_img);
            }
        }
    }
}
