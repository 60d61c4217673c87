/*
 * Connects AnswerMainActivity's views to its fields and its click handler. The constructor finds
 * each required view by id, casts it to the field's type and stores it. For the four clickable
 * views it also attaches a listener that forwards to viewsOnClick. unbind clears the fields, the
 * listeners and the target, and it can run only once.
 */
package com.garvoro.dd.answer.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class AnswerMainActivity_ViewBinding<T extends AnswerMainActivity> implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View imgBackView;
  private View mainCheckBoxView;
  private View answerCheckBoxView;
  private View myCheckBoxView;

  @UiThread
  public AnswerMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to viewsOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    // The title has no click handler, so a typed lookup is enough and no view is kept for
    // unbinding.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chb_main, "field 'mChbMain' and method 'viewsOnClick'");
    target.mChbMain = Utils.castView(view, R.id.chb_main, "field 'mChbMain'", CheckBox.class);
    mainCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chb_answer, "field 'mChbAnswer' and method 'viewsOnClick'");
    target.mChbAnswer = Utils.castView(view, R.id.chb_answer, "field 'mChbAnswer'", CheckBox.class);
    answerCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chb_my, "field 'mChbMy' and method 'viewsOnClick'");
    target.mChbMy = Utils.castView(view, R.id.chb_my, "field 'mChbMy'", CheckBox.class);
    myCheckBoxView = view;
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
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mChbMain = null;
    target.mChbAnswer = null;
    target.mChbMy = null;

    // Removing the listeners drops the views' references to the target held by the anonymous
    // classes.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    mainCheckBoxView.setOnClickListener(null);
    mainCheckBoxView = null;
    answerCheckBoxView.setOnClickListener(null);
    answerCheckBoxView = null;
    myCheckBoxView.setOnClickListener(null);
    myCheckBoxView = null;

    this.target = null;
  }
}
