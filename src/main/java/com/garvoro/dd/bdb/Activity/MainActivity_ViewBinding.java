/*
 * Binds MainActivity's order container and routes the back and nav images to iv_back and iv_nav
 * through debouncing listeners. unbind clears the field and both listeners, and it may run only
 * once.
 */
package com.garvoro.dd.bdb.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
	protected T target;

	private View backView;
	private View navView;

	@UiThread
	public MainActivity_ViewBinding(final T target, View source) {
		this.target = target;

				// Only orderParent is stored on the target; the two icons are kept in this class
				// just so their listeners can be removed later.
				target.orderParent = Utils.findRequiredViewAsType(source, R.id.ll_orderParent, "field 'orderParent'", LinearLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
		backView = view;
		backView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.iv_back();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_nav, "method 'iv_nav'");
		navView = view;
		navView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.iv_nav();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.orderParent = null;

		// Removing the listeners drops the anonymous classes, which capture target.
		backView.setOnClickListener(null);
		backView = null;
		navView.setOnClickListener(null);
		navView = null;

		// Nulling target last makes a repeat unbind throw at the guard above.
		this.target = null;
	}
}
