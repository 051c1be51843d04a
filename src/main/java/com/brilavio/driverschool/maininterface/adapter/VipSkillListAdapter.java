/*
 * Shows a list of article beans in a RecyclerView, using one of three row layouts picked by how
 * many cover images each article has. getItemViewType maps the image count to a type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the
 * holder according to its class, loading covers through Tool. The list set by setData is shared by
 * the count, type and bind calls. A row click reports its position to the listener set through
 * setmVipSkillAdapterInterface, if one is set.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.ExamTechBean;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class VipSkillListAdapter extends RecyclerView.Adapter {

    /**
     * These are the type codes returned by getItemViewType. No rule maps an article to 2, so the
     * three-image code is 3, and onCreateViewHolder treats every code other than 0 and 1 as
     * three-image.
     */
    private final int VIP_SKILL_TYPE_NONE_IMG=0;//多层样式，无图
    private final int VIP_SKILL_TYPE_ONE_IMG=1;//多层样式，1图
    private final int VIP_SKILL_TYPE_THREE_IMG=3;//多层样式，三图
    VipSkillAdapterInterface mVipSkillAdapterInterface;

    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    List<ExamTechBean.ArticleBean> data=new ArrayList<>();

    Context context;
    public VipSkillListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    @Override
    public int getItemViewType(int position) {

        //数据类型
        //多层样式
        int imgSize =data.get(position).getCoverImage().size();
        // The image count picks the layout: 0 gives the no-image row, 1 or 2 gives the one-image
        // row, and 3 or more gives the three-image row. For example, an article with 2 covers gets
        // type 1, and only its first cover is shown.
        if (imgSize <= 0) {
            return VIP_SKILL_TYPE_NONE_IMG;
        } else if (imgSize < 3){
            return VIP_SKILL_TYPE_ONE_IMG;
        }else {
            return VIP_SKILL_TYPE_THREE_IMG;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, chosen in onCreateViewHolder from the view type, decides which
        // fields exist; each branch reads the same bean at position.
        if (holder instanceof NoneImgViewHolder){
            NoneImgViewHolder noneImgViewHolder=(NoneImgViewHolder)holder;
            noneImgViewHolder.tv_skill_title.setText(data.get(position).getTitle());
            noneImgViewHolder.tv_skilllist_watchnum.setText(data.get(position).getViewNum());
            setOnclickLisenerForView(noneImgViewHolder.ll_vipskill_parent,position);
            setArticleType(noneImgViewHolder.tv_article_type,data.get(position).getArticleType());
        }else if (holder instanceof OneImgViewHolder){
            OneImgViewHolder oneImgViewHolder=(OneImgViewHolder)holder;
            oneImgViewHolder.tv_skill_title.setText(data.get(position).getTitle());
            oneImgViewHolder.tv_skilllist_watchnum.setText(data.get(position).getViewNum());
            // Type 1 guarantees at least one cover, so index 0 exists.
            Tool.getInstance().loadImage(context,data.get(position).getCoverImage().get(0),oneImgViewHolder.iv_skilllist);
            setOnclickLisenerForView(oneImgViewHolder.ll_vipskill_parent,position);
            setArticleType(oneImgViewHolder.tv_article_type,data.get(position).getArticleType());
        }else if (holder instanceof ThreeImgViewHolder){
            ThreeImgViewHolder threeImgViewHolder=(ThreeImgViewHolder) holder;
            threeImgViewHolder.tv_skill_title.setText(data.get(position).getTitle());
            threeImgViewHolder.tv_skilllist_watchnum.setText(data.get(position).getViewNum());
            // Type 3 means at least three covers, so indices 0 to 2 exist; any covers beyond the
            // third are not shown.
            Tool.getInstance().loadImage(context,data.get(position).getCoverImage().get(0),threeImgViewHolder.iv_skilllist1);
            Tool.getInstance().loadImage(context,data.get(position).getCoverImage().get(1),threeImgViewHolder.iv_skilllist2);
            Tool.getInstance().loadImage(context,data.get(position).getCoverImage().get(2),threeImgViewHolder.iv_skilllist3);
            setOnclickLisenerForView(threeImgViewHolder.ll_vipskill_parent,position);
            setArticleType(threeImgViewHolder.tv_article_type,data.get(position).getArticleType());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIP_SKILL_TYPE_NONE_IMG) {
            return new NoneImgViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_noneimg_vipskill, parent, false));
        } else if (viewType == VIP_SKILL_TYPE_ONE_IMG) {
            return new OneImgViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_oneimg_vipskill, parent, false));

        } else {
            return new ThreeImgViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_threeimg_vipskill, parent, false));
        }
    }

    /**
     * Visibility is reset first because holders are reused: a row that hid the label for an
     * unknown type would otherwise keep it hidden when rebound to type 1 or 2. Type 1 shows "exam
     * tips", type 2 shows "national rules", and any other type hides the label.
     */
    public void setArticleType(TextView textView,int type){
        textView.setVisibility(View.VISIBLE);
        if (type==1){
            textView.setText("考试技巧");
        }else if (type==2){
            textView.setText("国家法规");
        }else {
            textView.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the caller's list itself, not a copy, so getItemCount and binding read that list and
     * see later changes to it.
     */
    public void setData(List<ExamTechBean.ArticleBean> data) {
        this.data = data;
    }

    class NoneImgViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_vipskill_parent)
        LinearLayout ll_vipskill_parent;
        @BindView(R.id.tv_article_type)
        TextView tv_article_type;
        @BindView(R.id.tv_skill_title)
        TextView tv_skill_title;
        @BindView(R.id.tv_skilllist_watchnum)
            TextView tv_skilllist_watchnum;
        public NoneImgViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }


    }

    class OneImgViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_vipskill_parent)
        LinearLayout ll_vipskill_parent;
        @BindView(R.id.tv_article_type)
        TextView tv_article_type;
        @BindView(R.id.tv_skill_title)
        TextView tv_skill_title;
        @BindView(R.id.tv_skilllist_watchnum)
        TextView tv_skilllist_watchnum;
        @BindView(R.id.iv_skilllist)
            ImageView iv_skilllist;
        public OneImgViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class ThreeImgViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_vipskill_parent)
        LinearLayout ll_vipskill_parent;
        @BindView(R.id.tv_article_type)
        TextView tv_article_type;
        @BindView(R.id.tv_skill_title)
        TextView tv_skill_title;
        @BindView(R.id.tv_skilllist_watchnum)
                TextView tv_skilllist_watchnum;
        @BindView(R.id.iv_skilllist1)
                ImageView iv_skilllist1;
        @BindView(R.id.iv_skilllist2)
                ImageView iv_skilllist2;
        @BindView(R.id.iv_skilllist3)
                ImageView iv_skilllist3;
        public ThreeImgViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * The listener keeps the position given at bind time, and a click does nothing while no
     * listener has been set.
     */
    public void setOnclickLisenerForView(View view,int position){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVipSkillAdapterInterface!=null){
                    mVipSkillAdapterInterface.toSkillDetail(position);
                }
            }
        });
    }

    /**
     * Callback for opening an article's detail; it receives the adapter position of the clicked
     * row.
     */
    public interface VipSkillAdapterInterface{

         void toSkillDetail(int position);

    }
    public void setmVipSkillAdapterInterface(VipSkillAdapterInterface mVipSkillAdapterInterface){
        this.mVipSkillAdapterInterface=mVipSkillAdapterInterface;
    }
}
