/*
 * Sends verification-code, registration and login requests, each with a body the caller builds,
 * and routes every reply to the view or a toast. Each request subscribes on the io scheduler and
 * observes on the main thread, so view calls and toasts run on the UI thread. The server signals
 * success with code "000". A transport error in any of the three goes to view.onFaild with the
 * same fixed message, while a non-"000" code is shown as a toast.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.RegisterContract;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class RegisterPresenter implements RegisterContract.IRegisterPresenter {
    private RegisterContract.IRegisterView view;
    private Context context;

    /**
     * The context serves both to build the Retrofit client and to show the toasts.
     */
    public RegisterPresenter(Context context,RegisterContract.IRegisterView view){
        this.context=context;
        this.view=view;
    }
    @Override
    public void getAuthCode(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().getAuthCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // Holds this request's subscription so that it is disposed when the request
                    // errors or completes.
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own=d;
                    }

                    @Override
                    public void onNext(Object value) {
                        handleResponse((BaseResultModel<String>) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        own.dispose();
                    }

                    private void handleResponse(BaseResultModel<String> result){
                        LogUtil.v("aria","请求成功!");
                        if (result.getCode().equals("000")){
                            if (result.getResponse()!=null){
                                view.getCode(result.getResponse());
                            }else {
                                LogUtil.v("aria","当前数据为空");
                                CommonUtil.showToast(MainApp.getContext(),"读取用户信息失败");
                            }
                        }else{
                            CommonUtil.showToast(context,result.getMsg());
                        }
                    }
                });

    }

    @Override
    public void onRegister(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().onRegister(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own=d;
                    }

                    @Override
                    public void onNext(Object value) {
                        handleResponse((BaseResultModel<UserModel>) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        own.dispose();
                    }
                    private void handleResponse(BaseResultModel<UserModel> result){
                        LogUtil.v("aria","请求成功!");
                        if (result.getCode().equals("000")){
                            view.onSuccessful(result.getResponse());
                        }else  {
                            // Code 1001 shows a fixed message saying the phone number is already
                            // registered, in place of the server's msg.
                            if (result.getCode().equals("1001")){
                                CommonUtil.showToast(context,"此手机号码已被注册");
                            }else{
                                CommonUtil.showToast(context,result.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onLogin(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().onLogin(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        handleResponse((BaseResultModel<UserModel>) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                    private void handleResponse(BaseResultModel<UserModel> result){
                        LogUtil.v("aria","请求成功!");
                        if (result.getCode().equals("000")){
                            if (result.getResponse()!=null){
                                view.onLoginRes(result.getResponse());
                            }else {
                                LogUtil.v("aria","当前数据为空");
                                CommonUtil.showToast(MainApp.getContext(),"读取用户信息失败");
                            }
                        }else{
                            CommonUtil.showToast(context,result.getMsg());
                        }
                    }
                });
    }
}
