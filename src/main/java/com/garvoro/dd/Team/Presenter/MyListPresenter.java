/*
 * Fetches a lease list from teamListByMyLease and sends it to one of two view methods, chosen by
 * status. The request runs on an IO thread and its reply is handled on the main thread. Code "000"
 * delivers the list with isLoadMore, other codes toast the server message, and transport errors
 * report a failure. A completed request always tells the view that loading ended.
 */
package com.garvoro.dd.Team.Presenter;

import android.content.Context;

import com.garvoro.dd.Team.Contract.MyListContract;
import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class MyListPresenter implements MyListContract.IMyListPresenter {
    private Context context;
    private MyListContract.IMyListView view;

    public MyListPresenter(Context context, MyListContract.IMyListView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void getList(RequestBody body, int status, boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getGccApiServer().teamListByMyLease(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<TeamModel>>>() {
                    // Per-request handle, so overlapping getList calls each dispose only their own
                    // subscription.
                    private Disposable self;

                    @Override
                    public void onSubscribe(Disposable d) {
                        self = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<List<TeamModel>> listBaseResultModel) {
                        handleResult(listBaseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        self.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // RxJava calls this after onNext whatever the reply code, so the view ends
                        // its refresh or load-more even when the code was not "000"; after onError
                        // only onFaild runs.
                        view.LoadComplete(isLoadMore);
                        self.dispose();
                    }

                    public void handleResult(BaseResultModel<List<TeamModel>> result) {
                        LogUtil.v("aria", "请求成功!");
                        if (result.getCode().equals("000")) {
                            // Example: status 0 calls getProjectData; status 1, or any other
                            // non-zero value, calls getTeamsData with the same list.
                            if(status==0)
                            view.getProjectData(result.getResponse(), isLoadMore);
                            else
                                view.getTeamsData(result.getResponse(), isLoadMore);
                        } else
                            CommonUtil.showToast(context, result.getMsg());

                    }
                });
    }
}
