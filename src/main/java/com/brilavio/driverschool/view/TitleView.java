/*
 * A reusable title bar that inflates a fixed layout with left, center and right slots, each
 * holding an icon and a text. At construction, the bar's height is set to 8% of the screen height
 * and every slot is hidden. Callers then reveal slots one by one with showLeftLayout,
 * showCenterLayout and showRightLayout. White mode is stored in a field and read when the left
 * back icon is chosen. Because of that, setWhiteMode has to run before showLeftLayout for the dark
 * arrow to be used.
 */
package com.brilavio.driverschool.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.utils.Tool;

public class TitleView extends RelativeLayout {

    /**
     * Only showLeftLayout reads this flag, when it picks the default back arrow for iconRes 1.
     */
    boolean isWhiteMode=false;  //是否为白色模式

    //布局控件
    private RelativeLayout title_view;
    private LinearLayout left_ll,right_ll,center_ll;
    private ImageView left_iv,right_iv,center_iv;
    private TextView left_tv,right_tv,center_tv;

    public TitleView(Context context) {
        this(context,null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //加载布局
        LayoutInflater inflate = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Because the layout is attached to this view, child 0 becomes the inflated root. The
        // later steps need the fields that initViews fills, so initViews must run first.
        inflate.inflate(R.layout.view_title_view, this, true);
        initViews();
        initSize();
        hidenAll();

    }

    /**
     * Sets a white background and black text on all three labels. The left icon is not updated
     * here, so it only changes on a later showLeftLayout call.
     */
    public void setWhiteMode(boolean isWhiteMode){
        this.isWhiteMode=isWhiteMode;
        title_view.setBackgroundColor(0xffffffff);
        left_tv.setTextColor(getContext().getResources().getColor(R.color.text_black));
        center_tv.setTextColor(getContext().getResources().getColor(R.color.text_black));
        right_tv.setTextColor(getContext().getResources().getColor(R.color.text_black));
    }

    /***
     * 布局初始化
     */
    private void hidenAll(){
        // Each slot starts hidden, so only the slots that a show method turns on appear. Calling a
        // show method with isShow false does not hide a slot again.
        left_ll.setVisibility(GONE);
        left_iv.setVisibility(GONE);
        left_tv.setVisibility(GONE);

        center_ll.setVisibility(GONE);
        center_tv.setVisibility(GONE);
        center_iv.setVisibility(GONE);


        right_ll.setVisibility(GONE);
        right_tv.setVisibility(GONE);
        right_iv.setVisibility(GONE);
    }

    private void initViews() {
        // The root is taken by position rather than by id, so it relies on the layout's outer
        // RelativeLayout being the only child added here.
        title_view=(RelativeLayout)getChildAt(0);
        left_ll=(LinearLayout)findViewById(R.id.left_ll);
        left_iv=(ImageView)findViewById(R.id.left_iv);
        left_tv=(TextView)findViewById(R.id.left_tv);

        center_ll=(LinearLayout)findViewById(R.id.center_ll);
        center_tv=(TextView)findViewById(R.id.center_tv);
        center_iv=(ImageView)findViewById(R.id.center_iv);

        right_ll=(LinearLayout)findViewById(R.id.right_ll);
        right_tv=(TextView)findViewById(R.id.right_tv);
        right_iv=(ImageView)findViewById(R.id.right_iv);
    }

    /***
     * 设置布局宽高
     */
    private void initSize() {
        int screenWidth,screenHeight;
        //获取屏幕宽高
        int[] screen=Tool.getInstance().getScreenDisplay(getContext());
        screenWidth=screen[0];
        screenHeight=screen[1];

        //设置titleVIew高度
        int titleHeight=(int)(screenHeight*0.08);
        //设置高
        RelativeLayout.LayoutParams para=(RelativeLayout.LayoutParams) title_view.getLayoutParams();
        // The height comes from the screen height reported by Tool, so a screen 1920 pixels tall
        // gives (int)(1920*0.08) = 153 pixels.
        para.height=titleHeight;
        title_view.setLayoutParams(para);
    }

    public LinearLayout getCenter_ll() {
        return center_ll;
    }

    public LinearLayout getRight_ll() {
        return right_ll;
    }

    //动态修改切换标题栏背景
    public void setBack(int back) {
        title_view.setBackgroundColor(back);
    }

    public void setCenter_tv(String s) {
        // An empty or null string is ignored and the old text is kept. The label's visibility is
        // not changed here.
        if(!TextUtils.isEmpty(s)){
            center_tv.setText(s);
        }
    }

    public void setCenter_tv_Color(int c){
        center_tv.setTextColor(c);
    }

    public void setRight_iv(int resId) {
        right_iv.setImageResource(resId);
    }

    public void setRight_tv(String s) {
        // Same rule as setCenter_tv: empty or null input leaves the current right text as it is.
        if(!TextUtils.isEmpty(s)){
            right_tv.setText(s);
        }
    }


    public void setTitleViewBg(int color) {
        title_view.setBackgroundColor(color);
    }

    /***
     * 显示中间布局，无文字时给图标加上下内边距
     */
    public void showCenterLayout(int iconRes,String title,OnClickListener listener){
        center_ll.setVisibility(VISIBLE);
        // An iconRes of 0 means no icon. The image view then keeps whatever visibility it already
        // has.
        if(iconRes!=0){
            center_iv.setVisibility(VISIBLE);
            center_iv.setImageResource(iconRes);
        }
        if(!TextUtils.isEmpty(title)){
            center_tv.setVisibility(VISIBLE);
            center_tv.setText(title);
        }else{
            // With no title, 10dp of top and bottom padding keeps an icon on its own from filling
            // the bar's full height.
            center_iv.setPadding(0, Tool.getInstance().dp2px(getContext(),10),0, Tool.getInstance().dp2px(getContext(),10));
        }
        if(listener!=null){
            center_ll.setOnClickListener(listener);
        }
    }

    /***
     *
     * @param isShow 是否显示整个布局
     * @param iconRes 图片资源，若为1，则自动为返回按键
     * @param title 显示文字，可空
     * @param listener 点击事件，可空
     */
    public void showLeftLayout(boolean isShow,int iconRes,String title,OnClickListener listener){
        if(isShow){
            left_ll.setVisibility(VISIBLE);
            // The value 1 is used as a marker for the default back arrow. Its image depends on
            // isWhiteMode. Any other non-zero value is treated as a drawable resource id.
            if(iconRes==1){
                //默认
                left_iv.setVisibility(VISIBLE);
                if(isWhiteMode){
                    left_iv.setImageResource(R.mipmap.icon_black_array_left);
                }else{
                    left_iv.setImageResource(R.mipmap.back_w);
                }
            }else if(iconRes!=0){
                left_iv.setVisibility(VISIBLE);
                left_iv.setImageResource(iconRes);
            }
            if(!TextUtils.isEmpty(title)){
                left_tv.setVisibility(VISIBLE);
                left_tv.setText(title);
            }
            if(listener!=null){
                left_ll.setOnClickListener(listener);
            }
        }
    }

    /***
     *
     * @param isShow 是否显示整个布局
     * @param iconRes 图标，为0则不显示
     * @param title 显示文字，可空
     * @param listener 点击事件，可空
     */
    public void showRightLayout(boolean isShow,int iconRes,String title,OnClickListener listener){
        // Each part is turned on only when it has content: the icon when iconRes is not 0, the
        // text when the title is not empty. The listener goes on the whole slot, not on the icon
        // alone.
        if(isShow){
            right_ll.setVisibility(VISIBLE);
            if(iconRes!=0){
                right_iv.setVisibility(VISIBLE);
                right_iv.setImageResource(iconRes);
            }
            if(!TextUtils.isEmpty(title)){
                right_tv.setVisibility(VISIBLE);
                right_tv.setText(title);
            }
            if(listener!=null){
                right_ll.setOnClickListener(listener);
            }
        }
    }
}
