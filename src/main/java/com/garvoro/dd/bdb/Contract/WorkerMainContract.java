/*
 * Declares the callbacks for a worker's order screen: the presenter fetches, filters, accepts and
 * rejects orders and accepts hires, and the view gets each result through a matching method, with
 * accept, reject and hire answers arriving as plain strings.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;

import java.util.List;

import okhttp3.RequestBody;

public class WorkerMainContract {

    public interface IWorkMView extends OnHttpCallBack<List<ServiceOrderModel>> {
        void getOrdersList(List<ServiceOrderModel> list,boolean isLoadMore);

        void onOrderResult(String result);

        void onTypesResult(List<DictModel> dictModels);

        /**
         * Answers switchOrdersType; unlike getOrdersList it carries no load-more flag.
         */
        void switchTypesResult(List<ServiceOrderModel> orderModels);

        void onRejectRes(String result);

        void onEmployRes(String result);
    }

    public interface IWorkMPresenter {
        void getOrderList(RequestBody body, boolean isLoadMore);

        void onAcceptOrder(RequestBody body);

        void getOrdersType(RequestBody body);

        void switchOrdersType(RequestBody body);

        void onRejectOrder(RequestBody body);

        void onAcceptEmploy(RequestBody body);
    }

}
