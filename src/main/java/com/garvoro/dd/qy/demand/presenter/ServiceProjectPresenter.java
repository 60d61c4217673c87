/*
 * Fetches service projects for a view, either as a list or as the details of one project. Both
 * methods take the same path: ApiRetrofit builds the call from the stored context, the request
 * runs on the IO scheduler, and the answer comes back on the main thread to a handleResult inside
 * the observer. Code "100" shows a toast. Any other code passes the response straight to the view,
 * without checking for null or empty data. The two requests share only the context and view, so
 * neither depends on the other having run.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.ServiceProjectContract;
import com.garvoro.dd.qy.demand.model.ServiceProjectModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class ServiceProjectPresenter implements ServiceProjectContract.ServiceProjectPresenter {
    /**
     * Needed only for ApiRetrofit.getInstance; every result is delivered through the view.
     */
    private Context context;
    private ServiceProjectContract.ServiceProjectView view;

    public ServiceProjectPresenter(Context context, ServiceProjectContract.ServiceProjectView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getServiceProjectList(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().getServiceProjectList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        // The generic cast is unchecked, so a mismatched element type would only
                        // fail where the view reads the list items.
                        BaseResultModel<List<ServiceProjectModel>> baseResultModel = (BaseResultModel<List<ServiceProjectModel>>) value;
                        handleResult(baseResultModel);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only logged, here and in getServiceProjectDetails,
                        // so the view gets no callback.
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<ServiceProjectModel>> baseResultModel) {
                        // Only the exact string "100" is a failure. A null code takes the else
                        // branch, because "100".equals does not throw on null.
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // A null or empty list is forwarded unchanged, so the view decides how
                            // to show it.
                            view.showList(baseResultModel.getResponse());
                        }
                    }
                });

    }

    @Override
    public void getServiceProjectDetails(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().getServiceProjectDetails(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        // Here the response is a single ServiceProjectModel rather than a list, so
                        // showDetails receives one object.
                        BaseResultModel<ServiceProjectModel> baseResultModel = (BaseResultModel<ServiceProjectModel>) value;
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<ServiceProjectModel> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetails(baseResultModel.getResponse());
                        }
                    }
                });
    }


}
