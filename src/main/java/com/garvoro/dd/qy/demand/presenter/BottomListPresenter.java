/*
 * Loads the bottom tenders company list and shows it in a BottomListView. getBottomList subscribes
 * on the io scheduler and observes on the main thread. A failure code or an empty result is
 * reported by toast only, so showBottomList receives only non-empty lists. Request errors are only
 * logged.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.BottomListContract;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class BottomListPresenter implements BottomListContract.BottomListPresenter {
    private Context context;
    private BottomListContract.BottomListView view;

    public BottomListPresenter(Context context, BottomListContract.BottomListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getBottomList(RequestBody json) {
        // For example, code "100" shows the failure toast whatever the list holds. Code "200" with
        // an empty list shows the no-results toast. Code "200" with three items calls
        // showBottomList with those three.
        ApiRetrofit.getInstance(context).getServer().getBottomTendersList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<List<TendersCompanyModel>>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors stop at this log entry; the view is not told the request failed.
                        LogUtil.e("error", "请求失败" + e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<TendersCompanyModel>> model) {
                        // With the constant first, a null code counts as success. A null response
                        // is then treated like an empty one.
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else if (model.getResponse() == null || model.getResponse().isEmpty()) {
                            ToastUtil.tip("没有推荐");
                        } else {
                            view.showBottomList(model.getResponse());
                        }
                    }
                });
    }

}
