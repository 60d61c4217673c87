/*
 * Drives the progress-payment page through three requests to ProviderApiService: submitting a
 * payment request, loading past payment records and loading the payable balance. Each method turns
 * the caller's map into a JSON body, builds a fresh service through ProviderApiUtil, runs the call
 * on the IO scheduler and delivers the answer on the main thread to RequestPayout.MView. They
 * differ in how they treat the answer: only requestPayout reports failures to the view, while the
 * two loads log errors and stay silent.
 */
package com.garvoro.dd.qy.provider.Presenter.act;

import android.content.Context;

import com.google.gson.Gson;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Contract.act.RequestPayout;
import com.garvoro.dd.qy.provider.Model.common.PayModel;
import com.garvoro.dd.qy.provider.Model.common.RequestPayoutModel;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiService;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for the progress payment request: the payable balance, the payment records, and the
 * request itself.
 */
public class RequestPayoutPresenter {
    private RequestPayout.MView view;
    private Context context;

    public RequestPayoutPresenter(Context context, RequestPayout.MView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Gson turns the map into a JSON object, so the keys the caller chooses are the field names
     * the server sees; the JSON is logged before it is sent.
     */
    private RequestBody toBody(Map<String, Object> params) {
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
    }

    /**
     * 申请请款: code "000" reaches view.success, any other code view.fail with the server's message.
     */
    public void requestPayout(Map<String, Object> params) {
        // Results are observed on the main thread, so the view can touch its widgets inside the
        // callbacks.
        new ProviderApiUtil(context).getServer(ProviderApiService.class).requestPayout(toBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ResultModel<RequestPayoutModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultModel<RequestPayoutModel> resultModel) {
                        // Compared as "000".equals(...), so a null code goes to fail rather than
                        // throwing.
                        if ("000".equals(resultModel.getCode())) {
                            view.success(resultModel);
                        } else {
                            view.fail(resultModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors lose their cause; the view gets only a fixed
                        // text.
                        view.fail("请求失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 付款记录
     */
    public void getPayoutRecord(Map<String, Object> params) {
        new ProviderApiUtil(context).getServer(ProviderApiService.class).getPayoutRecord(toBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ResultModel<ArrayList<RequestPayoutModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultModel<ArrayList<RequestPayoutModel>> resultModel) {
                        // The whole envelope goes to the view with no code check, so an error
                        // answer reaches initPayoutRecord too.
                        view.initPayoutRecord(resultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is not told of a failed load, so the record list simply stays
                        // as it was.
                        LogUtil.e("error", e + "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 可申请金额: only a "000" answer with a balance replaces the label.
     */
    public void getPayable(Map<String, Object> params) {
        new ProviderApiUtil(context).getServer(ProviderApiService.class).getPayable(toBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ResultModel<PayModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultModel<PayModel> resultModel) {
                        // For example, code "000" with a null response, or any other code, calls
                        // nothing, so the page keeps the balance it showed before.
                        if ("000".equals(resultModel.getCode()) && resultModel.getResponse() != null) {
                            view.getPayable(resultModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", e + "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
