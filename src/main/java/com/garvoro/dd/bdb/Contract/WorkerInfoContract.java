/*
 * Declares the callbacks for a worker's profile screen: the presenter loads the profile, comments
 * and evaluations and sends hire requests, while the view gets each result through its own method,
 * with the EngineerModel itself arriving through the shared HTTP callback.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.qy.demand.model.TenderEvalutionModel;

import java.util.List;

import okhttp3.RequestBody;

public class WorkerInfoContract {

    public interface IWorkerInfoView extends OnHttpCallBack<EngineerModel>{
        void getCommentList(List<CommentModel> models, boolean isLoadMore);

        void onEmployResult(ServiceOrderModel serviceOrderModel);

        void sureSuccessResult();

        /**
         * Answers getEvalutionList and carries an isLoadMore flag, as getCommentList does for
         * comments.
         */
        void showEvalutionList(List<TenderEvalutionModel> tenderEvalutionModelList, boolean isLoadMore);
    }
    public interface IWorkerInfoPresenter {
        void employQyDg(RequestBody body);

        /**
         * isLoadMore is handed back unchanged with the list that answers this call.
         */
        void getCommentList(RequestBody body, boolean isLoadMore);

        void onEmploy(RequestBody body);

        void getEvalutionList(RequestBody body, boolean isLoadMore);

        void getWorkerInfo(RequestBody body);
    }

}
