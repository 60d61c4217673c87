/*
 * Declares the return request contract. The presenter loads the order, sends and checks the refund
 * request from request bodies, and fetches refund reasons. The view gets the order through
 * OnHttpCallBack, the reasons as a DictModel list, and a string send result.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.wz.Model.WZOrdersModel;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 申请退货
 *
 */
public class WZRequestReturnContract {

    public interface WZReturnIPresenter {
        void getOrderDetail(RequestBody requestBody);

        void sendRequest(RequestBody requestBody);

        /**
         * The only call in this presenter that takes no request body.
         */
        void getRefundReason();

        void checkRefund(RequestBody requestBody);
    }

    public interface WZReturnView extends OnHttpCallBack<WZOrdersModel> {
        void reasonRes(List<DictModel> dictModelList);

        void sendRes(String results);
    }
}
