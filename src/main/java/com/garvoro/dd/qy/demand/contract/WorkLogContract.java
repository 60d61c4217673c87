/*
 * Pairs log and reply requests that take prebuilt OkHttp bodies with a view for WorkLogModel
 * lists, tips and an empty state. getDetails alone takes a bare id string.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.qy.demand.model.WorkLogModel;

import java.util.List;

import okhttp3.RequestBody;

public class WorkLogContract {
    public interface WorkLogView extends OnHttpCallBack<BaseResultModel> {
        void showWorkLog(List<WorkLogModel> list);
        void showEmpty();
        void showTip(String message);
    }
    public interface WorkLogPresenter {
        void getWorkLog(RequestBody requestBody);
        void sendReply(RequestBody requestBody);
        void getDetails(String id);
    }
}
