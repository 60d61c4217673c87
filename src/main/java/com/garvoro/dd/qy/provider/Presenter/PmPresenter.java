/*
 * Fetches one page of project overviews for the view: orderPmProject posts the caller's request
 * body through the shared Retrofit client on an IO thread and delivers the parsed result on the
 * main thread. A result code of "100" only raises a failure toast. Any other code is treated as
 * data: an empty list goes to showEmpty, and a non-empty one goes to showList together with the
 * load-more flag. Network errors are logged, and the view is not told of them.
 */
package com.garvoro.dd.qy.provider.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Contract.PmContract;
import com.garvoro.dd.qy.provider.Model.ProjectOverviewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class PmPresenter implements PmContract.PmPresenter {
    private PmContract.PmView view;
    private Context context;
    /**
     * Both references are kept for the presenter's lifetime; context is used to obtain the
     * Retrofit client on every request.
     */
    public PmPresenter(Context mContext,PmContract.PmView view){
        this.context=mContext;
        this.view=view;
    }
    @Override
    public void orderPmProject(RequestBody data, final boolean isLoadMore) {
        ApiRetrofit.getInstance(context)
                .getServer()
                .orderPmProject(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<ProjectOverviewModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<ProjectOverviewModel>> value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged: the view gets neither showEmpty nor showList, so any
                        // loading state it shows stays as it was.
                        LogUtil.e("error"," 请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                    public void handleResult(BaseResultModel<List<ProjectOverviewModel>> mBaseResultModel) {
                        // Any code other than "100" falls through to the list branch, so the view
                        // receives data for codes that are not explicitly a success.
                        if("100".equals(mBaseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        }else {
                            if (mBaseResultModel.getResponse().isEmpty()){
                                view.showEmpty();
                            }else {
                                // isLoadMore is passed through unchanged; the view decides how to use
                                // this page.
                                view.showList(mBaseResultModel.getResponse(), isLoadMore);
                            }
                        }
                    }

                });
    }
}
