/*
 * Holds one progress-bar step: its title plus two ints, the display type and a status value.
 */
package com.garvoro.dd.bdb.Model;

/**
 * 订单进度条的一个节点：标题，状态值，以及显示类型（0 未完成，1 进行中，2 已完成）。
 */
public class StatusModel {
    private String title;
    /**
     * Display type as described in the class comment (0, 1 or 2); nothing here enforces the range.
     */
    private int type;
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
