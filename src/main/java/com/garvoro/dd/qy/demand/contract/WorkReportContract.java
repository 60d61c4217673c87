/*
 * Declares a report presenter whose list requests carry a load-more flag alongside a prebuilt
 * OkHttp body. Its view does not extend OnHttpCallBack and receives report pages, one report
 * detail, tips, an empty state and a PmModel list.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.WorkReportModel;

import java.util.List;

import okhttp3.RequestBody;

public class WorkReportContract {
    public interface WorkReportView{
        /**
         * isLoadMore pairs with the flag that the paged list requests take.
         */
        void showList(boolean isLoadMore,List<WorkReportModel>list);
        void showTip(String message);
        void showDetail(WorkReportModel report);
        void showEmpty();
        void showReciveList(List<PmModel>list);
    }
    public interface WorkReportPresenter {
        /**
         * showList puts the flag first while these requests put it last, so the argument order
         * differs between the two sides.
         */
        void getReportMyList(RequestBody body,boolean isLoadMore);
        void getReportMyAllList(RequestBody body,boolean isLoadMore);
        void addReport(RequestBody body);
        void getNoReadList(RequestBody body,boolean isLoadMore);
        void reportNoReadCnt(RequestBody body);
        void getReportDetail(RequestBody body);
        void setRead(RequestBody body);
        void employeeListByFilter(RequestBody body);
        void memberlistByFilter(RequestBody body);
        void getReciveList(RequestBody body);
        void delReport(RequestBody body);
        void updateReport(RequestBody body);
    }
}
