package com.garvoro.dd.train.Presenter;

import android.content.Context;

import com.garvoro.dd.train.Contract.MyClassContract;

import okhttp3.RequestBody;

/**
 * 查询课程列表
 */

public class MyClassPresenter implements MyClassContract.IMyPPresenter {

    private MyClassContract.IMyPView view;

    public MyClassPresenter(Context context, MyClassContract.IMyPView view) {
        this.context = context;
        this.view = view;
    }

    private Context context;

    /**
     * 获取公共课程列表
     * @param body 请求参数
     */
    @Override
    public void getPublicClass(RequestBody body, boolean isPullRefresh) {

    }

    /**
     * 获取内训课程信息
     * @param body 请求参数
     */
    @Override
    public void getPrivateClass(RequestBody body, boolean isPullRefresh) {

    }

}
