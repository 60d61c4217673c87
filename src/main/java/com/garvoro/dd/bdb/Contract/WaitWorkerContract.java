/*
 * Covers waiting for workers on an order: checking the order, paging workers, cancelling, and
 * employing a worker. The view's HTTP callback carries a ServiceOrderModel list, while worker
 * pages arrive as EngineerModel lists through getWorkList; the employ and order-change results
 * each carry a single ServiceOrderModel.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;

import java.util.List;

import okhttp3.RequestBody;

public class WaitWorkerContract {
    public interface IWaitView extends OnHttpCallBack<List<ServiceOrderModel>> {
        void getWorkList(List<EngineerModel> data, boolean isLoadMore);

        void onCancelFail(String data);

        void cancelRes(int id, String data);

        void onEmployRes(ServiceOrderModel data);

        void onOrderChange(ServiceOrderModel data);
    }

    public interface IWaitPresenter {
        void checkOrder(RequestBody data);

        void getWorkerList(RequestBody data, boolean isLoadMore);

        void onCancelService(RequestBody data);

        void cancelOrder(RequestBody data);

        void employWorker(RequestBody data);
    }
}
