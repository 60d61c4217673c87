/*
 * Holds one message record as a mutable serializable bean: recipient user_id, kind and type, text,
 * a parameter value, status, and create and update timestamps. All of them are Strings passed
 * through getters and setters without checks.
 */
package com.garvoro.dd.bdb.Model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields, and any field change
 * makes earlier serialized copies unreadable.
 */
public class MsgModel implements Serializable {
    private String user_id;
    private String message_kind;
    private String paramval;
    private String updatetm;
    private String msgtext;
    private String message_id;
    private String message_type;
    /**
     * Like every field here, status is a String that stays null until set; nothing in this class
     * restricts it to a fixed set of values.
     */
    private String status;

    public String getCreatetm() {
        return createtm;
    }

    public void setCreatetm(String createtm) {
        this.createtm = createtm;
    }

    private String createtm;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMessage_kind() {
        return message_kind;
    }

    public void setMessage_kind(String message_kind) {
        this.message_kind = message_kind;
    }

    public String getParamval() {
        return paramval;
    }

    public void setParamval(String paramval) {
        this.paramval = paramval;
    }

    public String getUpdatetm() {
        return updatetm;
    }

    public void setUpdatetm(String updatetm) {
        this.updatetm = updatetm;
    }

    public String getMsgtext() {
        return msgtext;
    }

    public void setMsgtext(String msgtext) {
        this.msgtext = msgtext;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
