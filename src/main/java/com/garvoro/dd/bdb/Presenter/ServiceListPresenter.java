/*
 * Loads lists of service orders for a list screen from two endpoints, one feeding getData and the
 * other getWorkData. Each public method posts the request body on the IO scheduler, observes on
 * the main thread, and passes the caller's isLoadMore flag unchanged to both the data callback and
 * LoadComplete, so the view knows which kind of load each response belongs to. Each Observer keeps
 * its Disposable in its own field, so two list requests never share a handle. On code "000" the
 * list is forwarded without a null check.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.ServiceListContract;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class ServiceListPresenter implements ServiceListContract.IServiceListPresenter {
    /**
     * Used for ApiRetrofit and for toasts when the code is not "000".
     */
    private Context context;
    /**
     * Receives list data, completion and failure, all on the main thread.
     */
    private ServiceListContract.IServiceListView listView;

    public ServiceListPresenter(Context context, ServiceListContract.IServiceListView listView) {
        this.context = context;
        this.listView = listView;
    }

    /**
     * isLoadMore is final so the anonymous Observer can capture it. It is passed unchanged to both
     * the data callback and LoadComplete.
     */
    @Override
    public void getServiceList(RequestBody body, final boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getServer().onServiceList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<ServiceOrderModel>>>() {
                    // Belongs to this one Observer instance, so a second call to this method gets
                    // its own handle instead of overwriting a presenter field.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<List<ServiceOrderModel>> baseResultModel) {
                        handleListResult(baseResultModel, isLoadMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream without calling LoadComplete, so onFaild is the
                        // only signal the view gets for a failed request.
                        listView.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // RxJava delivers onComplete after onNext, so the view receives the data
                        // callback first and then LoadComplete(isLoadMore). This also happens when
                        // the code was not "000" and only a toast was shown.
                        listView.LoadComplete(isLoadMore);
                        disposable.dispose();
                    }
                });
    }

    @Override
    public void getWorkerList(RequestBody body, final boolean isLoadMore) {
        // Mirrors getServiceList, but calls onWorkerList and routes successful data to
        // getWorkData.
        ApiRetrofit.getInstance(context).getServer().onWorkerList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<ServiceOrderModel>>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<List<ServiceOrderModel>> baseResultModel) {
                        handleWorkerResult(baseResultModel, isLoadMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listView.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // As in getServiceList, this is reached only on success, never after
                        // onError.
                        listView.LoadComplete(isLoadMore);
                        disposable.dispose();
                    }
                });
    }

    /**
     * On "000" the response goes to getData as is, so the view may receive null or an empty list.
     * Any other code toasts the server's msg and sends no data.
     */
    private void handleListResult(BaseResultModel<List<ServiceOrderModel>> baseResultModel, boolean isLoadMore) {
        LogUtil.v("aria", "请求成功!");
        if (baseResultModel.getCode().equals("000")) {
            listView.getData(baseResultModel.getResponse(), isLoadMore);
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }
    }

    /**
     * Same branching as handleListResult, but successful data goes to getWorkData.
     */
    private void handleWorkerResult(BaseResultModel<List<ServiceOrderModel>> baseResultModel, boolean isLoadMore) {
        LogUtil.v("aria", "请求成功!");
        if (baseResultModel.getCode().equals("000")) {
            listView.getWorkData(baseResultModel.getResponse(), isLoadMore);
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }
    }
}
