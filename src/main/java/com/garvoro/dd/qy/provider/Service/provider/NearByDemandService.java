/*
 * Supplies nearby-order data outside any presenter. It offers a fixed sample list, plus static
 * methods that post a fixed order_status filter to the nearby-orders endpoint using the context
 * from MainApp. The network methods start an asynchronous subscription and return immediately, so
 * callers cannot get the order list through their return value. Their onError handlers are empty,
 * so a failed request produces no output.
 */
package com.garvoro.dd.qy.provider.Service.provider;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Model.provider.NearByDemandModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public class NearByDemandService {

    public static ArrayList<NearByDemandModel> getDatas(){

        // A new list is built on each call.
        ArrayList<NearByDemandModel> nearByDemandModelsArrayList = new ArrayList<>();
        NearByDemandModel nearByDemandModel= new NearByDemandModel("示例路充电桩设计项目",
                "￥ 9000","1999/08/01 12:30:33",
                "招标中",R.mipmap.ic_launcher,"设计预算",
                R.mipmap.ic_launcher,"示例企业",
                R.mipmap.ic_launcher,"示例市示例区示例路");
        // The same model object is added six times, so the list holds six references to one
        // instance; changing one entry changes every entry.
        for (int i =0;i<6;i++){
            nearByDemandModelsArrayList.add(nearByDemandModel);
        }
        return nearByDemandModelsArrayList;
    }

    /**
     * The orders arrive later on the main thread and are only printed there.
     */
    public static ArrayList<OrderDetailsModel> getNearByOrders(){

        // The statuses go as one list: {"order_status":["01","02","03","04"]}.
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_status", new String[]{"01", "02", "03", "04"});

        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse
                ("application/json; charset=utf-8"), json);
        // Uses the context returned by MainApp.getContext(), because these static methods receive
        // none.
        new ProviderApiUtil(MainApp.getContext()).getServer(ProviderApiService.class).getNearbyOrders(body).subscribeOn(Schedulers.io())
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
                    public void onError(Throwable e) { }
                    @Override
                    public void onComplete() { }

                    public void handleResult(ResultModel<ArrayList<OrderDetailsModel>> resultModel){
                        // Runs after getNearByOrders has already returned, so the printed orders
                        // never reach its caller.
                        for (OrderDetailsModel allOrders:resultModel.getResponse()) {
                            System.out.println(allOrders.toString());
                        }
                    }
                }
        );

        // Always null, because the result exists only inside handleResult, which runs later.
        return null;
    }

    /**
     * Sends the same four-status request and discards the result. The returned Call is always
     * null.
     */
    public static Call<String> getResponse(){
        // Builds the same four-status body as getNearByOrders.
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_status", new String[]{"01", "02", "03", "04"});

        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse
                ("application/json; charset=utf-8"), json);
        // The reply reaches handleResult, whose body is empty.
        new ProviderApiUtil(MainApp.getContext()).getServer(ProviderApiService.class).getNearbyOrders(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(Object o) { handleResult((ResultModel<ArrayList<OrderDetailsModel>>) o); }
                    @Override
                    public void onError(Throwable e) { }
                    @Override
                    public void onComplete() { }

                    public void handleResult(ResultModel<ArrayList<OrderDetailsModel>> resultModel){}

                }
        );
        return null;
    }

}
