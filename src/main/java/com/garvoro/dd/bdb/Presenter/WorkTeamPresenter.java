/*
 * Fetches a list of work-team entries from the server on a background thread and hands the result
 * to the view on the main thread. getWorkList posts the request body. A "000" result code passes
 * the list and the caller's refresh flag to view.getData, and any other code shows the server
 * message as a toast. A failed request goes to view.onFaild, and a completed one to
 * view.LoadComplete with the same flag. Either way, the subscription handle is then disposed.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.WorkTeamContract;
import com.garvoro.dd.bdb.Model.WorkTeamModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WorkTeamPresenter implements WorkTeamContract.IWorkTeamPresenter {
    private Context context;
    private WorkTeamContract.IWorkTeamView view;
    /**
     * Set in onSubscribe of each getWorkList call and disposed by that call's onError or
     * onComplete; a newer call overwrites it.
     */
    private Disposable disposable;

    public WorkTeamPresenter(Context context, WorkTeamContract.IWorkTeamView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * refresh is only passed through to getData and LoadComplete, and it is final so the anonymous
     * observer can read it.
     */
    @Override
    public void getWorkList(RequestBody requestBody,final boolean refresh) {
        // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
        // runs every callback below on the main thread, where the view may be touched.
        ApiRetrofit.getInstance(context).getServer().onWorkTeam(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<WorkTeamModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<List<WorkTeamModel>> listBaseResultModel) {
                        handleWorkList(listBaseResultModel);
                    }

                    public void handleWorkList(BaseResultModel<List<WorkTeamModel>> dataModel){
                        LogUtil.v("aria","请求成功!");
                        // Only the exact string "000" sends the response to the view, and it does
                        // so even when the list is null or empty.
                        if (dataModel.getCode().equals("000")){
                            view.getData(dataModel.getResponse(),refresh);
                        }else {
                            CommonUtil.showToast(context,dataModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // For a single response this runs after onNext, so LoadComplete follows
                        // getData or the toast; it does not run after onError.
                        view.LoadComplete(refresh);
                        disposable.dispose();
                    }
                });
    }
}
