/*
 * Fills PublicClassFragment's view fields from its inflated layout and routes clicks on the back
 * image and the search text to viewsOnClick. The constructor writes straight into the fragment's
 * package-visible fields, and a required view missing from the layout makes it throw. unbind nulls
 * those fields and detaches both listeners; it may run only once, because a second call throws
 * IllegalStateException.
 */
package com.garvoro.dd.train.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class PublicClassFragment_ViewBinding<T extends PublicClassFragment> implements Unbinder {
    protected T target;

    /**
     * These references are kept so unbind can remove the click listeners from the same views.
     */
    private View imgBackView;
    private View searchView;

    @UiThread
    public PublicClassFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        imgBackView = view;
        // ButterKnife's debouncing listener drops repeated taps that arrive before the previous
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'viewsOnClick'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsOnClick(p0);
            }
        });
        // The list has no click handler, so no reference to it is kept for unbind.
        target.mXv = Utils.findRequiredViewAsType(source, R.id.xv_main, "field 'mXv'", XRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgBack = null;
        target.mTvSearch = null;
        target.mXv = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
        searchView.setOnClickListener(null);
        searchView = null;

        // Clearing target makes any later unbind call fail the check at the top.
        this.target = null;
    }
}
