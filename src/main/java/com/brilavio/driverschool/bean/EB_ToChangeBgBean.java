/*
 * Maps a skin kind number to a full set of Android resource IDs and flags for themed screens.
 * getBean builds a new instance and fills it with the drawables and colors for kind 1, 2 or 3,
 * then returns it. Callers then read the values through the getters. getBean is an instance method
 * that never reads its receiver, so any instance, even a blank one, can be used to call it. Any
 * other kind yields a bean whose fields are all 0.
 */
package com.brilavio.driverschool.bean;

import com.brilavio.driverschool.R;

/**
 * 把各种颜色图片放到这
 */
public class EB_ToChangeBgBean {
    /**
     * These fields are package-private, so classes in this package can reach them directly.
     * getBean never sets bg_model, so it is 0 in every bean it returns unless a caller sets it
     * afterwards.
     */
    int width_line_bg, back_bg,
            title_bg, bg, bg_model, title_text_bg, model_text_selected, model_text_unselected,
            line_bg, worng_check_bg, text_color;

    /**
     * These fields are private and reachable only through the accessors. They hold drawable
     * selector IDs and text colors alongside the package-private group.
     */
    private int simulation_titleview_text_color, left_selected, left_unselected,
            right_selected, right_unselected,
            simulation_right_drawable_bg, simulation_left_drawable_bg, setting_text_bg;

    public int getBack_bg() {
        return back_bg;
    }

    /**
     * 1：白天，2：护眼，3：夜间
     */
    public EB_ToChangeBgBean getBean(int SkinKind) {
        // getBean fills a fresh object rather than this one, so the receiver's fields stay
        // unchanged and the caller must use the returned bean.
        EB_ToChangeBgBean b = new EB_ToChangeBgBean();
        // A SkinKind other than 1, 2 or 3 matches no case. The returned bean then keeps every
        // field at 0, and Android never assigns 0 as a resource ID.
        switch (SkinKind) {
            case 2:
                // Kinds 2 and 3 share the white-variant back icon back_w; only kind 1 uses back_b.
                b.setBack_bg(R.mipmap.back_w);
                b.setBg(R.color.C27);
                b.setTitle_bg(R.color.huanfu_hufu_text_color);
                // title_text_bg gets a plain 1 here and in kind 3, and 0 in kind 1. Unlike the
                // other fields it is a flag rather than a resource ID.
                b.setTitle_text_bg(1);
                //模拟考试
                b.setModel_text_selected(R.color.white);
                // In this kind the selected and unselected model text are both white, so the text
                // color does not change with selection. Kind 1 uses white for selected and C15 for
                // unselected.
                b.setModel_text_unselected(R.color.white);
                b.setLine_bg(R.color.C28);
                // width_line_bg and line_bg differ here (white and C28). In kind 1 both are
                // borderColor.
                b.setWidth_line_bg(R.color.white);
                b.setWorng_check_bg(R.color.C29);//### 错题章节背景
                b.setText_color(R.color.C24);
                b.setSetting_text_bg(R.color.white);
                // The four model selectors and the two simulation drawables in each case come from
                // the same name family (huyan here, yejian in kind 3, no infix in kind 1).
                // Changing one family means updating all six calls in that case.
                b.setSimulation_left_drawable_bg(R.drawable.selector_simulation_huyan_time_left);
                b.setSimulation_right_drawable_bg(R.drawable.selector_simulation_huyan_time_right);
                b.setSimulation_titleview_text_color(R.color.white);
                //模拟考试，标题栏的左右两个点击-------
                b.setLeft_selected(R.drawable.selector_model_huyan_left_selected);
                b.setLeft_unselected(R.drawable.selector_model_huyan_left_unselected);
                b.setRight_selected(R.drawable.selector_model_huyan_right_selected);
                b.setRight_unselected(R.drawable.selector_model_huyan_right_unselector);
                break;
            case 3:
                b.setBack_bg(R.mipmap.back_w);
                // Kind 3 uses huanfu_yejian_text_color for both the page background and the title
                // bar background.
                b.setBg(R.color.huanfu_yejian_text_color);
                b.setTitle_bg(R.color.huanfu_yejian_text_color);
                b.setTitle_text_bg(1);
                //模拟考试
                b.setModel_text_selected(R.color.C30);
                // Kind 3 sets every text color it touches to C30: model text, text_color, setting
                // text and simulation title text.
                b.setModel_text_unselected(R.color.C30);
                // line_bg and worng_check_bg both take C32 here, so the two backgrounds look the
                // same in this kind.
                b.setLine_bg(R.color.C32);
                b.setWidth_line_bg(R.color.C31);
                b.setWorng_check_bg(R.color.C32);//### 错题章节背景
                b.setText_color(R.color.C30);
                b.setSetting_text_bg(R.color.C30);
                b.setSimulation_left_drawable_bg(R.drawable.selector_simulation_yejian_time_left);
                b.setSimulation_right_drawable_bg(R.drawable.selector_simulation_yejian_time_right);
                b.setSimulation_titleview_text_color(R.color.C30);
                //模拟考试，标题栏的左右两个点击-------
                b.setLeft_selected(R.drawable.selector_model_yejian_left_selected);
                b.setLeft_unselected(R.drawable.selector_model_yejian_left_unselected);
                b.setRight_selected(R.drawable.selector_model_yejian_right_selected);
                b.setRight_unselected(R.drawable.selector_model_yejian_right_unselector);
                break;
            // The case order in the switch does not matter, because each case ends with break and
            // no case falls through into another.
            case 1:
                b.setBack_bg(R.mipmap.back_b);
                b.setBg(R.color.white);
                b.setTitle_bg(R.color.white);
                b.setTitle_text_bg(0);
                //模拟考试
                b.setModel_text_selected(R.color.white);
                b.setModel_text_unselected(R.color.C15);
                // In kind 1 both line fields use the same borderColor, unlike kinds 2 and 3.
                b.setLine_bg(R.color.borderColor);
                b.setWidth_line_bg(R.color.borderColor);
                b.setWorng_check_bg(R.color.C17);//### 错题章节背景
                b.setText_color(R.color.C24);
                b.setSetting_text_bg(R.color.C24);
                b.setSimulation_left_drawable_bg(R.drawable.selector_simulation_time_left);
                b.setSimulation_right_drawable_bg(R.drawable.selector_simulation_time_right);
                b.setSimulation_titleview_text_color(R.color.C15);
                //模拟考试，标题栏的左右两个点击-------
                b.setLeft_selected(R.drawable.selector_model_left_selected);
                b.setLeft_unselected(R.drawable.selector_model_left_unselected);
                b.setRight_selected(R.drawable.selector_model_right_selected);
                b.setRight_unselected(R.drawable.selector_model_right_unselector);
                break;
        }
        // The bean is returned even when no case matched, so callers get a non-null object that
        // may hold only zeros.
        return b;
    }

