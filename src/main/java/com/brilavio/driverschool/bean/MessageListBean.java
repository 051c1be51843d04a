/*
 * Holds one message entry: type, creation time, id, title, content, read flag, and a jump type and
 * URL. Each accessor reads or writes its field directly with no checks.
 */
package com.brilavio.driverschool.bean;

public class MessageListBean{

    private String msg_type;
    private String crtime;
    private String msg_id;
    private String content;
    /**
     * The only int field; it reads 0 until set, while every String field here reads null until
     * set.
     */
    private int isRead;
    private String title;
    private String jump_url;
    private String jump_type;

    public String getContent() {
        return content;
    }

    public String getCrtime() {
        return crtime;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getTitle() {
        return title;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCrtime(String crtime) {
        this.crtime = crtime;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
