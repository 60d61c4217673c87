/*
 * Handles two unrelated account requests: changing the password and asking for a verification
 * code. Each one moves the call to an io thread, handles the result on the main thread, and treats
 * the code "000" as success. A non-"000" code shows the server's message as a toast, and a
 * transport error calls onFaild. The two differ on an empty body. onEditPwd passes the response on
 * even when it is null. onSendAuth checks for null and shows a toast instead.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.EditPwdContract;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * Changes the password and requests verification codes. Each request disposes its own
 * subscription.
 */
public class EditPwdPresenter implements EditPwdContract.IEpPresenter {
    private EditPwdContract.IEpView view;
    private Context context;

    public EditPwdPresenter(Context context, EditPwdContract.IEpView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onEditPwd(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().onEditPwd(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            // Scoped to this one anonymous Observer rather than the presenter. Another onEditPwd
            // or onSendAuth call creates its own Observer and cannot overwrite this handle.
            private Disposable own;

            @Override
            public void onSubscribe(Disposable d) {
                own = d;
            }

            @Override
            public void onNext(Object value) {
                handleResult((BaseResultModel<UserModel>) value);
            }

            @Override
            public void onError(Throwable e) {
                // Disposal follows the view callback. Both run on the main thread because of
                // observeOn.
                view.onFaild("请求失败");
                LogUtil.v("aria", e.toString());
                own.dispose();
            }

            @Override
            public void onComplete() {
                own.dispose();
            }

            public void handleResult(BaseResultModel<UserModel> baseModel) {
                // Logged before the code is checked, so this line means a response arrived, not
                // that the change succeeded.
                LogUtil.v("aria", "请求成功!");
                if (baseModel.getCode().equals("000")) {
                    // No null check here: a "000" result with an empty body calls onSuccessful
                    // with null.
                    view.onSuccessful(baseModel.getResponse());
                } else {
                    CommonUtil.showToast(context, baseModel.getMsg());
                }
            }
        });
    }

    @Override
    public void onSendAuth(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().getAuthCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // The payload is cast to a String response, so the verification request is
                        // expected to return a plain string body.
                        handleResult((BaseResultModel<String>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        own.dispose();
                    }

                    public void handleResult(BaseResultModel<String> baseModel) {
                        LogUtil.v("aria", "请求成功!");
                        if (baseModel.getCode().equals("000")) {
                            // Unlike onEditPwd, a null body on "000" does not reach the view. Only
                            // a toast appears, and onAuthRes is skipped.
                            if (baseModel.getResponse() != null) {
                                view.onAuthRes(baseModel.getResponse());
                            } else {
                                // This toast uses the application context from MainApp, while the
                                // other branch uses the presenter's context.
                                CommonUtil.showToast(MainApp.getContext(), "读取用户信息失败");
                            }
                        } else {
                            CommonUtil.showToast(context, baseModel.getMsg());
                        }
                    }
                });
    }
}
