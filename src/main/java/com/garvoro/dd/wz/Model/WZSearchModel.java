/*
 * Holds one search-word record as six string properties, each with a plain getter and setter, and
 * prints them all in toString for logging. Nothing is validated or derived, so values such as num
 * and the timestamps stay as strings that callers must parse themselves.
 */
package com.garvoro.dd.wz.Model;

public class WZSearchModel {
    private String createtm;
    //搜索次数
    private String num;

    private String updatetm;

    private String search_word_id;

    private String type;

    private String content;

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public String getSearch_word_id() {
        return search_word_id;
    }

    public void setSearch_word_id(String search_word_id) {
        this.search_word_id = search_word_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and string concatenation turns a null field into
        // the text null, e.g. num='null' for an unset count.
        return "WZSearchModel{" +
                "createtm='" + createtm + '\'' +
                ", num='" + num + '\'' +
                ", updatetm='" + updatetm + '\'' +
                ", search_word_id='" + search_word_id + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
