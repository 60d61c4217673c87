/*
 * Base for pager pages that delay their first data load until their view exists and the user can
 * see them. onViewCreated and setUserVisibleHint each record one of these two conditions and call
 * loadDataIfReady, which calls loadData once both hold. Subclasses supply loadData as well as the
 * layout id and view setup that BaseFragment requires.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.qy.demand.base.BaseFragment;

public abstract class LazyLoadFragment extends BaseFragment {

    /**
     * 界面已经准备就绪
     */
    private boolean viewCreated;
    /**
     * Holds the latest hint from setUserVisibleHint, which a pager may send before or after the
     * view exists.
     */
    private boolean userVisible;

    @Override
    public abstract int setResId();

    @Override
    public abstract void initView(View view);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        loadDataIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            loadDataIfReady();
        } else {
            userVisible = false;
        }

    }

    /**
     * 加载数据
     */
    private void loadDataIfReady() {
        // Clearing viewCreated after loading stops later visibility changes from loading again
        // until a new view is created.
        if (viewCreated && userVisible) {
            loadData();
            viewCreated = false;
            viewCreated = false;
        }
    }

    /**
     * 定义一个加载数据的抽象方法
     * 到时候让哪些页面使用它去重写就好了
     */
    public abstract void loadData();

    /**
     * Both flags are reset, so a recreated view waits until it is visible again before loading.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        userVisible = false;
    }
}
