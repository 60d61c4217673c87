/*
 * Presenter for the main list of leases from leaseListByNew. It loads pages on an IO thread and
 * delivers them on the main thread. A "000" response goes to getData. Any other code only shows a
 * toast. onComplete then calls LoadComplete so the view can stop its refresh or load-more
 * indicator.
 */
package com.garvoro.dd.gcc.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.gcc.Contract.MainContract;
import com.garvoro.dd.gcc.Model.RentModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class MainPresenter implements MainContract.IMainPresenter
{
    private Context context;
    private MainContract.IMainView view; //视图层，由view负责具体展示等功能

    public MainPresenter(Context context, MainContract.IMainView view)
    {
        this.context = context;
        this.view = view;
    }

    /**
     * Loads one page. isLoadMore travels through to getData and LoadComplete unchanged. A code
     * other than "000" only shows a toast.
     */
    @Override
    public void getList(RequestBody params, boolean isLoadMore)
    {
        ApiRetrofit.getInstance(context).getGccApiServer().leaseListByNew(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    // Each request has its own handle, so a refresh and a load-more that overlap
                    // do not dispose each other's subscription.
                    private Disposable requestDisposable;

                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        requestDisposable = d;
                    }

                    @Override
                    public void onNext(Object value)
                    {
                        handleResponse((BaseResultModel<List<RentModel>>) value);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        requestDisposable.dispose();
                    }

                    @Override
                    public void onComplete()
                    {
                        // This runs after both "000" and non-"000" responses, because both
                        // complete normally. A transport error calls only onFaild, so the view's
                        // indicator is not stopped by this presenter.
                        view.LoadComplete(isLoadMore);
                        requestDisposable.dispose();
                    }

                    public void handleResponse(BaseResultModel<List<RentModel>> response)
                    {
                        LogUtil.v("aria", "请求成功!");
                        if (response.getCode().equals("000"))
                        {
                            view.getData(response.getResponse(), isLoadMore);
                        } else
                        {
                            // A business failure shows the message and leaves the list unchanged.
                            CommonUtil.showToast(context, response.getMsg());
                        }
                    }
                });
    }
}
