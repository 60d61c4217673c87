/*
 * Pairs a single progress request, taking a prebuilt OkHttp body, with a view that receives a
 * ProjectProgressModel list or the generic OnHttpCallBack callbacks.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.qy.demand.model.ProjectProgressModel;

import java.util.List;

import okhttp3.RequestBody;

public class ProjectProgressContract {
    public interface ProjectProgressView extends OnHttpCallBack<BaseResultModel> {
        void showList(List<ProjectProgressModel> modelList);
    }
    public interface ProjectProgressPresentre{
        void getProgress(RequestBody body);
    }
}
