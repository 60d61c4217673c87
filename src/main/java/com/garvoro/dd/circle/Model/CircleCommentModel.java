/*
 * Holds one comment record: its commentid, dgqid, text, score, type and timestamps, as a
 * Serializable bean with plain getters and setters and no logic.
 */
package com.garvoro.dd.circle.Model;

import java.io.Serializable;

/**
 * With no serialVersionUID, adding or removing fields stops earlier serialized copies from being
 * read back.
 */
public class CircleCommentModel implements Serializable{
    private String commentid;       //	评论id
    private String dgqid;           //	动态id
    private String comment_text;    //	评论内容
    /**
     * Score and type are floats with no range check, and read 0.0 when never set.
     */
    private float comment_score;    //	评价分数
    private float comment_type;     //	评价类型
    /**
     * Times are kept as strings and never parsed here.
     */
    private String createtm;        //	创建时间
    private String updatetm;        //	修改时间

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getDgqid() {
        return dgqid;
    }

    public void setDgqid(String dgqid) {
        this.dgqid = dgqid;
    }

    public String getComment_text() {
        return comment_text;
    }

    public void setComment_text(String comment_text) {
        this.comment_text = comment_text;
    }

    public float getComment_score() {
        return comment_score;
    }

    public void setComment_score(float comment_score) {
        this.comment_score = comment_score;
    }

    public float getComment_type() {
        return comment_type;
    }

    public void setComment_type(float comment_type) {
        this.comment_type = comment_type;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }
}
