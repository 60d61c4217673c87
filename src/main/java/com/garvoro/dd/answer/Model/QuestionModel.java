/*
 * Plain holder of one question together with its answers. Each setter stores its value unchanged
 * and each getter returns it. userid here is a String, while AnswerModel's userid is an int, so
 * comparing the asker with an answer's author needs a conversion.
 */
package com.garvoro.dd.answer.Model;

import java.util.List;

/**
 * 问答详情：问题及其回答
 */
public class QuestionModel {

    /**
     * A primitive int, so it reads 0 until set.
     */
    private int questionid;
    private String userid;
    private String username;
    private String userpath;//头像路径
    private String content;//问题内容（URL编码）
    private String questiontype;//问题标签名称，逗号分隔
    private String time;//yyyy-MM-dd HH:mm:ss
    /**
     * Stored by reference and null until set, so callers must handle both an empty list and no
     * list.
     */
    private List<AnswerModel> answerList;//回答

    public int getQuestionid() {
        return questionid;
    }

    public void setQuestionid(int questionid) {
        this.questionid = questionid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserpath() {
        return userpath;
    }

    public void setUserpath(String userpath) {
        this.userpath = userpath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuestiontype() {
        return questiontype;
    }

    public void setQuestiontype(String questiontype) {
        this.questiontype = questiontype;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<AnswerModel> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerModel> answerList) {
        this.answerList = answerList;
    }

}
