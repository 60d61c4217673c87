/*
 * Connects the three views that MineBidFragment uses to its fields by id, and clears them again on
 * unbind. Each lookup fails if the view is missing from source or has another type.
 */
package com.garvoro.dd.qy.provider.Fragment.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garvoro.dd.R;

/**
 * 我的标单界面View绑定
 */

public class MineBidFragment_ViewBinding<T extends MineBidFragment> implements Unbinder {
    /**
     * Non-null between construction and unbind. unbind uses it to detect a second call, which
     * throws IllegalStateException.
     */
    protected T target;

    @UiThread
    public MineBidFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.emptyView = null;
        target.smartRefreshLayout = null;
        target.listview = null;
        this.target = null;
    }
}
