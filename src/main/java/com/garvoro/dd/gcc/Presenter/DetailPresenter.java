/*
 * Presenter for the lease detail screen. Each public method sends one request through the shared
 * ApiRetrofit client and handles the answer through the same steps. The network call runs on an
 * RxJava IO thread. The result comes back on the Android main thread. Only the code "000" counts
 * as success, and it maps to one result callback on the view. Any other code sends the server's
 * message to onFaild. Each request keeps its subscription handle in its own field, and that handle
 * is disposed when the stream ends. The presenter holds no other state, and its methods can be
 * called in any order.
 */
package com.garvoro.dd.gcc.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.gcc.Contract.DetailContract;
import com.garvoro.dd.gcc.Model.RentModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class DetailPresenter implements DetailContract.IDetailPresenter
{
    private Context context;//上下文
    private DetailContract.IDetailView view; //视图层，由view负责具体展示等功能

    /**
     * One handle per operation. It is written in onSubscribe and disposed in onError or
     * onComplete. Each call to the same method overwrites its field, so when two calls of one
     * operation overlap, the field holds only the later subscription.
     */
    private Disposable dataDisposable;
    private Disposable onlineDisposable;
    private Disposable offlineDisposable;
    private Disposable deleteDisposable;
    private Disposable sendDisposable;
    private Disposable bidDisposable;
    private Disposable bidConfirmDisposable;
    private Disposable bidListDisposable;


    /**
     * The context is kept only to look up the ApiRetrofit instance on every request. The view
     * receives every result and error callback.
     */
    public DetailPresenter(Context context, DetailContract.IDetailView view)
    {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getData(RequestBody params)
    {
        // The request runs on Schedulers.io(), and the observer's callbacks run on the main
        // thread. View methods can therefore update widgets directly from these callbacks.
        ApiRetrofit.getInstance(context).getGccApiServer().leaseDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        // onSubscribe runs before any other callback. The handle is in place by
                        // the time onError or onComplete disposes it.
                        dataDisposable = d;
                    }

                    @Override
                    public void onNext(Object value)
                    {
                        // The observer is raw, so the value arrives as Object. Only the
                        // BaseResultModel part of this cast is checked at run time; the RentModel
                        // type argument is not checked.
                        handleResponse((BaseResultModel<RentModel>) value);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // This branch covers transport or parsing failures, where there is no
                        // server message. A fixed text is shown, and the exception goes to the log
                        // only.
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        dataDisposable.dispose();
                    }

                    @Override
                    public void onComplete()
                    {
                        // Disposing on completion drops the stored subscription once the response
                        // has been handled.
                        dataDisposable.dispose();
                    }

                    public void handleResponse(BaseResultModel<RentModel> response)
                    {
                        LogUtil.v("aria", "请求成功!");
                        // For code "000" with a null payload, the method only writes a log line.
                        // The view gets neither onSuccessful nor onFaild, so it must not wait for
                        // a callback in that case.
                        if (response.getCode().equals("000"))
                        {
                            if (response.getResponse() != null)
                            {
                                view.onSuccessful(response.getResponse());
                            } else
                            {
                                LogUtil.v("aria", "当前数据为空");
                            }
                        } else
                        {
                            // For a non-success code, the view gets the server's own message. It
                            // does not get the fixed "请求失败" text used for transport errors.
                            view.onFaild(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getOnline(RequestBody params)
    {
        // The online, offline, delete, send-again, bid and bid-confirm requests all follow the
        // same steps. Their payload is never read. The view is only told which operation
        // succeeded.
        ApiRetrofit.getInstance(context).getGccApiServer().leaseOnline(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        onlineDisposable = d;
                    }

                    @Override
                    public void onNext(Object value)
                    {
                        handleResponse((BaseResultModel) value);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        onlineDisposable.dispose();
                    }

                    @Override
                    public void onComplete()
                    {
                        onlineDisposable.dispose();
                    }

                    public void handleResponse(BaseResultModel response)
                    {
                        LogUtil.v("aria", "请求成功!");
                        // Success is decided by the code alone. On "000", getOnlineRes is called
                        // without arguments.
                        if (response.getCode().equals("000"))
                        {
                            view.getOnlineRes();
                        } else
                        {
                            view.onFaild(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getOffline(RequestBody params)
    {
        // Takes a lease offline. The steps match getOnline except for the endpoint and the success
        // callback.
        ApiRetrofit.getInstance(context).getGccApiServer().leaseOffline(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        offlineDisposable = d;
                    }

                    @Override
                    public void onNext(Object value)
                    {
                        handleResponse((BaseResultModel) value);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        offlineDisposable.dispose();
                    }

                    @Override
                    public void onComplete()
                    {
                        offlineDisposable.dispose();
                    }

                    public void handleResponse(BaseResultModel response)
                    {
                        LogUtil.v("aria", "请求成功!");
                        // On "000", getOfflineRes is called. Any other code reaches onFaild with
                        // the server message.
                        if (response.getCode().equals("000"))
                        {
                            view.getOfflineRes();
                        } else
                        {
                            view.onFaild(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getDelete(RequestBody params)
    {
        // Deletes a lease. As with the other action requests, the response body is ignored beyond
        // its code and message.
        ApiRetrofit.getInstance(context).getGccApiServer().leaseDelete(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        deleteDisposable = d;
                    }

                    @Override
                    public void onNext(Object value)
                    {
                        handleResponse((BaseResultModel) value);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        deleteDisposable.dispose();
                    }

                    @Override
                    public void onComplete()
                    {
                        deleteDisposable.dispose();
                    }

                    public void handleResponse(BaseResultModel response)
                    {
                        LogUtil.v("aria", "请求成功!");
                        // On "000", getDeleteRes is called with no data, so the view has to decide
                        // what to show after a delete.
                        if (response.getCode().equals("000"))
                        {
                            view.getDeleteRes();
                        } else
                        {
                            view.onFaild(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void sendAgain(RequestBody params)
    {
        // Submits the lease again through leaseAddAgain. The result goes only to getSendRes or
        // onFaild.
        ApiRetrofit.getInstance(context).getGccApiServer().leaseAddAgain(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        sendDisposable = d;
                    }

                    @Override
                    public void onNext(Object value)
                    {
                        handleResponse((BaseResultModel) value);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        sendDisposable.dispose();
                    }

                    @Override
                    public void onComplete()
                    {
                        sendDisposable.dispose();
                    }

                    public void handleResponse(BaseResultModel response)
                    {
                        LogUtil.v("aria", "请求成功!");
                        if (response.getCode().equals("000"))
                        {
                            view.getSendRes();
                        } else
                        {
                            view.onFaild(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void bid(RequestBody params)
    {
        // Places a bid. The success and failure handling is the same as for the other action
        // requests.
        ApiRetrofit.getInstance(context).getGccApiServer().leaseBid(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        bidDisposable = d;
                    }

                    @Override
                    public void onNext(Object value)
                    {
                        handleResponse((BaseResultModel) value);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        bidDisposable.dispose();
                    }

                    @Override
                    public void onComplete()
                    {
                        bidDisposable.dispose();
                    }

                    public void handleResponse(BaseResultModel response)
                    {
                        LogUtil.v("aria", "请求成功!");
                        if (response.getCode().equals("000"))
                        {
                            view.getBidRes();
                        } else
                        {
                            view.onFaild(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void bidConfirm(RequestBody params)
    {
        // Confirms a bid. The result goes to getBidConfirmRes on "000".
        ApiRetrofit.getInstance(context).getGccApiServer().leaseBidConfirm(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        bidConfirmDisposable = d;
                    }

                    @Override
                    public void onNext(Object value)
                    {
                        handleResponse((BaseResultModel) value);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        bidConfirmDisposable.dispose();
                    }

                    @Override
                    public void onComplete()
                    {
                        bidConfirmDisposable.dispose();
                    }

                    public void handleResponse(BaseResultModel response)
                    {
                        LogUtil.v("aria", "请求成功!");
                        if (response.getCode().equals("000"))
                        {
                            view.getBidConfirmRes();
                        } else
                        {
                            view.onFaild(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getBidList(RequestBody params)
    {
        // Fetches the bids for a lease. Unlike the action requests, this one reads the payload,
        // typed as a list of RentModel.
        ApiRetrofit.getInstance(context).getGccApiServer().leaseBidList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        bidListDisposable = d;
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
                        bidListDisposable.dispose();
                    }

                    @Override
                    public void onComplete()
                    {
                        bidListDisposable.dispose();
                    }

                    public void handleResponse(BaseResultModel<List<RentModel>> response)
                    {
                        LogUtil.v("aria", "请求成功!");
                        if (response.getCode().equals("000"))
                        {
                            // The list is passed on as is. Unlike getData, there is no null check,
                            // so getListData must accept a null payload.
                            view.getListData(response.getResponse());
                        } else
                        {
                            view.onFaild(response.getMsg());
                        }
                    }
                });
    }
}
