/*
 * getUserInfo takes a RequestBody, but setNewUser takes raw path, name, sex and code strings plus
 * an Activity; the view gets UserModel both through setResult and through its HTTP callback.
 */
package com.garvoro.dd.bdb.Contract;

import android.app.Activity;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.UserModel;

import okhttp3.RequestBody;

public class PersonalInfoContract {
    public interface IPersonView extends OnHttpCallBack<UserModel> {
        void setResult(UserModel data);
    }

    public interface IPersonPresenter {
        void getUserInfo(RequestBody data);

        void setNewUser(String path, String name, String sex, String code, Activity context);
    }
}
