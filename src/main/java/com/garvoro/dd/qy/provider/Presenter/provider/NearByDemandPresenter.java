/*
 * Loads nearby orders, the nearby tag groups, and the orders for one chosen tag, and pushes them
 * into a NearByDemand.MView. Each request builds a new ProviderApiUtil, runs on the io scheduler
 * and answers on the Android main thread. Order lists from getDatas and getTypeList both reach the
 * view through updateView, which calls success; tag lists go to setNearTag instead. Errors in
 * every request call fail with the throwable appended, then log it.
 */
package com.garvoro.dd.qy.provider.Presenter.provider;

import android.content.Context;

import com.google.gson.Gson;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Contract.provider.NearByDemand;
import com.garvoro.dd.qy.provider.Model.common.NearTagModel;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiService;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NearByDemandPresenter {
    private NearByDemand.MView nearByView;
    private Context context;
    private Map<String, Object> params = new HashMap<>();

    /**
     * The context is used for a new ProviderApiUtil on each request, and the view receives every
     * result.
     */
    public NearByDemandPresenter(Context context, NearByDemand.MView nearByView) {
        this.context= context;
        this.nearByView=nearByView;
    }
    /**
     * Shared sink for order lists: getDatas hands over every reply, while getTypeList hands over
     * only those whose code is not "100".
     */
    public void updateView(ResultModel response) {
        nearByView.success(response);
    }

    public NearByDemandPresenter setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * Takes a map and serialises it to JSON itself, whereas getTags and getTypeList expect the
     * caller to pass a RequestBody that is already built.
     */
    public void getDatas(Map<String, Object> params){
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse
                ("application/json;charset=utf-8"), json);
        new ProviderApiUtil(context).getServer(ProviderApiService.class).getNearbyOrders(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.print(d);
                    }
                    @Override
                    public void onNext(Object o) {
                        // The cast matches getNearbyOrders' declared
                        // ResultModel<ArrayList<OrderDetailsModel>>.
                        handleResult((ResultModel<ArrayList<OrderDetailsModel>>) o);
                    }
                    @Override
                    public void onError(Throwable e) {
                        nearByView.fail("请求失败"+e);
                        LogUtil.e("error",e+"");}
                    @Override
                    public void onComplete() {}
                    // Forwards every reply to updateView without checking its code, unlike getTags
                    // and getTypeList.
                    public void handleResult(ResultModel<ArrayList<OrderDetailsModel>> resultModel){
                        updateView(resultModel);
                    }
                }
        );
    }

    /**
     * The caller supplies a ready RequestBody. The reply is declared as List<NearTagModel>, not
     * ArrayList like the order endpoints.
     */
    public void getTags(RequestBody body){
        new ProviderApiUtil(context).getServer(ProviderApiService.class).getNearTagList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(Object o) {
                        // The raw Observer yields Object, so the cast to the declared tag-list
                        // type is unchecked.
                        handleResult((ResultModel<List<NearTagModel>>) o);
                    }
                    @Override
                    public void onError(Throwable e) {
                        nearByView.fail("请求失败"+e);
                        LogUtil.e("error",e+"");}
                    @Override
                    public void onComplete() {}

                    public void handleResult(ResultModel<List<NearTagModel>> resultModel){
                        // A code equal to "100" sends a fixed failure message to the view; any
                        // other code passes the response list to setNearTag. Because equals is
                        // called on the code, a null code throws NullPointerException.
                        if (resultModel.getCode().equals("100")){
                            nearByView.fail("操作失败");
                        }else {
                            nearByView.setNearTag(resultModel.getResponse());
                        }
                    }
                }
        );

    }

    /**
     * 点击标签后请求数据
     * @param body
     */
    public void getTypeList(RequestBody body){
        // Posts the caller's body to the per-tag endpoint, with the same threading as the other
        // requests.
        new ProviderApiUtil(context).getServer(ProviderApiService.class).getNearByType(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultModel<ArrayList<OrderDetailsModel>>) o);
                    }
                    @Override
                    public void onError(Throwable e) {
                        nearByView.fail("请求失败"+e);
                        LogUtil.e("error",e+"");}
                    @Override
                    public void onComplete() {}

                    public void handleResult(ResultModel<ArrayList<OrderDetailsModel>> resultModel){
                        // Same rule as getTags: "100" becomes a fixed failure message, and any
                        // other code goes to updateView and so to success.
                        if (resultModel.getCode().equals("100")){
                            nearByView.fail("操作失败");
                        }else {
                            updateView(resultModel);
                        }
                    }
                }
        );
    }

    public void getCache(){
        //缓存
    }

    public void setCache(){
        //缓存
    }
}
