/*
 * Handles contract signing for a view: submitting a signature, loading sign records, and
 * confirming a signature. Each request goes through ApiRetrofit on the IO scheduler and reports
 * back on the main thread. The submit and confirm paths send both network errors and the "100"
 * code to the view's onFaild, and pass other results whole to onSuccessful. The record list path
 * shows a toast on "100" and only logs network errors. Submitting requires the view to be a
 * DemandSignContractFragment whose dialog it closes on a "100" failure.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.SignContract;
import com.garvoro.dd.qy.demand.fragment.DemandSignContractFragment;
import com.garvoro.dd.qy.demand.model.SignContractModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class SignContractPresenter implements SignContract.SignContractPresenter {
    /**
     * Used both for ApiRetrofit and for reading the operation_fail string resource.
     */
    private Context context;
    private SignContract.SignContractView view;

    public SignContractPresenter(Context context, SignContract.SignContractView view) {
        this.context = context;
        this.view = view;

    }

    @Override
    public void signContract(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().signContract(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        BaseResultModel baseResultModel = (BaseResultModel) value;
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's toString is appended to the message through string
                        // concatenation.
                        view.onFaild("请求失败" + e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel baseResultModel) {
                        // getCode is called directly, so the code must not be null. On "100", the
                        // view is cast to DemandSignContractFragment so its dialog can be
                        // dismissed before onFaild runs, and a view of any other type would throw
                        // a ClassCastException at that point.
                        if (baseResultModel.getCode().equals("100")) {
                            ((DemandSignContractFragment) view).dialog.dismiss();
                            view.onFaild(context.getResources().getString(R.string.operation_fail));
                        } else {
                            // The whole model, with its code and message, goes to onSuccessful
                            // rather than just the response.
                            view.onSuccessful(baseResultModel);
                        }
                    }
                });
    }

    @Override
    public void getSignRecordList(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().getSignList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        // The response is a single SignContractModel, and it is what showList
                        // receives.
                        BaseResultModel<SignContractModel> baseResultModel = (BaseResultModel<SignContractModel>) value;
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logs, so the view is not told about a network failure on this path.
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<SignContractModel> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败!");
                        } else {
                            view.showList(baseResultModel.getResponse());
                        }
                    }

                });
    }

    @Override
    public void confirmSign(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().confirmSign(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        BaseResultModel baseResultModel = (BaseResultModel) value;
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                        // Both a network failure and a "100" code end in onFaild, so the view
                        // treats them the same way and only the log line tells them apart.
                        view.onFaild("请求失败!");
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            view.onFaild("操作失败!");
                        } else {
                            view.onSuccessful(baseResultModel);
                        }
                    }

                });
    }
}
