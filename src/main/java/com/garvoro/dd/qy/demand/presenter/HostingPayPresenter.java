/*
 * Runs two independent requests through the shared server, hostingProject and saveTgPrice, and
 * routes each reply to the view on the main thread. Both calls subscribe on the io scheduler and
 * observe on the main thread. Their handleResult treats code "100" as failure and shows a tip
 * through the view. Otherwise hostingPay hands the whole result to onSuccessful, while saveTgPrice
 * hands only the response to showPay. Network errors go to the view's onFaild as well as the log,
 * and neither method waits on or checks the other.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.HostingContract;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class HostingPayPresenter implements HostingContract.HostingPresenter {

    private HostingContract.HostingView view;
    private Context context;

    public HostingPayPresenter(Context context, HostingContract.HostingView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void hostingPay(RequestBody requestBody) {
        // The Disposable is dropped in onSubscribe, so the call cannot be cancelled from here once
        // subscribed.
        ApiRetrofit.getInstance(context).getServer().hostingProject(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleResult(baseResultModel);
                    }

                    public void handleResult(BaseResultModel baseResultModel) {
                        // getCode() is the receiver of equals, so a null code throws
                        // NullPointerException inside onNext. It does not count as success the way
                        // the "100".equals form does elsewhere.
                        if (baseResultModel.getCode().equals("100")) {
                            view.showTip("托管失败");
                        } else {
                            // Any code other than "100" sends the full result, code included, to
                            // onSuccessful.
                            view.onSuccessful(baseResultModel);
                        }
                    }

                    /**
                     * 接口调用失败后回调
                     */
                    @Override
                    public void onError(Throwable e) {
                        // A failed hosting call is logged and reported to the view through
                        // onFaild.
                        view.onFaild("请求失败" + e);
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void saveTgPrice(RequestBody requestBody) {
        // Same threading as hostingPay. Only the reply's response reaches the view, through
        // showPay.
        ApiRetrofit.getInstance(context).getServer().saveTgPrice(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleResult(baseResultModel);
                    }

                    public void handleResult(BaseResultModel baseResultModel) {
                        // As in hostingPay, a null code throws here instead of reaching either
                        // branch.
                        if (baseResultModel.getCode().equals("100")) {
                            view.showTip("操作失败");
                        } else {
                            view.showPay(baseResultModel.getResponse());
                        }
                    }

                    /**
                     * 接口调用失败后回调
                     */
                    @Override
                    public void onError(Throwable e) {
                        // The view gets the prefixed error text, as in hostingPay, but the log
                        // line here holds only the exception text.
                        view.onFaild("请求失败" +e);
                        LogUtil.e("error", "" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
