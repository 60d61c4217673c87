/*
 * Requests a category list and routes the result to one of two view methods depending on what the
 * first item looks like. The call runs on the io scheduler with callbacks on the main thread;
 * errors are only logged, and the Disposable is neither kept nor disposed here, so the stream ends
 * on its own.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Contract.WZCategoryListContract;
import com.garvoro.dd.wz.Model.WZCategoryModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WZCategoryListPresenter implements WZCategoryListContract.WZCategoryListPresenter {

    private Context context;
    private WZCategoryListContract.WZCategoryListView view;

    public WZCategoryListPresenter(Context context, WZCategoryListContract.WZCategoryListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getWZCategoryList(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().getWZCategoryList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleCategoryResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * An empty response goes to showView. Otherwise the first item's parentid decides whether the
     * whole list goes to showList or showView.
     */
    private void handleCategoryResult(BaseResultModel<List<WZCategoryModel>> baseResultModel) {
        // Putting the literal first means a null code takes the toast branch instead of throwing.
        if ("000".equals(baseResultModel.getCode())) {
            // Calling size() here requires a 000 reply to carry a non-null list.
            LogUtil.e("size", baseResultModel.getResponse().size() + "");
            // Only the first item is inspected: a list whose first item has an empty parentid goes
            // wholly to showList even if later items have parents, while a first item with
            // parentid 7 or null goes to showView, since an empty string never equals null.
            List<WZCategoryModel> categoryList;
            // 第一项没有父分类时为顶层分类列表
            if (!baseResultModel.getResponse().isEmpty()
                    && "".equals(baseResultModel.getResponse().get(0).getParentid())) {
                categoryList = baseResultModel.getResponse();
                view.showList(categoryList);
            } else {
                categoryList = baseResultModel.getResponse();
                view.showView(categoryList);
            }
        } else {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        }
    }
}
