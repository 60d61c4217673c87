package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.wz.Model.WZOrdersModel;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 卖家中心订单列表
 *
 */
public class WZSellerOrderListContract {

    /**
     * Matches the detail contract's view: the same Boolean-typed base callback, the same two
     * Boolean results and editRes.
     */
    public interface WZSellerOrderView extends OnHttpCallBack<Boolean> {

        void getWZSellerOrderResult(List<WZOrdersModel> result, boolean isLoadMore);

        //确认收款
        void sureRefundAppRes(Boolean app);

        //拒绝退款
        void refuseRefundAppRes(Boolean app);

        void editRes();
    }

    public interface WZSellerOrderListPresenter {

        /**
         * Only the list fetch takes the load-more flag. Refund and price calls take just a body.
         */
        void getSellerOrderSearchedList(RequestBody requestBody, boolean isLoadMore);

        //商家审核
        void sellerCheckRefund(RequestBody body);
        //确认退款
        void sureRefund(RequestBody body);

        void refuseRefund(RequestBody requestBody);

        void editPrice(RequestBody requestBody);
    }
}
