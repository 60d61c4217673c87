/*
 * Sends one request through the server's commentTender call and reports the outcome to the view
 * given at construction. The call runs on the io scheduler and its reply is handled on the main
 * thread. Code "100" becomes a failure tip through the view, and any other code passes the whole
 * result to onSuccessful. Every outcome, network errors included, reaches the view through showTip
 * or onSuccessful rather than a global toast.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.EvaluationContract;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class EvaluationPresenter implements EvaluationContract.EvaluationPresenter {
    private EvaluationContract.EvaluationView view;
    private Context context;

    public EvaluationPresenter(Context context, EvaluationContract.EvaluationView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void commentTender(RequestBody requestBody) {
        // The Disposable given to onSubscribe is ignored, so nothing here cancels the request once
        // it starts.
        ApiRetrofit.getInstance(context).getServer().commentTender(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleResult(baseResultModel);
                    }

                    public void handleResult(BaseResultModel baseResultModel) {
                        // "100" is the receiver of equals here, so a null code is allowed.
                        // Code "100" is the only failure value.
                        if ("100".equals(baseResultModel.getCode())) {
                            view.showTip("操作失败");
                        } else {
                            // The whole result object is passed on, not just its response, so the
                            // view reads the code and payload itself.
                            view.onSuccessful(baseResultModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's toString is appended to the tip, so the user sees the
                        // raw error text. The log line gets the same text without the prefix.
                        view.showTip("请求失败" +e);
                        LogUtil.e("error", "" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