    public int getBg() {
        return bg;
    }

    public int getBg_model() {
        return bg_model;
    }

    public int getLeft_selected() {
        return left_selected;
    }

    public int getLeft_unselected() {
        return left_unselected;
    }

    public int getLine_bg() {
        return line_bg;
    }

    public int getModel_text_selected() {
        return model_text_selected;
    }

    public int getModel_text_unselected() {
        return model_text_unselected;
    }

    public int getRight_selected() {
        return right_selected;
    }

    public int getRight_unselected() {
        return right_unselected;
    }

    public int getSetting_text_bg() {
        return setting_text_bg;
    }

    public int getSimulation_left_drawable_bg() {
        return simulation_left_drawable_bg;
    }

    public int getSimulation_right_drawable_bg() {
        return simulation_right_drawable_bg;
    }

    public int getSimulation_titleview_text_color() {
        return simulation_titleview_text_color;
    }

    public int getText_color() {
        return text_color;
    }

    public int getTitle_bg() {
        return title_bg;
    }

    public int getTitle_text_bg() {
        return title_text_bg;
    }

    public int getWidth_line_bg() {
        return width_line_bg;
    }

    public int getWorng_check_bg() {
        return worng_check_bg;
    }

    public void setBack_bg(int back_bg) {
        this.back_bg = back_bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    /**
     * setBg_model is the only way bg_model gets a value, since getBean leaves it unset.
     */
    public void setBg_model(int bg_model) {
        this.bg_model = bg_model;
    }

    public void setLeft_selected(int left_selected) {
        this.left_selected = left_selected;
    }

    public void setLeft_unselected(int left_unselected) {
        this.left_unselected = left_unselected;
    }

    public void setLine_bg(int line_bg) {
        this.line_bg = line_bg;
    }

    public void setModel_text_selected(int model_text_selected) {
        this.model_text_selected = model_text_selected;
    }

    public void setModel_text_unselected(int model_text_unselected) {
        this.model_text_unselected = model_text_unselected;
    }

    public void setRight_selected(int right_selected) {
        this.right_selected = right_selected;
    }

    public void setRight_unselected(int right_unselected) {
        this.right_unselected = right_unselected;
    }

    public void setSetting_text_bg(int setting_text_bg) {
        this.setting_text_bg = setting_text_bg;
    }

    public void setSimulation_left_drawable_bg(int simulation_left_drawable_bg) {
        this.simulation_left_drawable_bg = simulation_left_drawable_bg;
    }

    public void setSimulation_right_drawable_bg(int simulation_right_drawable_bg) {
        this.simulation_right_drawable_bg = simulation_right_drawable_bg;
    }

    public void setSimulation_titleview_text_color(int simulation_titleview_text_color) {
        this.simulation_titleview_text_color = simulation_titleview_text_color;
    }

    public void setText_color(int text_color) {
        this.text_color = text_color;
    }

    public void setTitle_bg(int title_bg) {
        this.title_bg = title_bg;
    }

    /**
     * This setter accepts any int; getBean only ever passes 0 or 1.
     */
    public void setTitle_text_bg(int title_text_bg) {
        this.title_text_bg = title_text_bg;
    }

    public void setWidth_line_bg(int width_line_bg) {
        this.width_line_bg = width_line_bg;
    }

    /**
     * Assigns directly with no check; this keeps the worng_check_bg spelling used by the field and
     * getter.
     */
    public void setWorng_check_bg(int worng_check_bg) {
        this.worng_check_bg = worng_check_bg;
    }

}
