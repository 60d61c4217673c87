/*
 * Bundles four presenter calls (code login, auth code request, plain login and automatic login),
 * each taking a RequestBody; the view adds getCode with a String beside its UserModel callback.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.UserModel;

import okhttp3.RequestBody;

public class LoginContract {
    public interface ILoginView extends OnHttpCallBack<UserModel> {
        void getCode(String data);
    }

    public interface ILoginPresenter {
        void onLoginByCode(RequestBody data);

        void getAuthCode(RequestBody data);

        void onLogin(RequestBody data);

        void onLoginAuto(RequestBody data);
    }
}
