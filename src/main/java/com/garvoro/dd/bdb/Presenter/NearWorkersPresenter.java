/*
 * Sends one search request for nearby workers and delivers the returned list to the view. The
 * request runs on the IO scheduler and its result is observed on the main thread. There,
 * handleResponse either forwards the list or shows a toast. The observer keeps its Disposable in
 * its own field rather than in the presenter, so overlapping searches each dispose only their own
 * stream.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.NearWorkersContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Presenter for the nearby-workers search.
 */
public class NearWorkersPresenter implements NearWorkersContract.INearPresenter {

    private Context                 context;
    private NearWorkersContract.INearView view;

    public NearWorkersPresenter(Context context, NearWorkersContract.INearView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void searchWorkers(RequestBody body) {
        // The request body is passed through unchanged; the caller decides the search criteria it
        // carries.
        Observable<BaseResultModel<List<EngineerModel>>> observable = ApiRetrofit.getInstance(context)
                                                                            .getServer()
                                                                            .onNearWorkers(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<EngineerModel>>>() {
                    // This field is scoped to one anonymous observer, so each searchWorkers call
                    // has its own handle to dispose once its stream terminates.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<List<EngineerModel>> responseBody) {
                        handleResponse(
                                responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                        // A failure before any parsed reply reaches the view as a fixed message,
                        // since no server msg exists.
                        view.onFaild("请求失败");
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }
                });
    }

    /**
     * Only the code "000" counts as success, and a successful reply is logged in full. A null list
     * is then just logged, and the view is not called, so the screen is left unchanged. An empty
     * but non-null list still reaches onSuccessful. Any other code shows the server msg as a
     * toast.
     */
    private void handleResponse(BaseResultModel<List<EngineerModel>> responseBody) {
        //请求成功
        if (responseBody.getCode()
                .equals("000")) {

            LogUtil.v("aria", responseBody.toString());
            if (responseBody.getResponse() != null) {
                view.onSuccessful(responseBody.getResponse());
            } else {
                LogUtil.v("aria", "当前数据为空");
            }
        } else {
            CommonUtil.showToast(context, responseBody.getMsg());
        }
    }
}
