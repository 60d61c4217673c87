/*
 * Pairs a user-type lookup with a role change; the view takes EngineerModel through getTypeResult
 * and UserModel through its HTTP callback, and needAuth takes no argument.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.UserModel;

import okhttp3.RequestBody;

public class MyCharacterContract {
    public interface IChaView extends OnHttpCallBack<UserModel> {

        void getTypeResult(EngineerModel data);

        void needAuth();
    }

    public interface IChaPresenter {
        void getUserType(RequestBody data);

        void changeRole(RequestBody data);
    }
}
