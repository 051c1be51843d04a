/*
 * Holds nine int values for a skin: the back button image, the title bar color and its text color,
 * two line backgrounds, the wrong-check, model-choice and question backgrounds, and the text
 * color. There is only a no-argument default constructor, so every field starts at 0 until its
 * setter runs. Nothing here checks that a value is a real resource or color.
 */
package com.brilavio.driverschool.bean;

public class EB_SkinBean {
   /**
    * The fields are package-private, so classes in this package can read and write them directly
    * without the accessors.
    */
   int back_img;//返回按钮
   int titlebar_color;
   int titlebar_text_color;//文字
   int line_bg;
   /**线*/
   int coarse_ling_bg;
   /**
    * The worng_check_bg spelling is kept in the field and its accessors, so callers must use that
    * exact name.
    */
   int worng_check_bg;
   int model_choice_bg;
   int question_all_bg;
   /**
    * text_color is stored like the other fields; no getter or setter here converts or validates
    * it.
    */
   int text_color;
    public int getBack_img() {
        return back_img;
    }

    public int getCoarse_ling_bg() {
        return coarse_ling_bg;
    }

    public int getLine_bg() {
        return line_bg;
    }

    public int getModel_choice_bg() {
        return model_choice_bg;
    }

    public int getQuestion_all_bg() {
        return question_all_bg;
    }

    public int getText_color() {
        return text_color;
    }

    public int getTitlebar_color() {
        return titlebar_color;
    }

    public int getTitlebar_text_color() {
        return titlebar_text_color;
    }

    public int getWorng_check_bg() {
        return worng_check_bg;
    }

    public void setBack_img(int back_img) {
        this.back_img = back_img;
    }

    public void setCoarse_ling_bg(int coarse_ling_bg) {
        this.coarse_ling_bg = coarse_ling_bg;
    }

    public void setLine_bg(int line_bg) {
        this.line_bg = line_bg;
    }

    public void setModel_choice_bg(int model_choice_bg) {
        this.model_choice_bg = model_choice_bg;
    }

    public void setQuestion_all_bg(int question_all_bg) {
        this.question_all_bg = question_all_bg;
    }

    public void setText_color(int text_color) {
        this.text_color = text_color;
    }

    public void setTitlebar_color(int titlebar_color) {
        this.titlebar_color = titlebar_color;
    }

    public void setTitlebar_text_color(int titlebar_text_color) {
        this.titlebar_text_color = titlebar_text_color;
    }

    public void setWorng_check_bg(int worng_check_bg) {
        this.worng_check_bg = worng_check_bg;
    }
}
