/*
 * The presenter offers two RequestBody calls, onSendAuth and onEditPwd; the view adds a String
 * onAuthRes beside its HTTP callback typed to UserModel.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.UserModel;

import okhttp3.RequestBody;

public class EditPwdContract {
    public interface IEpPresenter {
        void onSendAuth(RequestBody data);

        void onEditPwd(RequestBody data);
    }

    public interface IEpView extends OnHttpCallBack<UserModel> {
        void onAuthRes(String data);
    }
}
