/*
 * Sends the requests behind the case screens. Each public method passes its RequestBody to the
 * ApiRetrofit server, runs the call on the IO scheduler and handles the single reply on the
 * Android main thread in a new anonymous Observer. Each observer's handleResult compares the reply
 * code with "100". That code shows an "操作失败" tip; any other code, including null, counts as
 * success. A success is handed to the view as a list, a detail object, a success tip or an
 * image-deletion result. The constructor's context and view are the only state, and every request
 * reuses them.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.CompanyCaseContract;
import com.garvoro.dd.qy.demand.model.CompanyCaseModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Keeps no per-request state, so any method may be called again before an earlier reply arrives;
 * each call subscribes its own observer and the replies come back in whatever order the server
 * answers.
 */
public class CompanyCasePresenter implements CompanyCaseContract.CompanyCasePresenter {

    /**
     * Used only to look up the ApiRetrofit instance at the start of each request.
     */
    private Context context;
    /**
     * Receives every success result and most failure tips; delImg's "100" case goes to ToastUtil
     * instead, and several onError handlers only log.
     */
    private CompanyCaseContract.CompanyCaseView caseView;


    public CompanyCasePresenter(Context context, CompanyCaseContract.CompanyCaseView caseView) {
        this.context = context;
        this.caseView = caseView;
    }


    @Override
    public void getCompanyCaseList(RequestBody body) {
        // Fetches the case list, whose reply wraps a List of CompanyCaseModel. A transport error
        // is only written to the log here, so the view gets no callback when the request itself
        // fails.
        ApiRetrofit.getInstance(context).getServer().getCompanyCaseList(body).subscribeOn(Schedulers.io()) // 被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 观察者在UI线程
                .subscribe(new Observer<BaseResultModel<List<CompanyCaseModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<CompanyCaseModel>> baseResultModel) {
                        handleResult(baseResultModel);

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The constant-first equals keeps a null code from throwing. Any code other
                    // than "100" (for example "000" or null) passes getResponse() to showList
                    // without a null check.
                    public void handleResult(BaseResultModel<List<CompanyCaseModel>> baseResultModel) {

                        //100表示操作失败
                        if ("100".equals(baseResultModel.getCode())) {
                            caseView.showTip("操作失败");
                        } else {
                            caseView.showList(baseResultModel.getResponse());
                        }

                    }
                });
    }

    /**
     * 获取案例详情
     */
    @Override
    public void getCompanyCaseView(RequestBody body) {
        // Loads the detail of a single case with the same threading. The reply's single
        // CompanyCaseModel is given to showView, and transport errors are only logged.
        ApiRetrofit.getInstance(context).getServer().getCaseView(body).subscribeOn(Schedulers.io()) // 被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 观察者在UI线程
                .subscribe(new Observer<BaseResultModel<CompanyCaseModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<CompanyCaseModel> baseResultModel) {
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<CompanyCaseModel> baseResultModel) {

                        if ("100".equals(baseResultModel.getCode())) {
                            caseView.showTip("操作失败");
                        } else {
                            caseView.showView(baseResultModel.getResponse());
                        }
                    }
                });

    }

    @Override
    public void sendCompanyCase(RequestBody body) {
        // Submits a new case. Unlike the list and detail requests, a transport error here shows
        // the "请求失败" tip to the view before logging.
        ApiRetrofit.getInstance(context).getServer().sendCase(body).subscribeOn(Schedulers.io()) // 被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 观察者在UI线程
                .subscribe(new Observer<BaseResultModel<CompanyCaseModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultModel<CompanyCaseModel> baseResultModel) {
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        caseView.showTip("请求失败");
                        LogUtil.e("error", "请求失败" + e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The returned model is not read; every code except "100" just shows "添加成功".
                    public void handleResult(BaseResultModel<CompanyCaseModel> baseResultModel) {

                        if ("100".equals(baseResultModel.getCode())) {
                            caseView.showTip("操作失败");
                        } else {
                            caseView.showTip("添加成功");
                        }
                    }
                });
    }

    @Override
    public void updateCase(RequestBody body) {
        // Uses the raw BaseResultModel type because only the code is inspected. A transport error
        // shows a tip and is logged.
        ApiRetrofit.getInstance(context).getServer().caseUpdate(body).subscribeOn(Schedulers.io()) // 被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 观察者在UI线程
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        caseView.showTip("请求失败");
                        LogUtil.e("error", "请求失败" + e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResult(BaseResultModel baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            caseView.showTip("操作失败");
                        } else {
                            caseView.showTip("修改成功");
                        }
                    }
                });
    }

    @Override
    public void delCase(RequestBody body) {
        // Reports the outcome of a delete only as a tip; a transport error is logged and the view
        // is not told.
        ApiRetrofit.getInstance(context).getServer().caseDelete(body).subscribeOn(Schedulers.io()) // 被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 观察者在UI线程
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResult(BaseResultModel baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            caseView.showTip("操作失败");
                        } else {
                            caseView.showTip("删除成功");
                        }
                    }
                });
    }

    /**
     * 删除案例图片
     *
     * @param body
     */
    @Override
    public void delImg(RequestBody body, final int index) {
        // index is final so the anonymous observer can capture it and return it with the reply,
        // telling the view which image position this result belongs to.
        ApiRetrofit.getInstance(context).getServer().deleteImg(body).subscribeOn(Schedulers.io()) // 被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 观察者在UI线程
                .subscribe(new Observer<BaseResultModel<Boolean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<Boolean> baseResultModel) {
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<Boolean> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            // The failure tip goes through ToastUtil rather than the view, so
                            // caseView.delImg is called only for a non-"100" code.
                            ToastUtil.tip("操作失败");
                        } else {
                            // Passes the Boolean response and the captured index without checking
                            // the Boolean for null.
                            caseView.delImg(baseResultModel.getResponse(), index);
                        }
                    }
                });
    }
}
