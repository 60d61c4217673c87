/*
 * Fetches three kinds of activity statistics, daily report counts, sign-in counts and daily
 * sign-in counts, and shows each in its own view method. Each public method forwards the caller's
 * RequestBody unchanged, runs the request on the io scheduler and observes on the Android main
 * thread. handleResult treats the code "100" as failure with a toast; any other code passes the
 * response list, possibly null, to the view. Network errors are only logged and no subscription is
 * kept.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.DynamicContract;
import com.garvoro.dd.qy.demand.model.DynamicDailySignModel;
import com.garvoro.dd.qy.demand.model.DynamicReportModel;
import com.garvoro.dd.qy.demand.model.DynamicSignModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class DynamicPresenter implements DynamicContract.DynamicPresenter{
    /**
     * Used only to get the ApiRetrofit instance.
     */
    private Context context;
    private DynamicContract.DynamicView view;

    public DynamicPresenter(Context context, DynamicContract.DynamicView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Requests daily report statistics; the date range or scope comes entirely from the caller's
     * body.
     */
    @Override
    public void reportSubmitCnt(RequestBody requestBody) {
        // 日报统计列表
        ApiRetrofit.getInstance(context)
                .getServer()
                .reportSubmitCnt(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<DynamicReportModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onNext(BaseResultModel<List<DynamicReportModel>> value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets no error callback, so a failed load leaves the previous
                        // list on screen.
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        
                    }
                    // The constant is compared first, so a null code is treated as success rather
                    // than throwing.
                    public void handleResult(BaseResultModel<List<DynamicReportModel>> value) {
                        if ("100".equals(value.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showReport(value.getResponse());
                        }
                    }
                });
    }

    /**
     * Requests sign-in statistics and passes them to showSign.
     */
    @Override
    public void ordersWorklogCnt(RequestBody requestBody) {
        // 签到统计列表
        ApiRetrofit.getInstance(context)
                .getServer()
                .ordersWorklogCnt(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<DynamicSignModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onNext(BaseResultModel<List<DynamicSignModel>> value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        
                    }
                    // Same rule as the report handler: only "100" shows the failure toast.
                    public void handleResult(BaseResultModel<List<DynamicSignModel>> value) {
                        if ("100".equals(value.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showSign(value.getResponse());
                        }
                    }
                });
    }

    /**
     * Requests daily sign-in statistics, kept separate from the totals that go to showSign.
     */
    @Override
    public void signrcSubmitCnt(RequestBody requestBody) {
        // 日签到统计列表
        ApiRetrofit.getInstance(context)
                .getServer()
                .signrcSubmitCnt(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<DynamicDailySignModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onNext(BaseResultModel<List<DynamicDailySignModel>> value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        
                    }
                    // The list goes to showDailySign exactly as returned, including null when the
                    // server sends no response.
                    public void handleResult(BaseResultModel<List<DynamicDailySignModel>> value) {
                        if ("100".equals(value.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDailySign(value.getResponse());
                        }
                    }
                });
    }
}
