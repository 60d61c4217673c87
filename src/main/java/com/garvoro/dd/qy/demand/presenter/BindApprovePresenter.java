/*
 * Fetches the companies bound to an approval item and submits a companyPmCheck request, reporting
 * to a BindApproveVieww. Both methods call the ApiRetrofit server on the io scheduler and handle
 * the result on the main thread. Both treat code "100" as failure, which goes to onFaild with
 * operation_fail. On success, the list request forwards the whole model to onSuccessful, while the
 * check request shows a fixed tip.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.BindApproveContract;
import com.garvoro.dd.qy.demand.model.BindCompanyModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class BindApprovePresenter implements BindApproveContract.BindApprovePresenter {
    private Context context;
    private BindApproveContract.BindApproveVieww view;

    public BindApprovePresenter(Context context, BindApproveContract.BindApproveVieww view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void getBindCompanyList(String id, RequestBody json) {
        // The id is sent as a separate argument alongside the body to getBindApproveList. The list
        // is not checked for emptiness; any non-"100" model goes whole to onSuccessful.
        ApiRetrofit.getInstance(context).getServer().getBindApproveList(id, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<List<BindCompanyModel>>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error is only logged here, and the view receives no callback
                        // for it.
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<BindCompanyModel>> model) {
                        if (model.getCode().equals("100")) {
                            view.onFaild(context.getResources().getString(R.string.operation_fail));
                        } else {
                            view.onSuccessful(model);
                        }
                    }
                });
    }


    @Override
    public void companyPmCheck(RequestBody json) {
        // The response content is not read. Any code other than "100" just produces a fixed tip
        // through showTip.
        ApiRetrofit.getInstance(context).getServer().companyPmCheck(json)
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
                        // The view is told first, then the error is logged with the throwable's
                        // toString as the message.
                        view.onFaild(context.getResources().getString(R.string.request_fail) + e);
                        LogUtil.e("error", e + "");
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel model) {
                        if (model.getCode().equals("100")) {
                            view.onFaild(context.getResources().getString(R.string.operation_fail));
                        } else {
                            view.showTip("审批完成");
                        }
                    }
                });
    }

}
