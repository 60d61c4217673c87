/*
 * Pairs rejecting, accepting and fetching an order; the view has a String method for the reject
 * result and one for the accept result, and its HTTP callback is typed to ServiceOrderModel.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;

import okhttp3.RequestBody;

public class RushDetailContract {
    public interface IRushDView extends OnHttpCallBack<ServiceOrderModel> {
        void onRejectResult(String data);

        void onAcceptResult(String data);
    }

    public interface IRushDPresenter {
        void onRejectOrder(RequestBody data);

        void onAcceptOrder(RequestBody data);

        void getOrderDetail(RequestBody data);
    }
}
