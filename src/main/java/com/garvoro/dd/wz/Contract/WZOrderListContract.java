/*
 * Declares the buyer order list contract: paged fetches of all orders or payment orders, plus
 * status update, delete and deliver calls. The view receives a WZOrdersModel page with its
 * isLoadMore flag, and string results for updates and deliveries.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.wz.Model.WZOrdersModel;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 订单列表
 *
 */
public class WZOrderListContract {

    /**
     * Both list fetches take the load-more flag. Status, delete and deliver calls take only a body.
     */
    public interface WZOrderListPresenter {
        void getAllWZOrderList(RequestBody requestBody, boolean isLoadMore);

        void getPayMentList(RequestBody requestBody, boolean isLoadMore);

        void updateOrderStatus(RequestBody requestBody);

        void deleteOrders(RequestBody requestBody);

        void deliverProduct(RequestBody body);
    }

    public interface WZOrderView extends OnHttpCallBack<List<WZOrdersModel>> {

        /**
         * Takes the page together with the isLoadMore flag from the fetch that produced it.
         */
        void getWZOrderResult(List<WZOrdersModel> result, boolean isLoadMore);

        void updateRes(String result);

        /**
         * Receives the string result of a deliver call.
         */
        void deliverRes(String result);
    }
}
