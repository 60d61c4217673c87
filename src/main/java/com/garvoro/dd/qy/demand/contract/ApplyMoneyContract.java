/*
 * Contract for the apply-money screen. The presenter's three request methods each take a prebuilt
 * RequestBody, and the view receives the list, tip text and generic BaseResultModel HTTP
 * callbacks.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.qy.demand.model.ApplyMoneyModel;

import java.util.List;

import okhttp3.RequestBody;

public class ApplyMoneyContract {
    public interface ApplyMoneyView extends OnHttpCallBack<BaseResultModel> {
        void showList(List<ApplyMoneyModel> models);
        void showTip(String tip);
    }
    public interface ApplyMoneyPresenter {
        void getApplyMoneyList(RequestBody body);
        void surePay(RequestBody body);
        void commitApprove(RequestBody body);
    }
}
