/*
 * Sends product-list requests through ApiRetrofit and passes the results to a WZProductView. Each
 * public method either takes a RequestBody the caller already built or turns a HashMap into a JSON
 * body with Gson. It then subscribes a new anonymous Observer that runs the call on the io
 * scheduler and handles it on the Android main thread. Most methods follow one path: a response
 * code of "000" sends the list and the isLoadMore flag to the view, other codes show the server
 * message, errors call onFaild, and a normal finish calls LoadComplete. getAttriButyType differs:
 * it uses another server, another result model and no error or completion handling.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Contract.WZProductListContract;
import com.garvoro.dd.wz.Model.WZProductAttributeModel;
import com.garvoro.dd.wz.Model.WZProductListFilterModel;
import com.garvoro.dd.wz.Model.WZProductsModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/***
 *
 * 功能描述：产品列表P层
 */

public class WZProductListPresenter implements WZProductListContract.WZProductListPresenter {
    private Context context;//context，网络请求用
    private WZProductListContract.WZProductView view;//view层，回传给UI的必要参数

    //构造函数，导入必要的属性
    public WZProductListPresenter (Context context, WZProductListContract.WZProductView view) {
        // Both fields are set once here and read by every Observer created below, so the view
        // passed in receives the callbacks of all requests this presenter starts.
        this.context=context;
        this.view=view;
    }

    /**
     * Loads a product list from a prepared request body. isLoadMore is passed through unchanged to
     * getWZProductResult and LoadComplete so the view can tell a refresh from a further page.
     */
    @Override
    public void getWZProductList(RequestBody body, final boolean isLoadMore) {
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread.
        // observeOn(AndroidSchedulers.mainThread()) delivers every callback below on the UI
        // thread, so the view and toast calls need no thread switch of their own.
        ApiRetrofit.getInstance(context).getServer().getWZProductList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            private Disposable subscription;//本次请求自己的subscription

            @Override
            public void onSubscribe(Disposable d) {
                // RxJava calls onSubscribe before any other callback, so subscription is already
                // set when onError or onComplete dispose it.
                subscription=d;
            }

            @Override
            public void onNext(Object baseResultModel) {
                // At runtime the cast checks only the raw BaseResultModel type; the List element
                // type is erased, so a mismatch would show up only when the view reads the items.
                handleResult((BaseResultModel<List<WZProductsModel>>)baseResultModel);
            }

            void handleResult (BaseResultModel<List<WZProductsModel>> resultModel) {
                // Only "000" counts as success. Any other code, for example "001", shows getMsg()
                // in a toast and skips getWZProductResult, yet the stream still finishes through
                // onComplete, so LoadComplete is called for that request as well.
                if (resultModel.getCode().equals("000")){
                    view.getWZProductResult(resultModel.getResponse(),isLoadMore);
                }else {
                    CommonUtil.showToast(context,resultModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // An RxJava stream ends with either onError or onComplete, not both, so a failed
                // request reports the fixed message through onFaild and never reaches
                // LoadComplete; the view must treat onFaild as the end of that load.
                view.onFaild("请求失败");
                LogUtil.v("aria",e.toString());
                // This disposes this request's own Disposable, held in the observer's field.
                subscription.dispose();
            }

            @Override
            public void onComplete() {
                // Called after onNext on a normal finish, whatever code the response carried, with
                // the same isLoadMore the caller passed in.
                view.LoadComplete(isLoadMore);
                subscription.dispose();

            }
        });
    }

    /**
     * Same flow as getWZProductList but on the shop product endpoint: the body comes from the
     * caller, "000" goes to getWZProductResult, other codes to a toast, errors to onFaild and a
     * normal finish to LoadComplete.
     */
    @Override
    public void getWZShopProductList(RequestBody body, final boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getServer().getWZShopProductList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            private Disposable subscription;//本次请求自己的subscription

            @Override
            public void onSubscribe(Disposable d) {
                subscription=d;
            }

            @Override
            public void onNext(Object baseResultModel) {
                handleResult((BaseResultModel<List<WZProductsModel>>)baseResultModel);
            }

            void handleResult (BaseResultModel<List<WZProductsModel>> resultModel) {
                if (resultModel.getCode().equals("000")){
                    view.getWZProductResult(resultModel.getResponse(),isLoadMore);
                }else {
                    CommonUtil.showToast(context,resultModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria",e.toString());
                subscription.dispose();
            }

            @Override
            public void onComplete() {
                view.LoadComplete(isLoadMore);
                subscription.dispose();

            }
        });
    }

