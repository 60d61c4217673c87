/*
 * Runs the two startup requests: an app version check and an automatic login. Each takes the usual
 * path: io thread, main-thread delivery, then a check for the code "000". Each keeps its
 * subscription in its own field, disposed on error or completion. They report failures
 * differently. A failed version check shows a toast. A failed login goes to the view through
 * onFaild with the server's message.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.GuideContract;
import com.garvoro.dd.bdb.Model.AppversionModel;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class GuidePresenter implements GuideContract.IGuidePresenter {
    private GuideContract.IGuideView view;
    private Context context;
    /**
     * Separate fields let the version check and the login run at the same time without one
     * onSubscribe replacing the other's handle.
     */
    private Disposable versionDisposable, loginDisposable;

    public GuidePresenter(Context context, GuideContract.IGuideView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void checkVersion(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().checkUpdate(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                versionDisposable = d;
            }

            @Override
            public void onNext(Object value) {
                handleResult((BaseResultModel<AppversionModel>) value);
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria", e.toString());
                versionDisposable.dispose();
            }

            @Override
            public void onComplete() {
                versionDisposable.dispose();
            }

            public void handleResult(BaseResultModel<AppversionModel> baseModel) {
                // Logged before the code is checked, so it marks an arrived response, not a
                // successful one.
                LogUtil.v("aria", "请求成功!");
                if (baseModel.getCode().equals("000")) {
                    if (baseModel.getResponse() != null) {
                        // The view receives the AppversionModel only on "000" with a body. A null
                        // body is only logged, and the view gets no callback.
                        view.checkRes(baseModel.getResponse());
                    } else {
                        LogUtil.v("aria", "当前数据为空");
                    }
                } else {
                    // Version-check failures use a toast rather than onFaild, so a view waiting on
                    // the check is not told.
                    CommonUtil.showToast(context, baseModel.getMsg());
                }
            }
        });
    }

    @Override
    public void onLogin(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().onLoginAuto(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                loginDisposable = d;
            }

            @Override
            public void onNext(Object value) {
                handleResult((BaseResultModel<UserModel>) value);
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria",e.toString());
                loginDisposable.dispose();
            }

            @Override
            public void onComplete() {
                loginDisposable.dispose();
            }

            // Every non-success outcome here ends in onFaild, so the view always gets exactly one
            // callback per response.
            public void handleResult(BaseResultModel<UserModel> baseModel){
                LogUtil.v("aria","请求成功!");
                //code=000 请求成功
                if (baseModel.getCode().equals("000")){
                    if (baseModel.getResponse()!=null){
                        view.onSuccessful(baseModel.getResponse());
                    }else {
                        // A "000" code without a user still counts as failure. The view receives
                        // the server's msg text rather than the fixed failure string used for
                        // transport errors.
                        view.onFaild(baseModel.getMsg());
                    }
                }else {
                    view.onFaild(baseModel.getMsg());
                }
            }
        });
    }
}
