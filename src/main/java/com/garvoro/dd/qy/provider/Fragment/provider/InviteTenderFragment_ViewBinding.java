/*
 * Connects the three views that InviteTenderFragment uses to its fields, and clears them again.
 * The constructor looks each view up in source by id and fails if the view is missing or of
 * another type. unbind nulls the same fields, so the fragment holds no views after teardown.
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
 * 选标界面View绑定
 */

public class InviteTenderFragment_ViewBinding<T extends InviteTenderFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, so null afterwards marks the binding as spent.
     */
    protected T target;

    @UiThread
    public InviteTenderFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.smartRefreshLayout = null;
        target.listview = null;
        target.emptyView = null;
        this.target = null;
    }
}
