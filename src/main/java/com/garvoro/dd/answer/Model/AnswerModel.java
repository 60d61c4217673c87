/*
 * Plain holder of a question or answer record. The int fields read 0 until set, and the text and
 * list fields read null. Each setter stores its argument unchanged, so any URL decoding of title
 * or content happens outside this class.
 */
package com.garvoro.dd.answer.Model;

import java.util.List;

/**
 * 问答：问题（列表行、提问）或回答（问题详情里的回答行）
 */
public class AnswerModel {

    /**
     * questionid, userid and expertUserid are primitive ints, so an id that was never set reads 0
     * and cannot be told apart from a real id of 0.
     */
    private int questionid;
    private int userid;//提问或回答的用户
    private int expertUserid;//私有提问时指定的专家
    private String username;
    private String userpath;//头像路径
    private String title;//提问内容（URL编码）
    private String content;//问题或回答内容（URL编码）
    /**
     * type and questiontype are separate strings, and nothing here keeps their comma-separated
     * entries aligned by position.
     */
    private String type;//问题标签id，逗号分隔
    private String questiontype;//问题标签名称，逗号分隔
    /**
     * An int, so a missing count reads 0, the same as no answers.
     */
    private int answernumber;//回答数
    private String time;//yyyy-MM-dd HH:mm:ss
    /**
     * Stored and returned by reference without copying; null until set.
     */
    private List<String> mediaList;//图片mediaid

    public int getQuestionid() {
        return questionid;
    }

    public void setQuestionid(int questionid) {
        this.questionid = questionid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getExpertUserid() {
        return expertUserid;
    }

    public void setExpertUserid(int expertUserid) {
        this.expertUserid = expertUserid;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuestiontype() {
        return questiontype;
    }

    public void setQuestiontype(String questiontype) {
        this.questiontype = questiontype;
    }

    public int getAnswernumber() {
        return answernumber;
    }

    public void setAnswernumber(int answernumber) {
        this.answernumber = answernumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<String> mediaList) {
        this.mediaList = mediaList;
    }

}
