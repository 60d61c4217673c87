/*
 * Sends department and employee requests for a company and hands each answer to one method of the
 * view. Every public method follows the same path: the caller's RequestBody is forwarded unchanged
 * to the matching server call, the work runs on the io scheduler and results arrive on the Android
 * main thread. Each observer's handleResult treats the code "100" as failure and shows a toast;
 * any other code, null included, counts as success. Network errors are only logged, so the view is
 * not told about them. No subscription is kept, so a request cannot be cancelled from here.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.DeptManagerContract;
import com.garvoro.dd.qy.demand.model.DeptModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 部门管理
 */
public class DeptManagerPresenter implements DeptManagerContract.DeptManagerPresenter{
    /**
     * Used only to obtain the ApiRetrofit instance for each request.
     */
    private Context context;
    private DeptManagerContract.DeptManagerView view;

    public DeptManagerPresenter(Context context, DeptManagerContract.DeptManagerView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Asks the server for the next sort number for a new department and passes it to showOrderid.
     */
    @Override
    public void deptNewOrderid(RequestBody requestBody) {
        // 生成新部门排序号
        ApiRetrofit.getInstance(context)
                .getServer()
                .deptNewOrderid(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<Double>>() {
                    // The Disposable is dropped; the request runs until the server answers or
                    // fails.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<Double> value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is written to the log only; the view gets no callback
                        // and keeps whatever state it had.
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The Double is passed as returned, so the view receives null if the server
                    // sends no response value.
                    public void handleResult(BaseResultModel<Double> value) {
                        if ("100".equals(value.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showOrderid(value.getResponse());
                        }
                    }
                });
    }

    /**
     * Loads the members of one department; which department is decided entirely by the caller's
     * body.
     */
    @Override
    public void employeeListByDeptid(RequestBody requestBody) {
        // 公司 部门成员信息
        ApiRetrofit.getInstance(context)
                .getServer()
                .employeeListByDeptid(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<PmModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<PmModel>> value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<PmModel>> value) {
                        if ("100".equals(value.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // Three methods (by department, by role, by filter) all end here in
                            // showMemberList, so the view cannot tell which query produced a list
                            // and the last answer to arrive wins.
                            view.showMemberList(value.getResponse());
                        }
                    }

                });
    }

    /**
     * Creates a department. Success only shows a tip; the created department is not read from the
     * response, so callers must reload the list to see it.
     */
    @Override
    public void deptAdd(RequestBody requestBody) {
        // 添加部门
        ApiRetrofit.getInstance(context)
                .getServer()
                .deptAdd(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The raw BaseResultModel is used because only the code is read, never the
                    // response body.
                    public void handleResult(BaseResultModel value) {
                        if ("100".equals(value.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("新增成功");
                        }
                    }
                });
    }

    /**
     * Changes a department and, on success, shows a tip without returning the updated data.
     */
    @Override
    public void deptUpdate(RequestBody requestBody) {
        // 修改部门
        ApiRetrofit.getInstance(context)
                .getServer()
                .deptUpdate(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel value) {
                        // "100" triggers the shared toast; any other code is taken as a successful
                        // change.
                        if ("100".equals(value.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("修改成功");
                        }
                    }
                });
    }

    /**
     * Removes a department; like add and update, only a tip reports the outcome.
     */
    @Override
    public void deptDelete(RequestBody requestBody) {
        // 删除部门
        ApiRetrofit.getInstance(context)
                .getServer()
                .deptDelete(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel value) {
                        // The view is not refreshed here, so a displayed list still shows the
                        // removed department until it is loaded again.
                        if ("100".equals(value.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("删除成功");
                        }
                    }
                });
    }

    /**
     * Loads the department list and passes it to showDeptList as returned, without sorting or
     * filtering.
     */
    @Override
    public void deptList(RequestBody requestBody) {
        // 部门列表
        ApiRetrofit.getInstance(context)
                .getServer()
                .deptList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<DeptModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onNext(BaseResultModel<List<DeptModel>> value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        
                    }

                    public void handleResult(BaseResultModel<List<DeptModel>> value) {
                        if ("100".equals(value.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // A null response reaches the view unchanged, so showDeptList must
                            // accept null.
                            view.showDeptList(value.getResponse());
                        }
                    }
                    
                });
    }

    /**
     * Loads one department and passes it to showDetail.
     */
    @Override
    public void deptDetail(RequestBody requestBody) {
        // 部门详情
        ApiRetrofit.getInstance(context)
                .getServer()
                .deptDetail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<DeptModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onNext(BaseResultModel<DeptModel> value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        
                    }

                    public void handleResult(BaseResultModel<DeptModel> value) {
                        // The code test runs before the response is read, so a "100" answer never
                        // reaches showDetail even if it carries data.
                        if ("100".equals(value.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetail(value.getResponse());
                        }
                    }
                    
                });
    }

    /**
     * Loads employees that hold a role given in the caller's body.
     */
    @Override
    public void employeeListByRole(RequestBody requestBody) {
        // 角色员工列表信息
        ApiRetrofit.getInstance(context)
                .getServer()
                .employeeListByRole(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<PmModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onNext(BaseResultModel<List<PmModel>> value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        
                    }

                    public void handleResult(BaseResultModel<List<PmModel>> value) {
                        if ("100".equals(value.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // Shares showMemberList with the department and filter queries.
                            view.showMemberList(value.getResponse());
                        }
                    }
                    
                });
    }

    /**
     * Loads employees that match the filter fields in the caller's body.
     */
    @Override
    public void employeeListByFilter(RequestBody requestBody) {
        // 过滤员工列表信息
        ApiRetrofit.getInstance(context)
                .getServer()
                .employeeListByFilter(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<PmModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onNext(BaseResultModel<List<PmModel>> value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        
                    }

                    public void handleResult(BaseResultModel<List<PmModel>> value) {
                        // As in every handler here, only "100" is a failure; a null code counts as
                        // success and its response goes to the view.
                        if ("100".equals(value.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showMemberList(value.getResponse());
                        }
                    }
                    
                });
    }
}
