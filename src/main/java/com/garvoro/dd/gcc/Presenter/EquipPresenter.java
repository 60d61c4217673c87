/*
 * Presenter for a provider's lease list and the type counts shown beside it. Both methods request
 * through ApiRetrofit on an IO thread and deliver on the main thread. Code "000" passes the
 * payload to the view. Any other code only shows a toast, and onFaild is kept for transport
 * errors. List requests end with LoadComplete on normal completion.
 */
package com.garvoro.dd.gcc.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.gcc.Contract.EquipContract;
import com.garvoro.dd.gcc.Model.RentModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class EquipPresenter implements EquipContract.IEquipPresenter
{
    private Context context;
    private EquipContract.IEquipView view; //视图层，由view负责具体展示等功能

    /**
     * This field is used only by getTypeList. getList keeps its handle inside its own observer
     * instead.
     */
    private Disposable typeDisposable;

    public EquipPresenter(Context context, EquipContract.IEquipView view)
    {
        this.context = context;
        this.view = view;
    }

    /**
     * Loads a page of the provider's leases. isLoadMore is handed back unchanged so the view can
     * tell a refresh from an appended page. A code other than "000" only shows a toast, and only
     * transport errors reach onFaild.
     */
    @Override
    public void getList(RequestBody params, boolean isLoadMore)
    {
        ApiRetrofit.getInstance(context).getGccApiServer().leaseListByProvider(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    // The handle is kept per observer, so overlapping page loads each dispose
                    // their own subscription.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        disposable = d;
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
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete()
                    {
                        // onComplete also follows a non-"000" response, so LoadComplete fires
                        // after the toast as well. After a transport error, only onFaild runs and
                        // LoadComplete is not called.
                        view.LoadComplete(isLoadMore);
                        disposable.dispose();
                    }

                    public void handleResponse(BaseResultModel<List<RentModel>> response)
                    {
                        LogUtil.v("aria", "请求成功!");
                        if (response.getCode().equals("000"))
                        {
                            view.getData(response.getResponse(), isLoadMore);
                        } else
                        {
                            CommonUtil.showToast(context, response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getTypeList(RequestBody params)
    {
        // Loads the entries grouped by lease type as a list of DictModel. The list goes to
        // getTypeRes.
        ApiRetrofit.getInstance(context).getGccApiServer().leaseCntByLeaseType(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        typeDisposable = d;
                    }

                    @Override
                    public void onNext(Object value)
                    {
                        handleResponse((BaseResultModel<List<DictModel>>) value);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        typeDisposable.dispose();
                    }

                    @Override
                    public void onComplete()
                    {
                        typeDisposable.dispose();
                    }

                    public void handleResponse(BaseResultModel<List<DictModel>> response)
                    {
                        LogUtil.v("aria", "请求成功!");
                        if (response.getCode().equals("000"))
                        {
                            view.getTypeRes(response.getResponse());
                        } else
                        {
                            // A rejected type request shows a toast and calls no view method, so
                            // the view keeps whatever type data it had before.
                            CommonUtil.showToast(context, response.getMsg());
                        }
                    }
                });
    }
}
