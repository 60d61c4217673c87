/*
 * Covers order detail actions through eight RequestBody calls: cancelling a service or an order,
 * rejecting, accepting, committing a price, restarting, and fetching comment and order data.
 * Cancelling has two view methods, onCancelRes with an int id and a String and onCancelFail with
 * only a String. Restarting returns a whole ServiceOrderModel rather than a String.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;

import okhttp3.RequestBody;

public class ServiceDetailContract {
    public interface IServiceDView extends OnHttpCallBack<ServiceOrderModel> {
        void onCancelRes(int id, String data);

        void onCancelFail(String data);

        void onRejectRes(String data);

        void onCommitResult(String data);

        void onAcceptResult(String data);

        void onRestartRes(ServiceOrderModel data);

        void getComment(CommentModel data);
    }


    public interface IServiceDPresenter {
        void cancelService(RequestBody data);

        void cancelOrder(RequestBody data);

        void rejectOrder(RequestBody data);

        void acceptOrder(RequestBody data);

        void commitPrice(RequestBody data);

        void restartOrder(RequestBody data);

        void getCommentInfo(RequestBody data);
        void getServiceOrder(RequestBody data);
    }
}
