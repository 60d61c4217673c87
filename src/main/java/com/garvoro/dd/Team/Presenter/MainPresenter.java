/*
 * Fetches a page of teams from teamListByNew, running the request on an IO thread and handling the
 * reply on the main thread. A reply with code "000" passes its list and the isLoadMore flag to the
 * view, and any other code shows the server message as a toast. A transport error tells the view
 * the request failed. Each call builds its own observer, which keeps its subscription handle and
 * disposes it when that request ends.
 */
package com.garvoro.dd.Team.Presenter;

import android.content.Context;

import com.garvoro.dd.Team.Contract.MainContract;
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

/**
 * Loads the team list for the main screen.
 */
public class MainPresenter implements MainContract.IMainPresenter {
    /**
     * Receives the list, the failure text and the end-of-load signal; it is set once in the
     * constructor.
     */
    private MainContract.IMainView view;
    private Context context;

    public MainPresenter(Context context, MainContract.IMainView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void getList(RequestBody body, boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getGccApiServer().teamListByNew(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<TeamModel>>>() {
                    // Handle for this one request. RxJava stores it through onSubscribe before
                    // onNext, onError or onComplete run, so it is set before any dispose here.
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<List<TeamModel>> bean) {
                        handleResult(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // isLoadMore is passed back so the view knows whether it is ending a
                        // refresh or a load-more. This runs even when the code was not "000".
                        view.LoadComplete(isLoadMore);
                        own.dispose();
                    }

                    public void handleResult(BaseResultModel<List<TeamModel>> result) {
                        LogUtil.v("aria", "请求成功!");
                        // Only code "000" counts as success; any other code leaves the view's data
                        // untouched and shows getMsg() as a toast instead.
                        if (result.getCode().equals("000")) {
                            view.getData(result.getResponse(), isLoadMore);
                        } else
                            CommonUtil.showToast(context, result.getMsg());

                    }
                });

    }
}
