/*
 * Pairs the view and presenter interfaces for an order screen. Each presenter call takes an OkHttp
 * request body that the caller has already built. The view gets typed result callbacks on top of
 * the generic success, failure and load-complete callbacks it inherits from OnHttpCallBack.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.qy.demand.model.MyBidderModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;

import io.reactivex.annotations.Nullable;

import okhttp3.RequestBody;

public class OrderDetailsContract {
    public interface OrderDetailsView extends OnHttpCallBack<BaseResultModel> {
        /**
         * The type argument is marked nullable, so implementations must accept a tip that has no
         * type.
         */
        void showTip(String message,@Nullable String type);
        void showOrderDetails(OrderDetailsModel message);
        void revokeResult(String res);
        void acceptResult(String res);
        void qyBidResult(Object model);
        void showBidder(MyBidderModel model);
        void showEmpty();
    }
    public interface OrderDetailsPresenter {
        void getOrderDetails(RequestBody body);
        void cancelOrder(RequestBody body);
        void revokeOrder(RequestBody body);
        void getBidderList(RequestBody body);
        void qyBid(RequestBody body);
        void sendAccpet(RequestBody body);
        void getMyBidder(RequestBody body);
        void sendRefuse(RequestBody body);
        /**
         * The id comes first here but last in pleaseService.
         */
        void sureBidder(String id,RequestBody body);
        void pleaseService(RequestBody body,String id);
    }
}
