/*
 * Serves a screen with a demand team list and a lease-type count list. getList posts the body to
 * teamListByDemand; on code "000" it passes the list with isLoadMore to getData, and it ends with
 * LoadComplete. getTypeList posts to teamCntByLeaseType and hands the dictionary entries to
 * getTypeRes. Both requests run on an IO thread and are handled on the main thread. For codes
 * other than "000" both show the server message as a toast, and both report transport errors
 * through onFaild.
 */
package com.garvoro.dd.Team.Presenter;

import android.content.Context;

import com.garvoro.dd.Team.Contract.ProjectContract;
import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class ProjectPresenter implements ProjectContract.IProPresenter {
    private ProjectContract.IProView view;
    private Context context;
    /**
     * Subscription of the latest getTypeList call. It lives in the presenter, not the observer, so
     * a newer call replaces it and only the newest handle is kept.
     */
    private Disposable typeDisposable;

    public ProjectPresenter(Context context, ProjectContract.IProView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getList(RequestBody body, boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getGccApiServer().teamListByDemand(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<TeamModel>>>() {
                    // Handle local to this request, so overlapping getList calls dispose their own
                    // subscriptions.
                    private Disposable self;

                    @Override
                    public void onSubscribe(Disposable d) {
                        self = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<List<TeamModel>> bean) {
                        handleResult(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        self.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext regardless of the reply code, so the view always ends
                        // its refresh or load-more; after onError only onFaild is called.
                        view.LoadComplete(isLoadMore);
                        self.dispose();

                    }

                    public void handleResult(BaseResultModel<List<TeamModel>> result) {
                        LogUtil.v("aria", "请求成功!");
                        if (result.getCode().equals("000")) {
                            view.getData(result.getResponse(), isLoadMore);
                        } else
                            CommonUtil.showToast(context, result.getMsg());

                    }
                });

    }

    @Override
    public void getTypeList(RequestBody body) {
        ApiRetrofit.getInstance(context).getGccApiServer().teamCntByLeaseType(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<DictModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        typeDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<List<DictModel>> bean) {
                        handleResult(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        typeDisposable.dispose();
                    }

                    // Type requests send the view no completion signal; only the handle is
                    // released.
                    @Override
                    public void onComplete() {
                        typeDisposable.dispose();
                    }

                    public void handleResult(BaseResultModel<List<DictModel>> result) {
                        LogUtil.v("aria", "请求成功!");
                        // On "000" the response list goes to getTypeRes as it is. Other codes only
                        // show a toast, leaving the view's type data unchanged.
                        if (result.getCode().equals("000"))
                            view.getTypeRes(result.getResponse());
                        else
                            CommonUtil.showToast(context, result.getMsg());
                    }
                });
    }
}
