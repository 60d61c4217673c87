/*
 * Serves the same detail-screen contract as BarDetailPresenter, but getBarInfo loads its record
 * through getJobDetail, still as a CircleBarModel. Comments are loaded and sent through the
 * server's getCommentList and sendComment. Every call subscribes on the io scheduler and observes
 * on the main thread. Its handler accepts only code "000" and shows the server msg in a toast on
 * other codes. Transport errors go to view.onFaild, and successful payloads go to the matching
 * view callback.
 */
package com.garvoro.dd.circle.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.circle.Contract.CircleBarCotract;
import com.garvoro.dd.circle.Model.CircleBarModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class JobDetailPresenter implements CircleBarCotract.IBarPresenter {
    private Context context;
    private CircleBarCotract.IBarView view;
    /**
     * context is used for ApiRetrofit and toasts; view receives every result.
     */
    public JobDetailPresenter(Context context, CircleBarCotract.IBarView view){
        this.context = context;
        this.view = view;
    }
    /**
     * 获取一条数据
     * @param body
     */
    @Override
    public void getBarInfo(RequestBody body) {
        // The body goes to getJobDetail unchanged; the response type is the same CircleBarModel
        // the post detail uses.
        Observable<BaseResultModel<CircleBarModel>> observable = ApiRetrofit.getInstance(context).getServer().getJobDetail(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<CircleBarModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<CircleBarModel> model) {
                        handleBarResponse(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and response-conversion errors land here and give onFaild;
                        // server error codes go through the handler instead.
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取评论列表
     * @param body
     * @param isLoadMore
     */
    @Override
    public void getCommentList(RequestBody body, final boolean isLoadMore) {
        Observable<BaseResultModel<List<CommentModel>>> observable = ApiRetrofit.getInstance(context).getServer().getCommentList(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<CommentModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseResultModel<List<CommentModel>> value) {
                        // isLoadMore passes straight through so the view knows which load the list
                        // belongs to.
                        handleCommentListResponse(value,isLoadMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after a normal result, so a failed load skips LoadComplete.
                        view.LoadComplete(isLoadMore);
                    }
                });
    }

    @Override
    public void sendComment(RequestBody body) {
        Observable<BaseResultModel<CommentModel>> observable = ApiRetrofit.getInstance(context).getServer().sendComment(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<CommentModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<CommentModel> value) {
                        // The created comment reaches the view only through the checks in
                        // handleSendCommentResponse.
                        handleSendCommentResponse(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 发送评论成功回馈
     * @param value
     */
    private void handleSendCommentResponse(BaseResultModel<CommentModel> value) {
        LogUtil.v("aria","请求成功!");
        // Any code other than "000" shows the msg as a toast and calls nothing on the view.
        if (!value.getCode().equals("000")){
            CommonUtil.showToast(context,value.getMsg());
        }else{
            if (value.getResponse() != null){
                view.sendRes(value.getResponse());
            }else{
                // With a success code but no body, only a log line is written; sendRes is not
                // called.
                LogUtil.v("aria","当前数据为空");
            }
        }
    }

    /**
     * 查询评论列表 回馈
     * @param value
     * @param isLoadMore
     */
    private void handleCommentListResponse(BaseResultModel<List<CommentModel>> value, boolean isLoadMore) {
        LogUtil.v("aria","请求成功!");
        if (!value.getCode().equals("000")){
            CommonUtil.showToast(context,value.getMsg());
        }else{
            // The list may be null here, since only the code is checked before getCommentRes.
            view.getCommentRes(value.getResponse(),isLoadMore);
        }
    }


    private void handleBarResponse(BaseResultModel<CircleBarModel> value) {
        LogUtil.v("aria","请求成功!");
        // Same rule as the comment handlers: only "000" is success, and other codes surface as a
        // toast.
        if (!value.getCode().equals("000")){
            CommonUtil.showToast(context,value.getMsg());
        }else{
            if (value.getResponse() != null){
                view.onSuccessful(value.getResponse());
            }else{
                // An empty response is only logged, so onSuccessful is skipped and the view hears
                // nothing.
                LogUtil.v("aria","当前数据为空");
            }
        }
    }
}
