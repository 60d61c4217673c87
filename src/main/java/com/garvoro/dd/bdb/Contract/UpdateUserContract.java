/*
 * Pairs a single update call with a view that receives UserModel; neither interface extends
 * OnHttpCallBack.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.bdb.Model.UserModel;

import okhttp3.RequestBody;

public class UpdateUserContract {
    public interface updateView {
        void upDateUser(UserModel data);
    }

    public interface updatePresenter {
        void upDateUser(RequestBody data);
    }
}
