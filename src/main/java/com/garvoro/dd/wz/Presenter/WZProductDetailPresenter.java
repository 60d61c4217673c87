/*
 * Presenter for a product detail screen. It makes three independent requests, for the product, its
 * comment list and its SKU info, each subscribed on the io scheduler and observed on the main
 * thread, with results delivered to the WZProductDetailView. The calls share no state, so they can
 * be issued in any order. Each path handles results differently: the product and comment paths
 * require code "000", while the SKU path treats every code except "100" as success. Only the
 * product path keeps its Disposable and disposes it at the end.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;
import android.util.Log;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.wz.Contract.WZProductDetailContract;
import com.garvoro.dd.wz.Model.SkuModel;
import com.garvoro.dd.wz.Model.WZCommentModel;
import com.garvoro.dd.wz.Model.WZProductsModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WZProductDetailPresenter implements WZProductDetailContract.WZProductDetailPresenter{
    private Context context;
    private WZProductDetailContract.WZProductDetailView view;
    /**
     * Written only by getProductDetail's onSubscribe and disposed in that observer's onError or
     * onComplete.
     */
    private Disposable productDetailDisposable;

    public WZProductDetailPresenter(Context context, WZProductDetailContract.WZProductDetailView view){
        this.context = context;
        this.view  = view;
    }

    @Override
    public void getProductDetail(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().getWZProductDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<WZProductsModel>>() {
                    @Override
                    public void onNext(BaseResultModel<WZProductsModel> wzProductsModelBaseResultModel) {
                        handleModel(wzProductsModelBaseResultModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        productDetailDisposable = d;
                    }

                    public void handleModel(BaseResultModel<WZProductsModel> wzProductsModelBaseResultModel){
                        if(wzProductsModelBaseResultModel.getCode().equals("000")){
                            // Logs the whole product via toString at error level under the
                            // WZProductsModel tag before passing it to the view.
                            Log.e("WZProductsModel",wzProductsModelBaseResultModel.getResponse().toString());
                            view.getWZProductDetail(wzProductsModelBaseResultModel.getResponse());
                        }else{
                            CommonUtil.showToast(context, wzProductsModelBaseResultModel.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // The product path informs the view of transport failures, whereas
                        // getSkuInfo only shows a toast.
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        productDetailDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        productDetailDisposable.dispose();
                    }
                });




    }

    @Override
    public void getCommentDetail(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().getWZCommentList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<WZCommentModel>>>() {
                    @Override
                    public void onNext(BaseResultModel<List<WZCommentModel>> listBaseResultModel) {
                        handleModel(listBaseResultModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    public void handleModel(BaseResultModel<List<WZCommentModel>> listBaseResultModel){
                        if(listBaseResultModel.getCode().equals("000")){
                            Log.e("WZCommentsModel",listBaseResultModel.getResponse().toString());
                            view.getWZCommentDetail(listBaseResultModel.getResponse());
                        }else{
                            CommonUtil.showToast(context, listBaseResultModel.getMsg());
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

    @Override
    public void getSkuInfo(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().getSkuInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<SkuModel>>() {
                    @Override
                    public void onNext(BaseResultModel<SkuModel> modelBaseResultModel) {
                        handleModel(modelBaseResultModel);
                    }
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    public void handleModel(BaseResultModel<SkuModel> modelBaseResultModel){
                        // The check is inverted compared with the other methods: "100" is the only
                        // failure code. For example, "000" or "200" hands getResponse to the view.
                        // Because the constant is the receiver of equals, a null code also goes to
                        // the view rather than throwing.
                        if("100".equals(modelBaseResultModel.getCode())){
                            ToastUtil.tip("操作失败");
                        }else {
                            view.getSkuInfo(modelBaseResultModel.getResponse());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors are toasted and logged through ToastUtil and LogUtil rather than
                        // view.onFaild, so the view itself is not told that the request failed.
                        ToastUtil.tip("请求失败！");
                        LogUtil.e("error","请求失败 "+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
