/*
 * Pairs a one-call presenter with a view that adds nothing to the generic OnHttpCallBack result
 * callbacks.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import okhttp3.RequestBody;

public class PayDepositContract {
    public interface PayDepositPresenter {
        void payDeposit(RequestBody requestBody);
    }
    public interface PayDepositView extends OnHttpCallBack<BaseResultModel> {

    }
}
