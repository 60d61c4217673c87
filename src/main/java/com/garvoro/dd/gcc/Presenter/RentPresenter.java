/*
 * Loads the rent list screen's data: pages of lease listings and the lease counts per lease type.
 * Both requests run on the io scheduler and deliver to the main thread. A non-"000" code is shown
 * as a toast, and a transport error goes through view.onFaild.
 */
package com.garvoro.dd.gcc.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.gcc.Contract.RentContract;
import com.garvoro.dd.gcc.Model.RentModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class RentPresenter implements RentContract.IRentPresenter{

    private Context context;
    private RentContract.IRentView view;
    /**
     * Subscription of the latest type-count request, shared by all calls to getTypeList.
     */
    private Disposable typeDisposable;

    public RentPresenter(Context context, RentContract.IRentView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Fetches one page of listings. isLoadMore is passed through unchanged so the view can tell
     * appending from refreshing. view.LoadComplete runs only in onComplete, so after a transport
     * error the view gets onFaild but no LoadComplete.
     */
    @Override
    public void getList(RequestBody body,  final boolean isLoadMore){
        ApiRetrofit.getInstance(context)
                .getGccApiServer()
                .leaseListByDemand(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // Each list request keeps its own subscription, so a refresh and a load-more
                    // running together each dispose only themselves.
                    private Disposable self;

                    @Override
                    public void onNext(Object value) {
                        BaseResultModel<List<RentModel>> baseResultModel = (BaseResultModel<List<RentModel>>) value;
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        self = d;
                    }



                    public void handleResult(BaseResultModel<List<RentModel>> baseResultModel) {
                        LogUtil.v("aria","请求成功!");
                        if (baseResultModel.getCode().equals("000")){
                            // A null response body is passed to the view as it is.
                            view.getData(baseResultModel.getResponse(),isLoadMore);
                        }else {
                            CommonUtil.showToast(context,baseResultModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        self.dispose();
                    }

                    @Override
                    public void onComplete() {
                        view.LoadComplete(isLoadMore);
                        self.dispose();
                    }
                });
    }


    /**
     * Same request and handling as ReleasePresenter.getTypeList, but the subscription is kept in
     * typeDisposable; a non-"000" code gives a toast, not onFaild.
     */
    @Override
    public void getTypeList(RequestBody body) {
        ApiRetrofit.getInstance(context)
                .getGccApiServer()
                .leaseCntByLeaseType(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object value) {
                        BaseResultModel<List<DictModel>> baseResultModel = (BaseResultModel<List<DictModel>>) value;
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        typeDisposable = d;
                    }


                    public void handleResult(BaseResultModel<List<DictModel>> baseResultModel) {
                        LogUtil.v("aria","请求成功!");
                        if (baseResultModel.getCode().equals("000")){
                            view.getTypeRes(baseResultModel.getResponse());
                        }else {
                            CommonUtil.showToast(context,baseResultModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        typeDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // Releases the subscription stored by onSubscribe.
                        typeDisposable.dispose();
                    }
                });
    }


}
