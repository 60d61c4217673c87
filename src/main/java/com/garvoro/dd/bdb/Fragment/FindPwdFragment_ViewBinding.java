/*
 * Wires a fragment's views to its fields and click handler. The constructor finds each required
 * view by id inside source, casts it and stores it in a target field. The back image and the two
 * buttons also get a debouncing listener that forwards to target.viewsOnClick, and those three
 * views are kept in private fields. unbind is one-shot: it nulls the target fields, detaches the
 * three listeners and clears target, so a second call throws IllegalStateException.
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

public class FindPwdFragment_ViewBinding<T extends FindPwdFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener later; it is the same view object stored in
   * target.mImgBack.
   */
  private View viewImgBack;

  private View viewFindPwdAuth;

  private View viewFindCommit;

  @UiThread
  public FindPwdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, so rapid taps reach viewsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtFindPhone = Utils.findRequiredViewAsType(source, R.id.et_find_phone, "field 'mEtFindPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_find_pwd_auth, "field 'mBtnFindPwdAuth' and method 'viewsOnClick'");
    target.mBtnFindPwdAuth = Utils.castView(view, R.id.btn_find_pwd_auth, "field 'mBtnFindPwdAuth'", Button.class);
    viewFindPwdAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mEtFindPwdAuth = Utils.findRequiredViewAsType(source, R.id.et_find_pwd_auth, "field 'mEtFindPwdAuth'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mEtSurePwd = Utils.findRequiredViewAsType(source, R.id.et_sure_pwd, "field 'mEtSurePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_find_commit, "field 'mBtnFindCommit' and method 'viewsOnClick'");
    target.mBtnFindCommit = Utils.castView(view, R.id.btn_find_commit, "field 'mBtnFindCommit'", Button.class);
    viewFindCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so this check turns a repeated unbind into an
    // explicit error instead of a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mEtFindPhone = null;
    target.mBtnFindPwdAuth = null;
    target.mEtFindPwdAuth = null;
    target.mEtNewPwd = null;
    target.mEtSurePwd = null;
    target.mBtnFindCommit = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // anonymous listeners that capture target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewFindPwdAuth.setOnClickListener(null);
    viewFindPwdAuth = null;
    viewFindCommit.setOnClickListener(null);
    viewFindCommit = null;

    this.target = null;
  }
}
