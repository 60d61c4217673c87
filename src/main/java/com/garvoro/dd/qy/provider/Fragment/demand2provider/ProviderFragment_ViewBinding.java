/*
 * Connects ProviderFragment to its layout. The constructor finds the provider_homepage view and
 * forwards its clicks to the fragment, and unbind detaches that listener and drops both
 * references.
 */
package com.garvoro.dd.qy.provider.Fragment.demand2provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class ProviderFragment_ViewBinding<T extends ProviderFragment> implements Unbinder{
    protected T target;

    private View homepageView;

    @UiThread
    public ProviderFragment_ViewBinding(final T target, View source){
        this.target = target;


        View view;
        // Throws if the layout has no view with this id; the text names the bound method in that
        // error message.
        view = Utils.findRequiredView(source, R.id.provider_homepage, "method 'provider_homepage'");
        homepageView = view;
        // The debouncing listener suppresses rapid repeated clicks, so one tap opens one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.provider_homepage();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        homepageView.setOnClickListener(null);
        this.homepageView = null;
        this.target = null;
    }
}
