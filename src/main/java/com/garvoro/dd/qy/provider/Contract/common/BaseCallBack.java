/*
 * Three callbacks through which a presenter reports a request's outcome to its page.
 */
package com.garvoro.dd.qy.provider.Contract.common;

/**
 * 页面回调：成功、失败、请求结束
 */
public interface BaseCallBack {
    void success(Object result);

    void fail(String msg);

    void complete(Object result);
}
