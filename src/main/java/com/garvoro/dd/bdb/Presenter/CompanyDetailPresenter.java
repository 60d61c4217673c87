/*
 * Loads one work team's details for a company detail view: getWorkTeam posts the request body to
 * onWorkTeamDetail on the IO scheduler and handles the reply on the main thread. A "000" envelope
 * with a non-null WorkTeamModel goes to onSuccessful, a null response is only logged, other codes
 * show the server message as a toast, and a transport failure calls onFaild. The Disposable is
 * stored in a field and disposed when the stream completes or fails.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.CompanyDetailContract;
import com.garvoro.dd.bdb.Model.WorkTeamModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class CompanyDetailPresenter implements CompanyDetailContract.ICompanyPresenter {

    /**
     * Overwritten by each getWorkTeam call; the callbacks dispose whichever handle the field holds
     * when they run.
     */
    private Disposable disposable;
    private Context context;
    private CompanyDetailContract.ICompanyView view;
    public CompanyDetailPresenter(Context context, CompanyDetailContract.ICompanyView view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void getWorkTeam(RequestBody body) {

        ApiRetrofit.getInstance(context).
                getServer().onWorkTeamDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    public void onNext(Object value) {
                        // If the emitted object is not a BaseResultModel the cast throws here; the
                        // WorkTeamModel type argument is not checked at runtime.
                        handleResult((BaseResultModel<WorkTeamModel>) value);
                    }

                    public void onError(Throwable e) {
                        // Transport and conversion failures give the view a fixed message; the
                        // exception text goes only to the log.
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        disposable.dispose();
                    }

                    public void onComplete() {
                        disposable.dispose();
                    }

                    //请求成功
                    public void handleResult(BaseResultModel<WorkTeamModel> result) {
                        LogUtil.v("aria", "请求成功!");

                        if (result.getCode().equals("000")) {
                            if(result.getResponse() != null) {
                                view.onSuccessful(result.getResponse());
                            }
                            else{
                                // The view gets no callback in this case, so it sees neither
                                // success nor failure.
                                LogUtil.v("aria", "当前数据为空");
                            }
                        }

                        else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });
    }
}
