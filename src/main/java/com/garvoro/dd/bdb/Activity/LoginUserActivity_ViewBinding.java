/*
 * Binds LoginUserActivity's views from a source view and wires six clickable views to
 * viewsOnClick, and unbind reverses this. The constructor writes each view it finds into the
 * target's package-visible fields. It also keeps its own reference to each clickable view, so
 * unbind can detach the listeners. unbind may run once, because it nulls target last and a second
 * call throws.
 */
package com.garvoro.dd.bdb.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class LoginUserActivity_ViewBinding<T extends LoginUserActivity> implements Unbinder {
	/**
	 * Non-null from construction until unbind; null marks the binding as cleared.
	 */
	protected T target;

	/**
	 * These are held here so unbind can still remove the listeners after the target's fields are
	 * nulled.
	 */
	private View loginButtonView;
	private View phoneLoginView;
	private View forgetPwdView;
	private View registerView;
	private View agreementView;
	private View layoutUpView;

	@UiThread
	public LoginUserActivity_ViewBinding(final T target, View source) {
		this.target = target;

				target.mEtLogin1 = Utils.findRequiredViewAsType(source, R.id.et_login1, "field 'mEtLogin1'", EditText.class);
				target.mEtLogin2 = Utils.findRequiredViewAsType(source, R.id.et_login2, "field 'mEtLogin2'", EditText.class);
				target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'mCheckBox1'", CheckBox.class);
		View view;
		view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'viewsOnClick'");
		target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
		loginButtonView = view;
		// The debouncing listener ignores a click that arrives before the previous one is handled,
		// so a quick double tap on login does not send two requests.
		loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewsOnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_phone_login, "field 'mTvPhoneLogin' and method 'viewsOnClick'");
		target.mTvPhoneLogin = Utils.castView(view, R.id.tv_phone_login, "field 'mTvPhoneLogin'", TextView.class);
		phoneLoginView = view;
		phoneLoginView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewsOnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'viewsOnClick'");
		target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
		forgetPwdView = view;
		forgetPwdView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewsOnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'viewsOnClick'");
		target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
		registerView = view;
		registerView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewsOnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'viewsOnClick'");
		target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
		agreementView = view;
		agreementView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewsOnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.linear_layout_up, "field 'mLinearLayoutUp' and method 'viewsOnClick'");
		target.mLinearLayoutUp = Utils.castView(view, R.id.linear_layout_up, "field 'mLinearLayoutUp'", LinearLayout.class);
		layoutUpView = view;
		layoutUpView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewsOnClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind fails here instead of dereferencing listener views that were already
		// cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mEtLogin1 = null;
		target.mEtLogin2 = null;
		target.mCheckBox1 = null;
		target.mBtnLogin = null;
		target.mTvPhoneLogin = null;
		target.mTvForgetPwd = null;
		target.mTvRegister = null;
		target.mTvAgreement = null;
		target.mLinearLayoutUp = null;

		// Removing each listener drops the anonymous class, which captures target.
		loginButtonView.setOnClickListener(null);
		loginButtonView = null;
		phoneLoginView.setOnClickListener(null);
		phoneLoginView = null;
		forgetPwdView.setOnClickListener(null);
		forgetPwdView = null;
		registerView.setOnClickListener(null);
		registerView = null;
		agreementView.setOnClickListener(null);
		agreementView = null;
		layoutUpView.setOnClickListener(null);
		layoutUpView = null;

		// Cleared last so the guard above can detect a repeat call.
		this.target = null;
	}
}
