/*
 * Holds one row of title/content data, with a flag marking it as a title row and an int status
 * field. Each constructor sets the title plus at most one other field, leaving the rest at their
 * defaults.
 */
package xyz.calretra.amps.debuggertool.bean;

public class BasicInfoBean {
    /**
     * Defaults to "-", so rows built without content still hold a non-null placeholder.
     */
    private String content = "-";
    private boolean isTitle = false;
    private String title;
    /**
     * Stays -1 unless the int constructor or setIsRight sets another value.
     */
    private int isRight = -1;

    /**
     * Leaves title null.
     */
    public BasicInfoBean() {
    }

    public String getContent() {
        return this.content;
    }

    public int getIsRight() {
        return this.isRight;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isTitle() {
        return this.isTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public void setIsTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BasicInfoBean(String title) {
        this.title = title;
    }

    public BasicInfoBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public BasicInfoBean(String title, boolean isTitle) {
        this.title = title;
        this.isTitle = isTitle;
    }

    /**
     * Differs from the boolean overload only by the second parameter's type: a true/false argument
     * selects that one, an int selects this.
     */
    public BasicInfoBean(String title, int isRight) {
        this.title = title;
        this.isRight = isRight;
    }
}
