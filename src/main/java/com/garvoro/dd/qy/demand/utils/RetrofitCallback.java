package com.garvoro.dd.qy.demand.utils;

/**
 * Upload progress of a ProgressRequestBody: the body's total length and the bytes written so far.
 */
public interface RetrofitCallback<T> {
    void onLoading(long total, long progress);
}
