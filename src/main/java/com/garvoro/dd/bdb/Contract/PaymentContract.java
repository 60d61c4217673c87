/*
 * Pairs a status confirmation with a payment request; the view's callback is typed to
 * ServiceOrderModel, and onAliRes passes an id and a String payload as separate arguments.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;

import okhttp3.RequestBody;

public class PaymentContract {
    public interface IPayView extends OnHttpCallBack<ServiceOrderModel> {
        void onAliRes(String id, String data);
    }

    public interface IPayPresenter {
        void onSureStatus(RequestBody data);

        void onPay(RequestBody data);
    }
}
