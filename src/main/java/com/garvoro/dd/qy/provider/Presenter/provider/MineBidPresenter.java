/*
 * Sends the caller's parameter map as a JSON POST to the bid-list endpoint and passes the outcome
 * to a MineBid.MView. The request is subscribed on the io scheduler and observed on the Android
 * main thread, so the view's success and fail run on the UI thread. Each getData call builds its
 * own ProviderApiUtil and subscription, and nothing is kept between calls.
 */
package com.garvoro.dd.qy.provider.Presenter.provider;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Contract.provider.MineBid;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiService;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for the "my bids" list: it posts the params as JSON and hands whatever the server
 * returns to the view, or a failed request to the view's fail.
 */
public class MineBidPresenter {
    private MineBid.MView mineView;
    private Context context;

    /**
     * Keeps the context for building a ProviderApiUtil on each request, and the view for every
     * callback.
     */
    public MineBidPresenter(Context context, MineBid.MView mineView){
        this.context=context;
        this.mineView=mineView;
    }

    /**
     * Gson turns the map's entries into top-level JSON fields. For example, a map holding page=1
     * becomes the body {"page":1}.
     */
    public void getData(Map<String, Object> params){
        Log.e("mine---------params:",params.toString());
        if(params!=null) {
            Gson gson = new Gson();
            String json = gson.toJson(params);
            System.out.println("------------------------------------:" + json);
            LogUtil.e("json",json);
            // The explicit media type marks the body as UTF-8 JSON for the server.
            RequestBody body = RequestBody.create(MediaType.parse
                    ("application/json;charset=utf-8"), json);
            new ProviderApiUtil(context).getServer(ProviderApiService.class).getMineBid(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            System.out.print(d);
                        }
                        @Override
                        public void onNext(Object o) {
                            // The raw Observer receives the reply as Object. This cast relies on
                            // getMineBid declaring ResultModel<ArrayList<OrderDetailsModel>> as
                            // its element type.
                            handleResult((ResultModel<ArrayList<OrderDetailsModel>>) o);
                        }
                        @Override
                        public void onError(Throwable e) {mineView.fail("请求失败" + e);}
                        @Override
                        public void onComplete() {}

                        public void handleResult(ResultModel<ArrayList<OrderDetailsModel>> resultModel){
                            Log.e("resultModel",resultModel.toString());
                            // Passes the whole ResultModel on without looking at its code, unlike
                            // the tag and type handlers in the nearby presenter.
                            mineView.success(resultModel);
                        }
                    }
            );
        }
    }
}
