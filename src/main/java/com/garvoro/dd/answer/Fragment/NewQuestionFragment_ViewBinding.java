/*
 * Binds the views of a NewQuestionFragment layout to the fragment's fields, sends clicks on three
 * of them to its viewsOnClick, and undoes all of this in unbind. The constructor looks up each
 * view by id in the source view and casts it to the field's type. It also keeps its own references
 * to the three clickable views so that unbind can detach their listeners. unbind clears the
 * target's fields, removes the listeners and nulls target, so a second call throws
 * IllegalStateException.
 */
package com.garvoro.dd.answer.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;

public class NewQuestionFragment_ViewBinding<T extends NewQuestionFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind; a null value marks the bindings
   * as already released.
   */
  protected T target;

  /**
   * These three view references exist only so unbind can remove their click listeners; the
   * matching target fields are nulled separately.
   */
  private View imgBackView;

  private View btnReleaseView;

  private View llTypeView;

  @UiThread
  public NewQuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description string if the id is
    // missing from the source view, so a layout without img_back cannot be bound.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a click that comes too quickly after the previous one, so
    // a double tap calls viewsOnClick once. Every clickable view passes itself, which lets
    // viewsOnClick tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'mBtn' and method 'viewsOnClick'");
    target.mBtn = Utils.castView(view, R.id.btn_release, "field 'mBtn'", Button.class);
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mTxType = Utils.findRequiredViewAsType(source, R.id.tx_type, "field 'mTxType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'viewsOnClick'");
    target.mLlType = Utils.castView(view, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mEtNewQuestion = Utils.findRequiredViewAsType(source, R.id.et_new_question, "field 'mEtNewQuestion'", EditText.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'mSv'", ScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mBtn = null;
    target.mTxType = null;
    target.mLlType = null;
    target.mEtNewQuestion = null;
    target.mGrid = null;
    target.mSv = null;

    // The anonymous listeners capture target, so removing them stops these views from calling back
    // into the fragment after unbinding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;

    this.target = null;
  }
}
