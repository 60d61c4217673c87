/*
 * Drives a post detail screen with three independent Retrofit calls: getBarInfo loads the post
 * through getBarDetail, getCommentList loads its comments and sendComment posts a new one. Each
 * call subscribes on the io scheduler and is observed on the main thread. Its handler treats only
 * code "000" as success. Other codes show the server msg as a toast, transport errors call
 * view.onFaild, and successful payloads go to the matching view callback. No state is kept besides
 * context and view.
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

public class BarDetailPresenter implements CircleBarCotract.IBarPresenter{
    private Context context;
    private CircleBarCotract.IBarView view;
    /**
     * context is used for ApiRetrofit and toasts; view receives every result.
     */
    public BarDetailPresenter(Context context, CircleBarCotract.IBarView view){
        this.context = context;
        this.view = view;
    }
    /**
     * 获取一条数据
     * @param body
     */
    @Override
    public void getBarInfo(RequestBody body) {
        // The caller builds the request body; it goes to getBarDetail unchanged.
        Observable<BaseResultModel<CircleBarModel>> observable = ApiRetrofit.getInstance(context).getServer().getBarDetail(body);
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
                        // Network or response-conversion errors reach here, not the code check, so
                        // the view sees onFaild rather than a toast.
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
                        // isLoadMore is carried through untouched so the view knows which load
                        // this result answers.
                        handleCommentListResponse(value,isLoadMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after a normal onNext; an error ends the stream in onError, so
                        // LoadComplete is not called for a failed load.
                        view.LoadComplete(isLoadMore);
                    }
                });
    }



    @Override
    public void sendComment(RequestBody body) {
        // The created comment comes back through the view's sendRes once the handler's checks
        // pass.
        Observable<BaseResultModel<CommentModel>> observable = ApiRetrofit.getInstance(context).getServer().sendComment(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<CommentModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(BaseResultModel<CommentModel> commentModelBaseResultModel) {
                        handleSendCommentResponse(commentModelBaseResultModel);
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
        // A non-"000" code shows the server msg; the view gets no failure callback in that case.
        if (!value.getCode().equals("000")){
            CommonUtil.showToast(context,value.getMsg());
        }else{
            if (value.getResponse() != null){
                // The view gets the comment as returned by the server, and only when one is
                // present.
                view.sendRes(value.getResponse());
            }else{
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
            // Unlike the other handlers, the list is passed even when the response is null, so
            // getCommentRes has to accept null.
            view.getCommentRes(value.getResponse(),isLoadMore);
        }
    }


    private void handleBarResponse(BaseResultModel<CircleBarModel> value) {
        LogUtil.v("aria","请求成功!");
        if (!value.getCode().equals("000")){
            CommonUtil.showToast(context,value.getMsg());
        }else{
            // A success code with an empty response only logs; onSuccessful is not called and the
            // view gets no callback.
            if (value.getResponse() != null){
                view.onSuccessful(value.getResponse());
            }else{
                LogUtil.v("aria","当前数据为空");
            }
        }
    }
}
