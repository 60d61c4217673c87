/*
 * Connects RegisterFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in the fragment's field. Four of those views, the back image, code
 * button, register button and agreement text, get click listeners that call viewsOnClick. unbind
 * undoes all of this: it clears the fields, removes the listeners and drops the target. A second
 * unbind call throws.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * The target is held until unbind, and the four clickable views are kept so their listeners can be
 * removed then.
 */
public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  protected T target;

  private View viewImgBack;

  private View viewBtnRegisterAuth;

  private View viewBtnRegister;

  private View viewTvAgreement;

  @UiThread
  public RegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread has
    // handled the first, so viewsOnClick does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    // Views without click handling are only looked up and cast into their fields.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mEtRegisterPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_auth, "field 'mBtnRegisterAuth' and method 'viewsOnClick'");
    target.mBtnRegisterAuth = Utils.castView(view, R.id.btn_register_auth, "field 'mBtnRegisterAuth'", Button.class);
    viewBtnRegisterAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mEtRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'mEtRegisterCode'", EditText.class);
    target.mTvRegisterPwd = Utils.findRequiredViewAsType(source, R.id.tv_register_pwd, "field 'mTvRegisterPwd'", TextView.class);
    target.mEtRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'mEtRegisterPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'viewsOnClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'viewsOnClick'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    // The invite label and input are bound for reading only and get no listener.
    target.tvRegisterInvite = Utils.findRequiredViewAsType(source, R.id.tv_register_invite, "field 'tvRegisterInvite'", TextView.class);
    target.etRegisterInvite = Utils.findRequiredViewAsType(source, R.id.et_register_invite, "field 'etRegisterInvite'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; the call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mEtRegisterPhone = null;
    target.mBtnRegisterAuth = null;
    target.mEtRegisterCode = null;
    target.mTvRegisterPwd = null;
    target.mEtRegisterPwd = null;
    target.mBtnRegister = null;
    target.mTvAgreement = null;
    target.tvRegisterInvite = null;
    target.etRegisterInvite = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnRegisterAuth.setOnClickListener(null);
    viewBtnRegisterAuth = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;

    // Clearing the target last puts this binding into the state that the next unbind call rejects.
    this.target = null;
  }
}
