/*
 * Declares the order detail contract. The presenter fetches the detail, updates status, reminds
 * shipping and deletes, each from a request body. The view takes the WZOrdersModel, a delete
 * result string, and plain success or failure calls.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.wz.Model.WZOrdersModel;

import okhttp3.RequestBody;

/**
 * 订单详情
 *
 */
public class WZOrderDetailContract {

    /**
     * Declares its own onSuccessful and onFaild instead of extending a callback interface.
     */
    public interface WZOrderDetailView {
        void getWZOrderDetail(WZOrdersModel results);

        void deleteRes(String result);

        void onSuccessful();

        void onFaild(String message);
    }

    public interface WZOrderDetailPresenter {
        /**
         * 获取订单详情
         */
        void getOrderDetail(RequestBody requestBody);

        /**
         * 更新订单状态,确认收货/取消订单
         */
        void updateOrderStatus(RequestBody requestBody);

        /**
         * 提醒发货
         */
        void remindShipping(RequestBody requestBody);

        //删除订单
        void deleteOrder(RequestBody requestBody);
    }
}
