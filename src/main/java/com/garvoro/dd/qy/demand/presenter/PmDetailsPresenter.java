/*
 * Sends three independent requests for a project detail screen: one loads the details, one
 * confirms a chosen provider, and one loads the project's comment list. Each method gets the
 * server interface from ApiRetrofit using the stored context, runs the call on the RxJava IO
 * scheduler, and delivers the answer on the Android main thread. Every answer goes through a local
 * handleResult that treats code "100" as failure and shows a toast, and passes anything else to
 * the view. The context and view set in the constructor are the only shared state, so the three
 * methods may be called in any order.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.PmDetailsContract;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class PmDetailsPresenter  implements PmDetailsContract.PmDetailsPresenter {

    /**
     * Used only to obtain the ApiRetrofit instance; results go to the view, never back through the
     * context.
     */
    private Context context;
    private PmDetailsContract.PmDetailsView view;

    public PmDetailsPresenter(Context context, PmDetailsContract.PmDetailsView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getPmDetails(RequestBody requestBody) {
        // subscribeOn moves the network call off the main thread, and observeOn brings onNext and
        // onError back to it, because the view and the toasts touch the UI. The request body is
        // passed through exactly as the caller built it.
        ApiRetrofit.getInstance(context).getServer().getPmDetails(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        // The type argument of this cast is not checked at runtime, so a response
                        // of another type would fail only where the view reads it as a PmModel.
                        BaseResultModel<PmModel> baseResultModel = (BaseResultModel)value;
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logs, so the view gets no callback and the screen stays as it was
                        // after a network failure.
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<PmModel> baseResultModel){
                        // Only the exact string "100" counts as failure. A null code or any other
                        // value, such as "200", is taken as success and forwarded, because
                        // "100".equals never throws on null.
                        if("100".equals(baseResultModel.getCode())){
                            ToastUtil.tip("操作失败!");
                        }else{
                            view.showDetails(baseResultModel.getResponse());
                        }
                    }

                });
    }

    @Override
    public void sureProvider(RequestBody requestBody) {
        // sureBidder takes a fixed first argument along with the body, unlike pleaseService
        // elsewhere, where the caller supplies it.
        ApiRetrofit.getInstance(context).getServer().sureBidder("orderSelectService",requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        BaseResultModel baseResultModel = (BaseResultModel)value;
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel baseResultModel){
                        if("100".equals(baseResultModel.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            // The whole result model, with its code and message, goes to
                            // onSuccessful rather than just the response.
                            view.onSuccessful(baseResultModel);
                        }
                    }
                });
    }

    @Override
    public void getPmProjectCommentList(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().getPmProjectCommentList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        BaseResultModel<List<PmModel>> baseResultModel = (BaseResultModel<List<PmModel>>)value;
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other two requests, a failure here also shows a toast in
                        // addition to the log line.
                        LogUtil.e("error", "请求失败" + e.toString());
                        ToastUtil.tip("请求失败!");
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<PmModel>> baseResultModel){
                        if("100".equals(baseResultModel.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            // getResponse may be null or empty here; the view receives it
                            // unchanged.
                            view.showProjectCommentList(baseResultModel.getResponse());
                        }
                    }
                });
    }
}
