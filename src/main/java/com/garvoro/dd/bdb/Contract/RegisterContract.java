/*
 * Groups auth code, login and registration requests; the view takes the code as a String through
 * getCode and a UserModel through both onLoginRes and its HTTP callback.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.UserModel;

import okhttp3.RequestBody;

public class RegisterContract {
    public interface IRegisterView extends OnHttpCallBack<UserModel> {
        void getCode(String data);

        void onLoginRes(UserModel data);
    }

    public interface IRegisterPresenter {
        void getAuthCode(RequestBody data);

        void onLogin(RequestBody data);

        void onRegister(RequestBody data);
    }
}
