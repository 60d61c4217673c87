/*
 * Pairs the view and presenter interfaces for an order list screen. Requests carry a prebuilt
 * OkHttp body. The view gets list, tag, dictionary and empty-state callbacks beside the generic
 * ones inherited from OnHttpCallBack.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.WaitTodoModel;

import java.util.List;

import okhttp3.RequestBody;

public class OrderListContract {
    public interface OrderListView extends OnHttpCallBack<BaseResultModel> {
        void showTip(String message);
        void showOrderList(List<OrderDetailsModel> modelList);
        void showTag(WaitTodoModel waitTodoModel);
        void getMsgRes(DictModel dictModel);
        void showEmpty();
    }
    public interface OrderListPresenter {
        /**
         * Unlike the other calls, a type string and an order id travel as separate arguments next
         * to the body.
         */
        void getOrderList(String type,RequestBody body,String order_id);
        void getBiderOrderList(RequestBody requestBody);
        void checkTodo(RequestBody requestBody);
        void getUserMsg(RequestBody requestBody);
        void updateCover(RequestBody body);
    }
}