    /**
     * Unlike the two methods above, this builds the request body itself from the map. The map's
     * entries become the top-level fields of a JSON object posted to the all-review-products
     * endpoint.
     */
    @Override
    public void getWZAllReviewProducts(HashMap<String, Object> map, final boolean isLoadMore) {
        // Gson writes each map entry as a JSON field with the value's own type. A map with key "k"
        // holding Integer 2 and key "s" holding the String "x" becomes {"k":2,"s":"x"}.
        String json=new Gson().toJson(map);
        // The exact JSON sent is logged under the tag productListPostBody before the request is
        // made.
        LogUtil.i("productListPostBody",json);
        // The body is declared as UTF-8 JSON, matching the string Gson produced.
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        ApiRetrofit.getInstance(context).getServer().getWZAllReviewProducts(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            private Disposable subscription;//本次请求自己的subscription

            @Override
            public void onSubscribe(Disposable d) {
                subscription=d;
            }

            @Override
            public void onNext(Object baseResultModel) {
                handleResult((BaseResultModel<List<WZProductsModel>>)baseResultModel);
            }

            void handleResult (BaseResultModel<List<WZProductsModel>> resultModel) {
                if (resultModel.getCode().equals("000")){
                    view.getWZProductResult(resultModel.getResponse(),isLoadMore);
                }else {
                    CommonUtil.showToast(context,resultModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria",e.toString());
                subscription.dispose();
            }

            @Override
            public void onComplete() {
                view.LoadComplete(isLoadMore);
                subscription.dispose();

            }
        });
    }

    /**
     * Same map-to-JSON build as getWZAllReviewProducts, posted to the distance-sorted product
     * endpoint. The result handling is identical: the list goes to getWZProductResult on "000",
     * otherwise to a toast.
     */
    @Override
    public void getProductsListByDistance(HashMap<String, Object> map, final boolean isLoadMore) {
        String json=new Gson().toJson(map);
        LogUtil.i("productListPostBody",json);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        ApiRetrofit.getInstance(context).getServer().getWZDistanceProducts(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            private Disposable subscription;//本次请求自己的subscription

            @Override
            public void onSubscribe(Disposable d) {
                subscription=d;
            }

            @Override
            public void onNext(Object baseResultModel) {
                handleResult((BaseResultModel<List<WZProductsModel>>)baseResultModel);
            }

            void handleResult (BaseResultModel<List<WZProductsModel>> resultModel) {
                if (resultModel.getCode().equals("000")){
                    view.getWZProductResult(resultModel.getResponse(),isLoadMore);
                }else {
                    CommonUtil.showToast(context,resultModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria",e.toString());
                subscription.dispose();
            }

            @Override
            public void onComplete() {
                view.LoadComplete(isLoadMore);
                subscription.dispose();

            }
        });
    }

    /**
     * Same map-to-JSON build and result handling, posted to the price-sorted product endpoint.
     */
    @Override
    public void getWZProductsByPrice(HashMap<String, Object> map, final boolean isLoadMore) {
        String json=new Gson().toJson(map);
        LogUtil.i("productListPostBody",json);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        ApiRetrofit.getInstance(context).getServer().getWZProductsByPrice(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            private Disposable subscription;//本次请求自己的subscription

            @Override
            public void onSubscribe(Disposable d) {
                subscription=d;
            }

            @Override
            public void onNext(Object baseResultModel) {
                handleResult((BaseResultModel<List<WZProductsModel>>)baseResultModel);
            }

            void handleResult (BaseResultModel<List<WZProductsModel>> resultModel) {
                if (resultModel.getCode().equals("000")){
                    view.getWZProductResult(resultModel.getResponse(),isLoadMore);
                }else {
                    CommonUtil.showToast(context,resultModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria",e.toString());
                subscription.dispose();
            }

            @Override
            public void onComplete() {
                view.LoadComplete(isLoadMore);
                subscription.dispose();

            }
        });
    }

    /**
     * Same map-to-JSON build and result handling, posted to the sales-count-sorted product
     * endpoint.
     */
    @Override
    public void getWZProductsBySellNum(HashMap<String, Object> map, final boolean isLoadMore) {
        String json=new Gson().toJson(map);
        LogUtil.i("productListPostBody",json);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        ApiRetrofit.getInstance(context).getServer().getWZProductsBySellNum(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            private Disposable subscription;//本次请求自己的subscription

            @Override
            public void onSubscribe(Disposable d) {
                subscription=d;
            }

            @Override
            public void onNext(Object baseResultModel) {
                handleResult((BaseResultModel<List<WZProductsModel>>)baseResultModel);
            }

            void handleResult (BaseResultModel<List<WZProductsModel>> resultModel) {
                if (resultModel.getCode().equals("000")){
                    view.getWZProductResult(resultModel.getResponse(),isLoadMore);
                }else {
                    CommonUtil.showToast(context,resultModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria",e.toString());
                subscription.dispose();
            }

            @Override
            public void onComplete() {
                view.LoadComplete(isLoadMore);
                subscription.dispose();

            }
        });
    }

    /**
     * The map here is typed String to String, so Gson writes every value as a JSON string. A value
     * "2" is sent as "2" in quotes, not as the number 2.
     */
    @Override
    public void getWZProductsBySearch(HashMap<String, String> map, final boolean isLoadMore) {
        // The search body is logged under the same productListPostBody tag as the sorted lists, so
        // log lines from the different list requests share one tag.
        String json=new Gson().toJson(map);
        LogUtil.i("productListPostBody",json);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        ApiRetrofit.getInstance(context).getServer().getWZProductsBySearch(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            private Disposable subscription;//本次请求自己的subscription

            @Override
            public void onSubscribe(Disposable d) {
                subscription=d;
            }

            @Override
            public void onNext(Object baseResultModel) {
                handleResult((BaseResultModel<List<WZProductsModel>>)baseResultModel);
            }

            void handleResult (BaseResultModel<List<WZProductsModel>> resultModel) {
                if (resultModel.getCode().equals("000")){
                    view.getWZProductResult(resultModel.getResponse(),isLoadMore);
                }else {
                    CommonUtil.showToast(context,resultModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria",e.toString());
                subscription.dispose();
            }

            @Override
            public void onComplete() {
                view.LoadComplete(isLoadMore);
                subscription.dispose();

            }
        });
    }

    /**
     * Differs from the other list requests in how it reports problems. A non-"000" code goes to
     * view.onFaild with the server message instead of a toast, and the JSON body is logged at
     * error level under the tag json.
     */
    @Override
    public void getWZProductsByConditions(HashMap<String, String> map, final boolean isLoadMore) {
        String json=new Gson().toJson(map);
        LogUtil.e("json",json);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
       ApiRetrofit.getInstance(context).getServer().getWZProductsByConditions(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
           private Disposable own;

           @Override
           public void onSubscribe(Disposable d) {
               own=d;
           }

           @Override
           public void onNext(Object baseResultModel) {
               handleResult((BaseResultModel<List<WZProductsModel>>)baseResultModel);
           }

           void handleResult (BaseResultModel<List<WZProductsModel>> resultModel) {
               if (resultModel.getCode().equals("000")){
                   view.getWZProductResult(resultModel.getResponse(),isLoadMore);
               }else {
                   // The view receives the server's own message here, so the screen that uses this
                   // request handles both server refusals and network failures through onFaild.
                   view.onFaild(resultModel.getMsg());
               }
           }

           @Override
           public void onError(Throwable e) {
               // String concatenation appends the Throwable's toString(), so the view gets "请求失败"
               // followed by the exception class and message rather than the fixed text alone.
               view.onFaild("请求失败"+e);
               LogUtil.e("error",e.toString());
               own.dispose();
           }

           @Override
           public void onComplete() {
               view.LoadComplete(isLoadMore);
               own.dispose();

           }
       });
    }

    /**
     * Returns filter models rather than products. Success goes to getWZProductFilter; completion
     * still calls LoadComplete with isLoadMore.
     */
    @Override
    public void getWZProductsFilters(HashMap<String, String> map, final boolean isLoadMore) {
        // Serialises a String-to-String map like the search request, but this JSON is logged at
        // error level under the tag json.
        String json=new Gson().toJson(map);
        LogUtil.e("json",json);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        ApiRetrofit.getInstance(context).getServer().getWZProductsFilters(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            private Disposable subscription;//本次请求自己的subscription

            @Override
            public void onSubscribe(Disposable d) {
                subscription=d;
            }

            @Override
            public void onNext(Object baseResultModel) {
                // The same erased-generics cast as the product requests, here to a list of
                // WZProductListFilterModel; the element type is not checked when the cast runs.
                handleResult((BaseResultModel<List<WZProductListFilterModel>>)baseResultModel);
            }

            void handleResult (BaseResultModel<List<WZProductListFilterModel>> resultModel) {
                if (resultModel.getCode().equals("000")){
                    // On "000" the filter list goes to getWZProductFilter with isLoadMore; other
                    // codes show getMsg() in a toast, and onComplete then still calls
                    // LoadComplete.
                    view.getWZProductFilter(resultModel.getResponse(),isLoadMore);
                }else {
                    CommonUtil.showToast(context,resultModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria",e.toString());
                subscription.dispose();
            }

            @Override
            public void onComplete() {
                view.LoadComplete(isLoadMore);
                subscription.dispose();

            }
        });
    }

    /**
     * Fetches product attributes from getWzApiServer rather than getServer, using the caller's
     * body unchanged. The response is read as the provider-side ResultModel, not BaseResultModel,
     * and no isLoadMore flag is involved.
     */
    @Override
    public void getAttriButyType(RequestBody body) {
        // The Disposable is not stored and not disposed here. Errors and completion produce no view callback.
        ApiRetrofit.getInstance(context).getWzApiServer().getAllAttribute(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }


                    @Override
                    public void onNext(Object resultModel) {
                        // The cast targets ArrayList rather than List, so at runtime the response
                        // object must be this ResultModel type; the element type is not checked by
                        // the cast.
                        handleResult((ResultModel<ArrayList<WZProductAttributeModel>>) resultModel);
                    }

                    void handleResult(ResultModel<ArrayList<WZProductAttributeModel>> resultModel) {

                        // The constant is on the left of equals, so a null code takes the
                        // non-success branch instead of throwing. Messages go to ToastUtil.tip,
                        // which takes no Context, unlike CommonUtil.showToast in the other
                        // requests.
                        if (!"000".equals(resultModel.getCode())) {
                            ToastUtil.tip(resultModel.getMsg());
                        } else {
                            // On success the response list is logged by size and handed to the
                            // view without an isLoadMore flag.
                            LogUtil.e("size", "" + resultModel.getResponse().size());
                            view.getMainFilter(resultModel.getResponse());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getWZProductList on the store products endpoint, with the body supplied by the
     * caller. The Disposable field is named own here, but it is used exactly as subscription is in
     * the other Observers.
     */
    @Override
    public void getStoreProductList(RequestBody body, final boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getServer().getStoreProducts(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            private Disposable own;

            @Override
            public void onSubscribe(Disposable d) {
                own=d;
            }

            @Override
            public void onNext(Object baseResultModel) {
                // The response is cast to a WZProductsModel list, so store products reach the view
                // through the same getWZProductResult callback as every other product list in this
                // presenter.
                handleResult((BaseResultModel<List<WZProductsModel>>)baseResultModel);
            }

            void handleResult (BaseResultModel<List<WZProductsModel>> resultModel) {
                if (resultModel.getCode().equals("000")){
                    view.getWZProductResult(resultModel.getResponse(),isLoadMore);
                }else {
                    // A non-"000" code here shows a toast, as in most requests, not the onFaild
                    // route that getWZProductsByConditions takes.
                    CommonUtil.showToast(context,resultModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild("请求失败");
                LogUtil.v("aria",e.toString());
                own.dispose();
            }

            @Override
            public void onComplete() {
                // The view receives the caller's isLoadMore once more, so it can end a refresh or
                // a page load as that flag says.
                view.LoadComplete(isLoadMore);
                own.dispose();

            }
        });
    }
}
