/*
 * Runs two paged searches: experts through listExpertByFilter and answers through answerlist.
 * ExportPresenter.getList and MyQandAPresenter.getAList use the same endpoints. Each method
 * subscribes on the io scheduler, observes on the Android main thread, and uses its own anonymous
 * Observer with a private disposable, so the two searches share no state. A code of "000" delivers
 * the list with the caller's isLoadMore to getEData or getAData. Any other code shows a toast, and
 * errors call onFaild.
 */
package com.garvoro.dd.answer.Presenter;

import android.content.Context;

import com.garvoro.dd.answer.Contract.SearchContract;
import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Service.AnswerRetrofit;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class SearchPresenter implements SearchContract.IRsPresenter {
    private Context context;
    private SearchContract.IRsView view;
    public SearchPresenter(Context context, SearchContract.IRsView view){
        this.context = context;
        this.view = view;
    }
    /**
     * isLoadMore is final so the observer can return it to getEData and LoadComplete.
     */
    @Override
    public void getEList(RequestBody body,final boolean isLoadMore) {
        AnswerRetrofit answerRetrofit = AnswerRetrofit.getInstance(context);
        // The request body passes through untouched, so the caller builds the filter content.
        answerRetrofit.getServer().listExpertByFilter(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // This is assigned in onSubscribe, which RxJava calls first, and disposed from
                    // whichever terminal callback arrives.
                    private Disposable own;

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResultModel<List<ExportModel>>)value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        own =d;
                    }

                    public void handleResult(BaseResultModel<List<ExportModel>> model){
                        LogUtil.v("aria", "请求成功!");
                        if(model.getCode().equals("000")){
                            // isLoadMore comes back exactly as the caller passed it, alongside the
                            // expert list.
                            view.getEData(model.getData(),isLoadMore) ;
                        }else{
                            //异常码及展示
                            CommonUtil.showToast(context,model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // This runs on normal completion only. A toast for a non-"000" code is
                        // still followed by this call, but an error is not.
                        view.LoadComplete(isLoadMore);
                        own.dispose();

                    }
                });
    }

    @Override
    public void getAList(RequestBody body,final boolean isLoadMore) {
        AnswerRetrofit answerRetrofit = AnswerRetrofit.getInstance(context);
        // This follows the same flow as getEList, with AnswerModel results delivered through
        // getAData.
        answerRetrofit.getServer().answerlist(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // Like the field in getEList, this is private to the observer, so an expert
                    // search and an answer search can overlap safely without disposing each
                    // other's subscription.
                    private Disposable own;

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResultModel<List<AnswerModel>>)value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        own =d;
                    }

                    public void handleResult(BaseResultModel<List<AnswerModel>> model){
                        LogUtil.v("aria", "请求成功!");
                        if(model.getCode().equals("000")){
                            view.getAData(model.getData(),isLoadMore) ;
                        }else{
                            //异常码及展示
                            CommonUtil.showToast(context,model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // This is the same LoadComplete that getEList uses, and only the
                        // isLoadMore value comes back with it.
                        view.LoadComplete(isLoadMore);
                        own.dispose();

                    }
                });
    }
}
