/*
 * Sends a user-profile update request and relays the outcome. upDateUser posts the body via
 * ApiRetrofit on an IO thread, and the anonymous Observer reacts on the main thread. Failures are
 * shown as toasts through ToastUtil rather than reported to the view, and the parsed UserModel is
 * handed to view.upDateUser otherwise.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.UpdateUserContract;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class UpdateMsgPresenter implements UpdateUserContract.updatePresenter {
    private Context context;


    private UpdateUserContract.updateView view;

    public UpdateMsgPresenter(Context context, UpdateUserContract.updateView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void upDateUser(RequestBody body) {
        (ApiRetrofit.getInstance(context).getServer().upDateUserMsg(body)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // No Disposable is kept and onComplete is empty, so all handling happens in
                    // onNext and onError.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                        handleResult((BaseResultModel<UserModel>) o);
                    }

                    public void handleResult(BaseResultModel<UserModel> model) {
                        // The constant is on the left, so a null code does not throw and falls to
                        // the else branch. Only code "100" shows the failure toast; every other
                        // code, null included, hands the response to view.upDateUser.
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.upDateUser(model.getResponse());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's toString is appended to the toast text and is also
                        // logged at error level.
                        ToastUtil.tip("请求失败" + e.toString());
                        LogUtil.e("error", "请求失败 " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
