/*
 * Pairs the view and presenter interfaces for PmModel data. Requests take a prebuilt OkHttp body.
 * Results come back as a single model, a list of models, or through the generic OnHttpCallBack
 * callbacks.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.qy.demand.model.PmModel;

import java.util.List;

import okhttp3.RequestBody;

public class PmDetailsContract {
    public interface PmDetailsView extends OnHttpCallBack<BaseResultModel> {
        void showDetails(PmModel model);
        void showProjectCommentList(List<PmModel>modelList);
    }
    public interface PmDetailsPresenter {
        void getPmDetails(RequestBody body);
        void getPmProjectCommentList(RequestBody body);
        void sureProvider(RequestBody body);
    }
}
