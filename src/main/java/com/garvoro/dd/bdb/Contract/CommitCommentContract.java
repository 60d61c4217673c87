/*
 * Couples a presenter with three RequestBody calls (commit, comment info, service order) to a view
 * that gets BaseResultModel through its HTTP callback and gets comment and order data through
 * separate methods.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;

import okhttp3.RequestBody;

public class CommitCommentContract {
    public interface ICoCView extends OnHttpCallBack<BaseResultModel> {
        void getComment(CommentModel data);
        void getOrderDetails(ServiceOrderModel data);
    }
    public interface ICoCPresenter {
        void commit(RequestBody data);
        void getCommentInfo(RequestBody data);
        void getServiceOrder(RequestBody data);
    }
}
