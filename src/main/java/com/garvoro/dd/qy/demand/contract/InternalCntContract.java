/*
 * Contract for internal work statistics: order counts, order analysis, sign-in days and order
 * lists. The view methods take the parsed models directly, and the view also receives
 * BaseResultModel HTTP callbacks.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.qy.demand.model.InternalOrderCntModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.WorkSignDayModel;

import java.text.ParseException;
import java.util.List;

import okhttp3.RequestBody;

public class InternalCntContract {
    public interface InternalCntView extends OnHttpCallBack<BaseResultModel> {
        void getInternalOrderAnalysis(List<InternalOrderCntModel> models);
        void getInternaOrderCntModel(InternalOrderCntModel cntModel);
        /**
         * Declares ParseException, so any presenter that calls this must catch or propagate it.
         */
        void getWorkSignDays(WorkSignDayModel models) throws ParseException;
        void getOrderModel(List<OrderDetailsModel> models);

    }
    public interface InternalCntPresenter {
        void getInternalOrderCntModel(RequestBody body);//内部工作总结
        void getInternalAnalysis(RequestBody body);
        void getWorkSignDays(RequestBody body);
        /**
         * Takes the api path as a parameter, so one method serves several order-list endpoints.
         */
        void getOrderList(String api, RequestBody body);
    }
}
