/*
 * Declares a presenter whose paged requests carry a load-more or reload flag next to a prebuilt
 * OkHttp body. Its view receives WaitTodoModel pages, a single tag model, a company list, messages
 * and an empty state. The view does not extend OnHttpCallBack.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.qy.demand.model.CompanyModel;
import com.garvoro.dd.qy.demand.model.WaitTodoModel;

import java.util.List;

import okhttp3.RequestBody;

public class WaitTodoContract {
    public interface  WaitTodoPresenter {
        /**
         * Takes a reload flag rather than a load-more flag, as noReadList also does.
         */
        void noCheckList(RequestBody body,boolean isReload);
        void myApprovalList(RequestBody body,boolean isLoadMore);
        void noProcessCnt(RequestBody body);
        void noReadList(RequestBody body,boolean isReload);
        void delSw(RequestBody body);
        void swListByCompany(RequestBody body,boolean isLoadMore);
        void swCntByCompany(RequestBody body);
        void employeeListBySw(RequestBody body);
    }
    public interface WaitTodoView{
        void showEmpty();
        /**
         * isLoadMore here pairs with the flag that the paged list requests take.
         */
        void showList(List<WaitTodoModel>list,boolean isLoadMore);
        void showTag(WaitTodoModel model);
        void showCompanyList(List<CompanyModel>list);
        void showMsg(String msg);
    }
}
