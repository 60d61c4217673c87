/*
 * Review entry: a score, its text, creation time and author name.
 */
package com.garvoro.dd.bdb.Model;

/**
 * 评价
 */
public class CommentModel {
    /**
     * Boxed Float, so a missing score stays null rather than 0; unboxing a null throws.
     */
    private Float comment_score;
    private String comment_text;
    /**
     * Creation time is kept as the raw string, unparsed.
     */
    private String createtm;
    private String username;

    public Float getComment_score() {
        return comment_score;
    }

    public void setComment_score(Float comment_score) {
        this.comment_score = comment_score;
    }

    public String getComment_text() {
        return comment_text;
    }

    public void setComment_text(String comment_text) {
        this.comment_text = comment_text;
    }

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
