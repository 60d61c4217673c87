/*
 * Callback a request reports to: the success value, a failure message, and a completion flag.
 */
package com.garvoro.dd.base.httpClient;

/**
 * 网络请求结果回调
 */
public interface OnHttpCallBack<T> {
    void onSuccessful(T t);

    void onFaild(String msg);

    void LoadComplete(boolean isComplete);
}
