/*
 * Declares a paged list contract: the presenter takes a JSON body and isMore, and the view
 * receives the RentModel page together with the same flag.
 */
package com.garvoro.dd.gcc.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.gcc.Model.RentModel;

import java.util.List;

import okhttp3.RequestBody;

public class MainContract {
    public interface IMainPresenter {
        void getList(RequestBody body, boolean isMore);
    }

    public interface IMainView extends  OnHttpCallBack<List<RentModel>> {
        void getData(List<RentModel> list, boolean isMore);
    }
}
