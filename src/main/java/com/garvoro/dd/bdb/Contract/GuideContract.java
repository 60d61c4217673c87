/*
 * One presenter holds both a version check and a login; the view takes AppversionModel through
 * checkRes, and its HTTP callback is typed to UserModel.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.AppversionModel;
import com.garvoro.dd.bdb.Model.UserModel;

import okhttp3.RequestBody;

public class GuideContract {
    public interface IGuideView extends OnHttpCallBack<UserModel> {
        void checkRes(AppversionModel data);
    }

    public interface IGuidePresenter {
        void checkVersion(RequestBody data);

        void onLogin(RequestBody data);
    }
}
