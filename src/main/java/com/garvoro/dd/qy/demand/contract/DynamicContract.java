/*
 * Contract for the dynamic summary: three count queries, for daily work logs, reports and
 * sign-ins. Each query takes a RequestBody and has its own list method on the view.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.qy.demand.model.DynamicDailySignModel;
import com.garvoro.dd.qy.demand.model.DynamicReportModel;
import com.garvoro.dd.qy.demand.model.DynamicSignModel;

import java.util.List;

import okhttp3.RequestBody;

public class DynamicContract {
    public interface DynamicView {
        void showDailySign(List<DynamicDailySignModel> models);
        void showReport(List<DynamicReportModel> models);
        void showSign(List<DynamicSignModel> models);

    }
    public interface DynamicPresenter {
        void ordersWorklogCnt(RequestBody body);//今日工作总结
        void reportSubmitCnt(RequestBody body);//报告
        void signrcSubmitCnt(RequestBody body);//签到

    }
}
