/*
 * Presenter that loads the engineer's information through one Retrofit call, run on the io
 * scheduler with results on the Android main thread. A "000" code with a non-null EngineerModel
 * goes to view.onSuccessful; "000" with an empty body is only logged. Any other code shows the
 * server message as a toast, and a transport error calls view.onFaild.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.WorkerProveContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class WorkerProvePresenter implements WorkerProveContract.IProvePresenter {

    private WorkerProveContract.IProveView view;
    /**
     * Set in onSubscribe of each getProveInfo call and disposed when that stream errors or
     * completes; a later call replaces it.
     */
    private Disposable proveDisposable;
    private Context context;

    public WorkerProvePresenter(Context context, WorkerProveContract.IProveView view) {
        this.context = context;
        this.view = view;
    }

    //获取工程师信息
    @Override
    public void getProveInfo(RequestBody postBody) {
        ApiRetrofit.getInstance(context).getServer().getWorkerInfo(postBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<EngineerModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        proveDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<EngineerModel> value) {
                        handleResult(value);
                    }

                    private void handleResult(BaseResultModel<EngineerModel> value) {
                        if (value.getCode().equals("000")) {
                            // Example: code "000" with a null response logs and returns, so the
                            // view receives neither onSuccessful nor onFaild.
                            if (value.getResponse()!=null){
                                view.onSuccessful(value.getResponse());
                            }else {
                                LogUtil.v("aria","数据为空");
                            }

                        } else {
                            CommonUtil.showToast(context, value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        proveDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        proveDisposable.dispose();
                    }
                });
    }

}
