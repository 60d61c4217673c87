/*
 * Connects GccMainActivity's fields to the views of its layout and sends clicks on six of them to
 * viewsOnClick. The constructor looks up each view in source by id, casts it, stores it in the
 * activity, and keeps its own reference to every clickable view. unbind uses those references to
 * remove the listeners, clears the activity's fields, and may run only once.
 */
package com.garvoro.dd.gcc.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class GccMainActivity_ViewBinding <T extends GccMainActivity> implements Unbinder {
	/**
	 * The bound activity; set to null by unbind, which is how a second unbind is detected.
	 */
	protected T target;

	/**
	 * Kept only so unbind can remove this view's click listener; the five fields below serve the
	 * same purpose.
	 */
	private View imgBackView;

	private View mainView;

	private View equipView;

	private View rentView;

	private View myView;

	private View ivBackView;

	/**
	 * Every lookup is required, so a layout missing any of these ids throws here, with a message
	 * that names the field and method being bound.
	 */
	@UiThread
	public GccMainActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
		target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
		imgBackView = view;
		// The debouncing listener drops a repeat click that arrives before the earlier one has
		// been handled, then calls the activity with the clicked view so viewsOnClick can tell
		// which view was clicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.viewsOnClick(v);
			}
		});
		// Views with no click handler are looked up and cast in one step, and no reference to them
		// is kept here.
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mContent = Utils.findRequiredViewAsType(source, R.id.id_gcc_content, "field 'mContent'", FrameLayout.class);
		view = Utils.findRequiredView(source, R.id.chb_gcc_main, "field 'mMain' and method 'viewsOnClick'");
		target.mMain = Utils.castView(view, R.id.chb_gcc_main, "field 'mMain'", CheckBox.class);
		mainView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.viewsOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.chb_gcc_equip, "field 'mEquip' and method 'viewsOnClick'");
		target.mEquip = Utils.castView(view, R.id.chb_gcc_equip, "field 'mEquip'", CheckBox.class);
		equipView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.viewsOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.chb_gcc_rent, "field 'mRent' and method 'viewsOnClick'");
		target.mRent = Utils.castView(view, R.id.chb_gcc_rent, "field 'mRent'", CheckBox.class);
		rentView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.viewsOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.chb_gcc_my, "field 'mMy' and method 'viewsOnClick'");
		target.mMy = Utils.castView(view, R.id.chb_gcc_my, "field 'mMy'", CheckBox.class);
		myView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.viewsOnClick(v);
			}
		});
		target.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'mLl1'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'viewsOnClick'");
		target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
		ivBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.viewsOnClick(v);
			}
		});
	}

	/**
	 * Undoes the constructor: the activity's fields become null, and each clickable view loses its
	 * listener.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call throws, because target was cleared at the end of the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mImgBack = null;
		target.mTvTitle = null;
		target.mContent = null;
		target.mMain = null;
		target.mEquip = null;
		target.mRent = null;
		target.mMy = null;
		target.mLl1 = null;
		target.mIvBack = null;

		// Removing the listeners drops the anonymous classes that hold the activity, so the views
		// no longer keep it reachable.
		imgBackView.setOnClickListener(null);
		imgBackView = null;
		mainView.setOnClickListener(null);
		mainView = null;
		equipView.setOnClickListener(null);
		equipView = null;
		rentView.setOnClickListener(null);
		rentView = null;
		myView.setOnClickListener(null);
		myView = null;
		ivBackView.setOnClickListener(null);
		ivBackView = null;

		this.target = null;
	}
}
