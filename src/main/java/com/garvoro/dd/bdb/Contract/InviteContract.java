/*
 * Offers invite calls for workers and users in two forms: one takes only a RequestBody, the other
 * adds an isLoadMore flag. The view has a single-item getWorkers and two list receivers that carry
 * that flag.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.InviteModel;

import java.util.List;

import okhttp3.RequestBody;

public class InviteContract {
    public interface InviteView extends OnHttpCallBack<InviteModel> {

        void getWorkers(InviteModel data);

        void getUserRes(List<InviteModel> data, boolean isLoadMore);

        void getWorkerRes(List<InviteModel> data, boolean isLoadMore);
    }

    public interface InvitePresenter {
        void getInviteWorkers(RequestBody data);

        void getInviteWorker(RequestBody data, boolean isLoadMore);

        void getInviteUsers(RequestBody data);

        void getInviteUser(RequestBody data, boolean isLoadMore);
    }

}
