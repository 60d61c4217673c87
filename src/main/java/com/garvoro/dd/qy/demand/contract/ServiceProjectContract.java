/*
 * Pairs a list request and a detail request, each taking a prebuilt OkHttp body, with a view that
 * receives either a ServiceProjectModel list or one model, plus the generic OnHttpCallBack
 * callbacks.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.qy.demand.model.ServiceProjectModel;

import java.util.List;

import okhttp3.RequestBody;

public class ServiceProjectContract {
    public interface ServiceProjectView extends OnHttpCallBack<BaseResultModel> {
        void showList(List<ServiceProjectModel>modelList);
        void showDetails(ServiceProjectModel model);
    }
    public interface ServiceProjectPresenter {
        void getServiceProjectList(RequestBody body);
        void getServiceProjectDetails(RequestBody body);
    }
}
