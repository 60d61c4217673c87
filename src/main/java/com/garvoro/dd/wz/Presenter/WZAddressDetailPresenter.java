/*
 * Three server calls share one shape: the caller's RequestBody goes to the ApiRetrofit server, the
 * call runs on the io scheduler and its result comes back on the main thread, where a handler
 * checks the response code. Code 000 goes to the view, as the address model for a fetch or as
 * onSuccessful with 0 or 1 for create and update; any other code shows the server's msg as a
 * toast. Each observer keeps its own Disposable and disposes it when the stream ends, so
 * overlapping calls never dispose each other's streams.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Contract.WZAddressDetailContract;
import com.garvoro.dd.wz.Model.WZAddressModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * Presenter for a single address: fetching, creating and updating it.
 */
public class WZAddressDetailPresenter implements WZAddressDetailContract.WZAddressDetailPresenter {

    /**
     * Used both to obtain the ApiRetrofit instance and as the target for toasts.
     */
    private Context context;
    private WZAddressDetailContract.WZAddressDetailView view;

    public WZAddressDetailPresenter(Context context, WZAddressDetailContract.WZAddressDetailView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getWZAddressDetail(RequestBody body) {
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it, which the view calls and toasts need.
        ApiRetrofit.getInstance(context).getServer().getWZAddressDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    // Set in onSubscribe, which RxJava always calls before onNext, onError or
                    // onComplete, so it is non-null by the time those dispose it.
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleDetailResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only failures of the call itself land here; a reply with a non-000 code
                        // still arrives through onNext and ends up as a toast.
                        view.onFaild("请求失败");
                        LogUtil.v("xyc", e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        own.dispose();
                    }
                });
    }

    /**
     * Only the exact string 000 counts as success; for any other code the view gets no callback,
     * only the toast.
     */
    private void handleDetailResult(BaseResultModel<WZAddressModel> baseResultModel) {

        if (baseResultModel.getCode().equals("000")) {
            view.getWZAddressDetail(baseResultModel.getResponse());
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }
    }

    @Override
    public void createWZAddress(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().createWZAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleCreateResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.e("fail", e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        own.dispose();
                    }
                });
    }

    private void handleCreateResult(BaseResultModel<WZAddressModel> baseResultModel) {
        if (baseResultModel.getCode().equals("000")) {
            // The response body is not read; the number alone tells the view which action
            // finished: 0 here, 1 from handleUpdateResult.
            view.onSuccessful(0);//创建地址成功码
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }
    }

    @Override
    public void updateWZAddress(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().updateWZAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleUpdateResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.e("fail", e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        own.dispose();
                    }
                });
    }

    /**
     * Same code rule as the other handlers, differing only in the 1 it reports.
     */
    private void handleUpdateResult(BaseResultModel<WZAddressModel> baseResultModel) {
        if (baseResultModel.getCode().equals("000")) {
            view.onSuccessful(1);//更新地址成功码
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }
    }
}
