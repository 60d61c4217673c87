/*
 * Pairs fetching kinds with logging in; the HTTP callback is typed to a DictModel list, and
 * onLoginResult takes a UserModel.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Model.UserModel;

import java.util.List;

import okhttp3.RequestBody;

public class StartContract {
    public interface IStartView extends OnHttpCallBack<List<DictModel>> {
        void onLoginResult(UserModel data);
    }

    public interface IStartPresenter {
        void getKind(RequestBody data);

        void Login(RequestBody data);
    }
}
