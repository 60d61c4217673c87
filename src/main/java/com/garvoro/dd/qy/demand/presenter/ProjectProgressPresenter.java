/*
 * Loads a project's progress entries for a view through a single request method. The call runs on
 * the IO scheduler and returns on the main thread. Network errors and the "100" code are both
 * reported through the view's onFaild, using text from string resources, which is why the context
 * is kept alongside the view.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.ProjectProgressContract;
import com.garvoro.dd.qy.demand.model.ProjectProgressModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class ProjectProgressPresenter implements ProjectProgressContract.ProjectProgressPresentre {
    private Context context;
    private ProjectProgressContract.ProjectProgressView view;

    public ProjectProgressPresenter(Context context, ProjectProgressContract.ProjectProgressView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getProgress(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().getProgress(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        BaseResultModel<List<ProjectProgressModel>> baseResultModel = (BaseResultModel<List<ProjectProgressModel>>) value;
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                           // String concatenation appends the throwable's toString after the
                           // resource text.
                           view.onFaild(context.getResources().getString
                                    (R.string.request_fail) + e);

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<ProjectProgressModel>> baseResultModel) {
                        // getCode is called directly, so a null code would throw here instead of
                        // counting as success.
                        if (baseResultModel.getCode().equals("100")) {
                            view.onFaild(context.getResources().getString(R.string.operation_fail));
                        } else if (baseResultModel.getResponse() != null && baseResultModel.getResponse().size() != 0) {
                            // get(0) relies on the size check above, which guarantees at least one
                            // entry.
                            LogUtil.e("value", baseResultModel.getResponse().get(0).getSchedule_name());

                            view.showList(baseResultModel.getResponse());
                        }

                    }
                });
    }
}
