/*
 * Runs three payment-related requests (listing money applications, committing an approval and
 * confirming a payment) against the ApiRetrofit server and reports to an ApplyMoneyView. Each call
 * subscribes on the io scheduler and observes on the main thread. Code "100" marks failure.
 * Request errors reach the view as the request_fail resource string followed by the throwable's
 * text. Only the constructor's context and view are held.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.ApplyMoneyContract;
import com.garvoro.dd.qy.demand.model.ApplyMoneyModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class ApplyMoneyPresenter implements ApplyMoneyContract.ApplyMoneyPresenter {
    private Context context;
    private ApplyMoneyContract.ApplyMoneyView view;

    public ApplyMoneyPresenter(Context context, ApplyMoneyContract.ApplyMoneyView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void getApplyMoneyList(RequestBody json) {
        // Code "100" gives operation_fail and an empty list gives no_msg; otherwise showList
        // receives just the list, because this view method takes no refresh flag.
        ApiRetrofit.getInstance(context).getServer().getApplyMoneyList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<List<ApplyMoneyModel>>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Concatenating e appends its toString, which is the exception class name
                        // and message. For example, the request_fail text is followed by
                        // "java.net.SocketTimeoutException: timeout".
                        view.onFaild(context.getResources().getString(R.string.request_fail) + e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<ApplyMoneyModel>> model) {
                        if (model.getCode().equals("100")) {
                            view.onFaild(context.getResources().getString(R.string.operation_fail));
                        } else if (model.getResponse().isEmpty()) {
                            view.onFaild(context.getResources().getString(R.string.no_msg));
                        } else {
                            view.showList(model.getResponse());
                        }
                    }
                });
    }

    @Override
    public void commitApprove(RequestBody json) {
        // For any code other than "100", the whole response model is passed to onSuccessful,
        // leaving the view to read its content.
        ApiRetrofit.getInstance(context).getServer().commitApprove(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild(context.getResources().getString(R.string.request_fail) + e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel model) {
                        if (model.getCode().equals("100")) {
                            view.onFaild(context.getResources().getString(R.string.operation_fail));
                        } else {
                            view.onSuccessful(model);
                        }
                    }
                });
    }


    @Override
    public void surePay(RequestBody json) {
        // On code "100" only a toast appears and the view gets no callback. Any other code calls
        // showTip with fixed confirmation text, and the response body is not read further.
        ApiRetrofit.getInstance(context).getServer().surePay(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from surePay are logged and reported to the view.
                        LogUtil.e("error", "请求失败" + e.toString());
                        view.onFaild(context.getResources().getString(R.string.request_fail) + e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel model) {
                        // With the constant first, a null code skips the toast and leads to
                        // showTip.
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("确认完成");
                        }
                    }
                });
    }
}
