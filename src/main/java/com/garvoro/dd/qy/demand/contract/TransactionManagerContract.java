/*
 * Declares a presenter with one method per request kind, each taking a prebuilt OkHttp body. Its
 * view receives messages, pages of InternalTransactionModel, single details typed only as Object,
 * SwListModel lists or an empty state. Unlike most contracts here, the view does not extend
 * OnHttpCallBack, so every outcome must go through these five methods.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.qy.demand.model.InternalTransactionModel;
import com.garvoro.dd.qy.demand.model.SwListModel;

import java.util.List;

import okhttp3.RequestBody;

public class TransactionManagerContract {
    public interface TransactionManagerPresenter {
        void approval(RequestBody body);
        void approvalList(RequestBody body,boolean isSave);
        void approvalRead(RequestBody body);
        /**
         * showList takes a flag of the same name, so an implementation can hand this value back to
         * tell appending a page from replacing the list.
         */
        void swList(RequestBody body,boolean isLoadMore);
        void swFormList(RequestBody body);
        void swFormDetail(RequestBody body);
        void buyDetail(RequestBody body);
        void carDetail(RequestBody body);
        void commonDetail(RequestBody body);
        void swRevoke(RequestBody body);
        void swDetail(RequestBody body);
        void payDetail(RequestBody body);
        void payApply(RequestBody body);
        void bugApply(RequestBody body);
        void commonApply(RequestBody body);
        void carApply(RequestBody body);
        void flowDetail(RequestBody body);
        void swApply(RequestBody body);
        void gatherDetail(RequestBody body);
        void gatherApply(RequestBody body);
        void checkDetail(RequestBody body);
        void checkApply(RequestBody body);
        void materialDetail(RequestBody body);
        void  bxDetail(RequestBody body);
        void materialApply(RequestBody body);
        void bxApply(RequestBody body);
    }
    public interface TransactionManagerView {
        void showMsg(String msg);
        void showList(List<InternalTransactionModel>list,boolean isLoadMore);
        void showDetail(Object model);
        void showViewList(List<SwListModel> swListModels);
        void showEmpty();

    }
}
