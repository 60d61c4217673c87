/*
 * Manages a single WebSocket with automatic retry. OkHttp calls mWebSocketListener on its own
 * threads, and every callback is reposted to wsMainHandler. As a result, the listener calls, the
 * checks on mWebSocket and the changes to reconnectCount all happen on the main thread.
 * startConnect clears isManualClose and opens a socket through buildConnect. A close or failure of
 * the current socket calls tryReconnect, which schedules reconnectRunnable. That runnable calls
 * buildConnect again, and a successful onOpen resets the counter. stopConnect sets isManualClose,
 * so the close it starts does not schedule another try.
 */
package com.garvoro.dd.base.WebSocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Keeps one OkHttp WebSocket to wsUrl open. Events reach the WsStatusListener on the main thread.
 * With needReconnect, a connection that fails or that the server closes is opened again after a
 * delay that grows with each try (up to RECONNECT_MAX_TIME), until stopConnect.
 */
public class WsManager {

    /**
     * The delay is reconnectCount times 2 s, capped at 60 s. The first retry waits 2 s, the fifth
     * waits 10 s, and the thirtieth and every later retry wait 60 s.
     */
    private static final long RECONNECT_INTERVAL = 2 * 1000;
    private static final long RECONNECT_MAX_TIME = 60 * 1000;

    private Context mContext;
    private String wsUrl;
    private OkHttpClient mOkHttpClient;
    private boolean isNeedReconnect;
    private WebSocket mWebSocket;
    private WsStatusListener wsStatusListener;
    /**
     * Set by stopConnect and cleared by startConnect. While it is true, tryReconnect does nothing.
     */
    private boolean isManualClose;
    /**
     * Grows by one for each retry that tryReconnect schedules. It is reset to 0 by a successful
     * open of the current socket and by stopConnect.
     */
    private int reconnectCount;
    private Handler wsMainHandler = new Handler(Looper.getMainLooper());

    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            // The listener hears about the retry before the new socket is requested.
            if (wsStatusListener != null) {
                wsStatusListener.onReconnect();
            }
            buildConnect();
        }
    };

    private WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(final WebSocket webSocket, final Response response) {
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // An open reported by a socket that has since been replaced is ignored. It
                    // does not reset the retry counter or reach the listener.
                    if (webSocket != mWebSocket) {
                        return;
                    }
                    reconnectCount = 0;
                    if (wsStatusListener != null) {
                        wsStatusListener.onOpen(response);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onMessage(text);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, final ByteString bytes) {
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onMessage(bytes);
                    }
                }
            });
        }

        @Override
        public void onClosing(final WebSocket webSocket, final int code, final String reason) {
            // Answer the server's close so that the socket finishes closing.
            webSocket.close(code, reason);
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onClosing(code, reason);
                    }
                }
            });
        }

        @Override
        public void onClosed(final WebSocket webSocket, final int code, final String reason) {
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onClosed(code, reason);
                    }
                    // Only the socket currently held triggers a retry. A socket that buildConnect
                    // has cancelled and replaced still reports to the listener but schedules
                    // nothing.
                    if (webSocket == mWebSocket) {
                        tryReconnect();
                    }
                }
            });
        }

        @Override
        public void onFailure(final WebSocket webSocket, final Throwable t, final Response response) {
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onFailure(t, response);
                    }
                    if (webSocket == mWebSocket) {
                        tryReconnect();
                    }
                }
            });
        }
    };

    private WsManager(Builder builder) {
        mContext = builder.mContext;
        wsUrl = builder.wsUrl;
        isNeedReconnect = builder.needReconnect;
        mOkHttpClient = builder.mOkHttpClient;
    }

    public void setWsStatusListener(WsStatusListener wsStatusListener) {
        this.wsStatusListener = wsStatusListener;
    }

    public void startConnect() {
        isManualClose = false;
        buildConnect();
    }

    /**
     * Closes the socket for good: no reconnect follows.
     */
    public void stopConnect() {
        isManualClose = true;
        // Drops any retry that is already waiting, so nothing reopens the socket after the stop.
        wsMainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
        if (mWebSocket != null) {
            WebSocket webSocket = mWebSocket;
            // OkHttp's close returns false when the socket is already closing, closed or
            // cancelled. In that case cancel drops it at once.
            if (!webSocket.close(1000, "normal close")) {
                webSocket.cancel();
            }
        }
    }

    private void buildConnect() {
        // The client is built lazily, only when the Builder was given none.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true).build();
        }
        if (mWebSocket != null) {
            // Cancels the previous socket so that no more than one stays open.
            mWebSocket.cancel();
        }
        Request request = new Request.Builder().url(wsUrl).build();
        mWebSocket = mOkHttpClient.newWebSocket(request, mWebSocketListener);
    }

    private void tryReconnect() {
        // This check also covers the onClosed that stopConnect's own close produces.
        if (!isNeedReconnect || isManualClose) {
            return;
        }
        reconnectCount++;
        long delay = Math.min(reconnectCount * RECONNECT_INTERVAL, RECONNECT_MAX_TIME);
        // Removing the runnable first keeps at most one retry pending, even when a close and a
        // failure arrive close together. The counter still grows once for each call.
        wsMainHandler.removeCallbacks(reconnectRunnable);
        wsMainHandler.postDelayed(reconnectRunnable, delay);
    }

    public static final class Builder {

        private Context mContext;
        private String wsUrl;
        /**
         * Retrying is on unless the caller turns it off.
         */
        private boolean needReconnect = true;
        private OkHttpClient mOkHttpClient;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder client(OkHttpClient client) {
            mOkHttpClient = client;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
