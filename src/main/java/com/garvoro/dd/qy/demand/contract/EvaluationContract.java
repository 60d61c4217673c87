/*
 * Contract whose single presenter call submits a tender comment; the view gets tips and HTTP
 * callbacks.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import okhttp3.RequestBody;

public class EvaluationContract {
    public interface EvaluationView extends OnHttpCallBack<BaseResultModel> {
        void showTip(String tip);
    }
    public interface EvaluationPresenter {
        void commentTender(RequestBody body);
    }
}
