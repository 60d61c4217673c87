/*
 * Pairs saving the user's activity from a RequestBody with a view whose HTTP callback carries
 * ActivityOrderModel.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.ActivityOrderModel;

import okhttp3.RequestBody;

public class NewActContract {
    public interface IActView extends OnHttpCallBack<ActivityOrderModel> {

    }

    public interface IActPresenter {
        void saveMyAct(RequestBody data);
    }
}
