/*
 * Declares a presenter that sends a refund delivery from a request body, and a view that is only
 * an OnHttpCallBack typed to Boolean.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import okhttp3.RequestBody;

public class WZFillOutContract {

    public interface WZFillPresenter{
        void sendRefundDeliver(RequestBody body);
    }

    public interface WZFillView extends OnHttpCallBack<Boolean>{

    }
}
