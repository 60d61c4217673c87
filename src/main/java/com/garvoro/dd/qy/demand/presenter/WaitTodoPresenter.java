/*
 * Sends requests for the to-do, approval and company screens, and passes each result to the view
 * this presenter holds. Each public method takes a ready-made RequestBody and calls one endpoint
 * on ApiRetrofit's server interface. The network call runs on the io scheduler, and the result is
 * observed on the Android main thread. An anonymous raw Observer casts the emitted object to the
 * expected BaseResultModel type and hands it to a local handleResult. That method shows a toast
 * for code "100" and otherwise calls one view method; errors are only logged. The only shared
 * state is the context and view set in the constructor, and onSubscribe ignores the Disposable, so
 * no request is kept for cancelling.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.WaitTodoContract;
import com.garvoro.dd.qy.demand.model.CompanyModel;
import com.garvoro.dd.qy.demand.model.WaitTodoModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WaitTodoPresenter implements WaitTodoContract.WaitTodoPresenter {

    /**
     * Used on every call to look up the ApiRetrofit instance.
     */
    private Context context;
    /**
     * Receives each non-failure result, always on the main thread because every chain ends with
     * observeOn(AndroidSchedulers.mainThread()).
     */
    private WaitTodoContract.WaitTodoView view;

    public WaitTodoPresenter(Context context,WaitTodoContract.WaitTodoView view){
        this.context=context;
        this.view=view;
    }

    @Override
    public void noProcessCnt(RequestBody requestBody) {
        // subscribeOn(Schedulers.io()) keeps the request off the UI thread, and observeOn moves
        // onNext and onError back to it, so the view and ToastUtil calls below run on the main
        // thread.
        ApiRetrofit.getInstance(context).getServer().noProcessCnt(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<WaitTodoModel>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets no callback on a network or parse error; the exception
                        // text is only written to the log under the tag "error".
                        LogUtil.e("error","请求失败 "+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<WaitTodoModel> model){
                        // Putting the literal first means a null code goes to the else branch
                        // instead of throwing; "100" is the only code treated as failure, and
                        // every other value counts as success.
                        if("100".equals(model.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            // The whole response object is passed to showTag, with no empty check.
                            view.showTag(model.getResponse());
                        }
                    }
                });
    }

    /**
     * Loads a list and forwards refresh unchanged to showList, so the view decides whether to
     * replace or append.
     */
    @Override
    public void noCheckList(RequestBody requestBody, final boolean refresh) {
        ApiRetrofit.getInstance(context).getServer().noCheckList(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<List<WaitTodoModel>>)o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败" +e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<WaitTodoModel>> model){
                        if("100".equals(model.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            // An empty list calls showEmpty and skips showList, so refresh has no
                            // effect then; for example, 0 items gives showEmpty(), and 3 items
                            // gives showList(items, refresh).
                            if (model.getResponse().isEmpty()){
                                view.showEmpty();
                            }else{
                                view.showList(model.getResponse(),refresh);
                            }
                        }
                    }
                });

    }

    /**
     * Same flow as noCheckList, but it calls the noReadList endpoint.
     */
    @Override
    public void noReadList(RequestBody requestBody, final boolean refresh) {
        ApiRetrofit.getInstance(context).getServer().noReadList(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<List<WaitTodoModel>>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败" +e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<WaitTodoModel>> model){
                        if("100".equals(model.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            if(model.getResponse().isEmpty()){
                                view.showEmpty();
                            }else{
                                view.showList(model.getResponse(),refresh);
                            }

                        }
                    }
                });
    }

    /**
     * Calls the mySwList endpoint; isLoadMore fills the same second argument of showList that
     * refresh fills in the two loaders above.
     */
    @Override
    public void myApprovalList(RequestBody requestBody, final boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getServer().mySwList(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<List<WaitTodoModel>>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败" +e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<WaitTodoModel>> model){
                        if("100".equals(model.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            if (model.getResponse().isEmpty()){
                                view.showEmpty();
                            }else{
                                view.showList(model.getResponse(),isLoadMore);
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as the other list loaders: code "100" shows a toast, an empty list shows the empty
     * state, and anything else goes to showList with isLoadMore.
     */
    @Override
    public void swListByCompany(RequestBody requestBody, final boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getServer().swListByCompany(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<List<WaitTodoModel>>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败" +e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<WaitTodoModel>> model){
                        if("100".equals(model.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            if (model.getResponse().isEmpty()){
                                view.showEmpty();
                            }else{
                                view.showList(model.getResponse(),isLoadMore);
                            }
                        }
                    }
                });
    }

    /**
     * Unlike the list loaders there is no empty check, so an empty company list still reaches
     * showCompanyList.
     */
    @Override
    public void employeeListBySw(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().employeeListBySw(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<List<CompanyModel>>)o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败" +e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<CompanyModel>> model){
                        if("100".equals(model.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            view.showCompanyList(model.getResponse());
                        }
                    }
                });
    }

    /**
     * Reads a count-like value from the first CompanyModel of the response and shows it through
     * showMsg.
     */
    @Override
    public void swCntByCompany(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().swCntByCompany(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<List<CompanyModel>> )o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败" +e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<CompanyModel>> model){
                        if("100".equals(model.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            // An empty list produces no view call at all, so the view's previous
                            // message stays as it was.
                            if (!model.getResponse().isEmpty()){
                                // Only element 0 is read; for a response [A, B], showMsg receives
                                // A.getZs() and B is ignored.
                                view.showMsg(model.getResponse().get(0).getZs());
                            }
                        }
                    }
                });
    }
    /**
     * Calls the swDelete endpoint; apart from the code, the response is not read.
     */
    @Override
    public void delSw(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().swDelete(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Cast to the raw BaseResultModel because only getCode() is used.
                        handleResult((BaseResultModel)o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败" +e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel model){
                        if("100".equals(model.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            // Success is reported through showMsg with the fixed text "删除成功"
                            // (delete succeeded), the same view method swCntByCompany uses for its
                            // value.
                            view.showMsg("删除成功");
                        }
                    }
                });
    }
}
