/*
 * Gathers one screen's calls: the service list, cancelling a service or an order, worker counts,
 * gold workers, user position and user type. cancelRes carries an int id with a String, while
 * cancelFail carries only a String.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Model.UserModel;

import java.util.List;

import okhttp3.RequestBody;

public class PosContract {
    public interface IPosView extends OnHttpCallBack<UserModel> {
        void cancelFail(String data);

        void cancelRes(int id, String data);

        void getMyList(List<ServiceOrderModel> data);

        void getAllWorkers(int count);

        void getGoldWorkers(List<EngineerModel> data);

        void getTypeResult(EngineerModel data);
    }

    public interface IPosPresenter {
        void getMyServiceList(RequestBody data);

        void onCancelService(RequestBody data);

        void onCancelOrder(RequestBody data);

        /**
         * The only presenter call here without a RequestBody; the view's matching getAllWorkers
         * receives just an int count.
         */
        void getAllWorkers();

        void getGoldWorkers(RequestBody data);

        void getUserPos(RequestBody data);

        void getUserType(RequestBody data);
    }

}
