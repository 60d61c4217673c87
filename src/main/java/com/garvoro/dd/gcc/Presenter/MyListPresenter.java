/*
 * Presenter for the user's own lease lists. It has two endpoints, one for leases and one for lease
 * services. Each method takes a type string that only picks which view callback gets the list; the
 * type is not added to the request here. Pages load on an IO thread and are delivered on the main
 * thread. Non-"000" codes only show a toast. LoadComplete follows every normal completion.
 */
package com.garvoro.dd.gcc.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.gcc.Contract.MyListContract;
import com.garvoro.dd.gcc.Model.RentModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class MyListPresenter implements MyListContract.IMyListPresenter
{
    private Context context;
    private MyListContract.IMyListView view; //视图层，由view负责具体展示等功能

    public MyListPresenter(Context context, MyListContract.IMyListView view)
    {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getList(RequestBody params, final String type, final boolean isLoadMore)
    {
        ApiRetrofit.getInstance(context).getGccApiServer().leaseListByMyLease(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    // The handle is scoped to this observer, so calls for different types can run
                    // at the same time without sharing it.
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
                        // This fires after a "000" or a non-"000" response, but not after a
                        // transport error. The error path calls only onFaild.
                        view.LoadComplete(isLoadMore);
                        requestDisposable.dispose();
                    }

                    public void handleResponse(BaseResultModel<List<RentModel>> response)
                    {
                        LogUtil.v("aria", "请求成功!");
                        if (response.getCode().equals("000"))
                        {
                            // Example: type "2" sends the list to getRentData. Type "1", or any
                            // other value, sends it to getEquipData.
                            if (type.equals("2"))
                            {
                                view.getRentData(response.getResponse(), isLoadMore);
                            } else
                            {
                                view.getEquipData(response.getResponse(), isLoadMore);
                            }
                        } else
                        {
                            CommonUtil.showToast(context, response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getServiceList(RequestBody params, final String type, final boolean isLoadMore)
    {
        // Same handling as getList, but against the service endpoint and with a different split of
        // callbacks.
        ApiRetrofit.getInstance(context).getGccApiServer().leaseListByMyLeaseService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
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
                        view.LoadComplete(isLoadMore);
                        requestDisposable.dispose();
                    }

                    public void handleResponse(BaseResultModel<List<RentModel>> response)
                    {
                        LogUtil.v("aria", "请求成功!");
                        if (response.getCode().equals("000"))
                        {
                            // Example: type "3" sends the list to getQiangData. Any other value,
                            // such as "4", goes to getForData.
                            if (type.equals("3"))
                            {
                                view.getQiangData(response.getResponse(), isLoadMore);
                            } else
                            {
                                view.getForData(response.getResponse(), isLoadMore);
                            }
                        } else
                        {
                            // A rejected request shows a toast only. Neither list callback runs,
                            // so both lists keep their current data.
                            CommonUtil.showToast(context, response.getMsg());
                        }
                    }
                });
    }
}
