/*
 * Holds the envelope that the JSON answers are parsed into. The same class carries both REST
 * results and WebSocket pushes. The getters and setters only store and return the fields, and
 * toString prints all five of them for logging.
 */
package com.garvoro.dd.base.Model;

/**
 * 接口返回的数据外壳：code "000" 为成功；msg 为提示；response 为数据（问答、课程接口用 data）；
 * type 为 WebSocket 推送的消息类型
 */
public class BaseResultModel<T> {
    private String code;
    private String msg;
    private T response;
    /**
     * Has the same type T as response. An endpoint that fills only one of the two leaves the other
     * null unless it is set.
     */
    private T data;
    private String type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "BaseResultModel{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", response=" + response +
                ", data=" + data +
                ", type='" + type + '\'' +
                '}';
    }
}
