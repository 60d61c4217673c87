/*
 * Declares the seller order detail contract for refunds. The presenter loads the detail, reviews,
 * confirms or refuses a refund, and edits the price, each from a request body. The view gets the
 * WZOrdersModel, Boolean results for refuse and confirm, and a no-argument signal for a price
 * edit.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.wz.Model.WZOrdersModel;

import okhttp3.RequestBody;

/**
 * 订单详情
 *
 */
public class WZSellerOrderDetailContract {

    /**
     * Types its OnHttpCallBack to Boolean, the same type the refund result methods take.
     */
    public interface WZSellerOrderDetailView extends OnHttpCallBack<Boolean> {
        //获取退款或者退货详情
        void getSellerOrderDetail(WZOrdersModel responseModel);

        void editRes();

        void refuseRefundAppRes(Boolean app);

        void sureRefundAppRes(Boolean app);
    }

    public interface WZSellerOrderDetailPresenter {
        void getSellerOrderDetail(RequestBody requestBody);

        //商家审核
        void sellerCheckRefund(RequestBody requestBody);

        void sureRefund(RequestBody requestBody);

        void refuseRefund(RequestBody requestBody);

        void editPrice(RequestBody requestBody);
    }
}
