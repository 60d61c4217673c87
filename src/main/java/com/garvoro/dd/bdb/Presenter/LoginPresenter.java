/*
 * Login presenter: four requests (getAuthCode, onLogin, onLoginByCode, onLoginAuto) each go to the
 * ApiRetrofit server on the io scheduler and report back on the main thread to an ILoginView.
 * Every outcome goes through the view: success reaches getCode or onSuccessful, while failure
 * codes, empty responses and transport errors all end in onFaild, and no toast is shown. Each
 * anonymous observer keeps its own Disposable field, so concurrent calls do not share a handle and
 * each terminal callback disposes only its own subscription.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.LoginContract;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * Keeps no state beyond the Context and the view; subscription handles live inside each observer.
 */
public class LoginPresenter implements LoginContract.ILoginPresenter {

    private Context appContext;
    private LoginContract.ILoginView loginView;

    public LoginPresenter(Context appContext, LoginContract.ILoginView loginView) {
        this.appContext = appContext;
        this.loginView = loginView;
    }

    @Override
    public void getAuthCode(RequestBody requestBody) {
        ApiRetrofit.getInstance(appContext).getServer()
                .getAuthCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // Private to this observer, so each getAuthCode call disposes only the
                    // subscription it started itself.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        this.disposable = disposable;
                    }

                    @Override
                    public void onNext(Object o) {
                        // Erasure means only BaseResultModel is checked at runtime; the String
                        // type argument is not verified here.
                        BaseResultModel<String>resultModel=(BaseResultModel<String>)o;
                        handleResult(resultModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The throwable only goes to the log; the view gets a fixed text, not the
                        // error's message.
                        loginView.onFaild("请求失败");
                        LogUtil.v("aria",throwable.toString());
                        // This names the observer's own field, because the onSubscribe parameter
                        // with the same name is out of scope here.
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // The stream has already ended here, so this only releases the observer's
                        // handle.
                        disposable.dispose();
                    }

                    public void handleResult(BaseResultModel<String>resultModel){
                        // This log runs before the code check, for every reply that reaches
                        // onNext.
                        LogUtil.v("aria","请求成功!");
                        if (resultModel.getCode().equals("000")){
                            // A "000" reply with a null response counts as a failure with the
                            // fixed text below rather than the server msg; e.g. code "000" with
                            // response null gives onFaild with that text, while code "000" with
                            // response "1234" gives getCode("1234").
                            if (resultModel.getResponse()!=null) {
                                loginView.getCode(resultModel.getResponse());
                            }else {
                                loginView.onFaild("账号或密码错误");
                            }

                        }else {
                            // Any other code forwards the server msg as it stands.
                            loginView.onFaild(resultModel.getMsg());
                        }
                    }
        });
    }

    @Override
    public void onLogin(RequestBody requestBody) {
        ApiRetrofit.getInstance(appContext).getServer()
                .onLogin(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        this.disposable = disposable;
                    }

                    @Override
                    public void onNext(Object o) {
                        // As in getAuthCode, only BaseResultModel is checked by this cast; the
                        // UserModel argument is erased.
                        BaseResultModel<UserModel>resultModel=(BaseResultModel<UserModel>)o;
                        handleResult(resultModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loginView.onFaild("请求失败");
                        LogUtil.v("aria",throwable.toString());
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }
                    public void handleResult(BaseResultModel<UserModel> resultModel){
                        LogUtil.v("aria","请求成功!");
                        if (resultModel.getCode().equals("000")){
                            // Here a "000" reply without a user falls back to the server msg
                            // instead of a fixed text as in getAuthCode, so onFaild receives
                            // whatever the server put in msg for that case.
                            if (resultModel.getResponse()!=null) {
                                loginView.onSuccessful(resultModel.getResponse());
                            }else {
                                loginView.onFaild(resultModel.getMsg());
                            }
                        }else {
                            loginView.onFaild(resultModel.getMsg());
                        }
                    }
                });

    }

    @Override
    public void onLoginByCode(RequestBody requestBody) {
        ApiRetrofit.getInstance(appContext).getServer()
                .onLoginByCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        this.disposable = disposable;
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResultModel<UserModel>resultModel=(BaseResultModel<UserModel>)o;
                        handleResult(resultModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loginView.onFaild("请求失败");
                        LogUtil.v("aria",throwable.toString());
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }
                    public void handleResult(BaseResultModel<UserModel> resultModel){
                        LogUtil.v("aria","请求成功!");
                        if (resultModel.getCode().equals("000")){
                            if (resultModel.getResponse()!=null) {
                                loginView.onSuccessful(resultModel.getResponse());
                            }else {
                                loginView.onFaild(resultModel.getMsg());
                            }

                        }else {
                            loginView.onFaild(resultModel.getMsg());
                        }
                    }
                });

    }

    @Override
    public void onLoginAuto(RequestBody requestBody) {
        ApiRetrofit.getInstance(appContext).getServer()
                .onLoginAuto(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        this.disposable = disposable;
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResultModel<UserModel>resultModel=(BaseResultModel<UserModel>)o;
                        handleResult(resultModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loginView.onFaild("请求失败");
                        LogUtil.v("aria",throwable.toString());
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }
                    public void handleResult(BaseResultModel<UserModel> resultModel){
                        LogUtil.v("aria","请求成功!");
                        if (resultModel.getCode().equals("000")){
                            if (resultModel.getResponse()!=null) {
                                loginView.onSuccessful(resultModel.getResponse());
                            }else {
                                loginView.onFaild(resultModel.getMsg());
                            }
                        }else {
                            loginView.onFaild(resultModel.getMsg());
                        }
                    }
                });
    }

}
