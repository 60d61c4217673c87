package com.garvoro.dd.wz.Model;

/**
 * One step of the refund timeline: its label and whether the order has reached it.
 */
public class TimeLineModel {
    public String str;
    public boolean flag;

    public void setStr(String str) {
        this.str = str;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
