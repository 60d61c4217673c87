/*
 * Offers two order lists, a service list and a worker list, each requested with a RequestBody and
 * isLoadMore; the view has two list receivers, getData and getWorkData, and its HTTP callback also
 * carries a ServiceOrderModel list.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;

import java.util.List;

import okhttp3.RequestBody;

public class ServiceListContract {
    public interface IServiceListView extends OnHttpCallBack<List<ServiceOrderModel>> {
        void getData(List<ServiceOrderModel> data, boolean isLoadMore);

        void getWorkData(List<ServiceOrderModel> data, boolean isLoadMore);
    }
    public interface IServiceListPresenter {
        void getWorkerList(RequestBody data, boolean isLoadMore);

        void getServiceList(RequestBody data, boolean isLoadMore);
    }
}
