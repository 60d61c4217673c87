/*
 * Binds WZCategoryFragment's blueView to the required R.id.blueview view, and unbind clears it
 * again, throwing if the binding has already been cleared.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZCategoryFragment_ViewBinding<T extends WZCategoryFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WZCategoryFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.blueView = Utils.findRequiredView(source, R.id.blueview, "field 'blueView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.blueView = null;
        this.target = null;
    }
}
