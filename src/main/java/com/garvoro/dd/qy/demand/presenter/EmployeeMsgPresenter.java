/*
 * Fetches, updates and deletes a single employee record over the network and passes the outcome to
 * the view given at construction. Each public method sends its request body through the shared
 * ApiRetrofit server on the RxJava io scheduler and receives the reply on the Android main thread.
 * A private handleResult then splits on the reply code: "100" shows a failure toast through
 * ToastUtil, and any other code, null included, goes to the view. Network errors are only logged,
 * so the view hears nothing when a request fails outright.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.EmployeeMsgContract;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class EmployeeMsgPresenter implements EmployeeMsgContract.EmployeeMsgPresenter {
    /**
     * Used only inside the Rx callbacks, which observeOn moves to the main thread, so every view
     * call happens on the UI thread.
     */
    private EmployeeMsgContract.EmployeeMsgView view;
    /**
     * Only used to look up the ApiRetrofit instance at the start of each request.
     */
    private Context context;

    public EmployeeMsgPresenter(Context context, EmployeeMsgContract.EmployeeMsgView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getEmployeeMsg(RequestBody requestBody) {
        // The ApiRetrofit instance is looked up again on every call. subscribeOn runs the request
        // off the caller's thread, and observeOn brings all four callbacks back to the main
        // thread.
        ApiRetrofit.getInstance(context).getServer().getPmDetails(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<PmModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<PmModel> pmModel) {
                        handleResult(pmModel);
                    }

                    // Because "100" is the receiver of equals, a null code is not an error here
                    // and falls to the else branch. Example: code "100" gives the failure toast,
                    // while "200" or null passes the response, possibly null, to showMsg.
                    public void handleResult(BaseResultModel<PmModel> pmModel) {
                        if ("100".equals(pmModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showMsg(pmModel.getResponse());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logs. Nothing reaches the view, so a screen waiting on showMsg gets
                        // no signal.
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void udpateEmployeeMsg(RequestBody requestBody) {
        // The reply is read as a raw BaseResultModel because only its code is used. On success the
        // view gets a fixed tip, not the response.
        ApiRetrofit.getInstance(context).getServer().employeeUpdate(requestBody)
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
                        // Same null-tolerant check as getEmployeeMsg: only code "100" counts as
                        // failure.
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("修改成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void employeeDelete(RequestBody requestBody) {
        // Same threading and error handling as the update call. Success is reported only as a
        // fixed tip, so the view must drop the employee from its own display.
        ApiRetrofit.getInstance(context).getServer().employeeDelete(requestBody)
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
                        // A null code counts as success here and shows the delete tip.
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("删除成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
