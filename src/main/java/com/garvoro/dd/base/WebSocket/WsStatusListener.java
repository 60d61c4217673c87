/*
 * Base class of empty WebSocket callbacks; a subclass overrides only the events it cares about,
 * such as open, text or binary messages, closing, closed and failure.
 */
package com.garvoro.dd.base.WebSocket;

import okhttp3.Response;

import okio.ByteString;

public abstract class WsStatusListener {

    /**
     * 连接成功回调
     */
    public void onOpen(Response response) {
    }

    /**
     * 接受到字符串
     */
    public void onMessage(String text) {
    }

    /**
     * 接受到ByteString
     */
    public void onMessage(ByteString bytes) {
    }

    /**
     * Reconnect callback, empty by default like the others.
     */
    public void onReconnect() {
    }

    /**
     * 关闭回调
     */
    public void onClosing(int code, String reason) {
    }

    /**
     * 关闭回调
     */
    public void onClosed(int code, String reason) {
    }

    /**
     * 发生错误的时候回调
     */
    public void onFailure(Throwable t, Response response) {
    }
}
