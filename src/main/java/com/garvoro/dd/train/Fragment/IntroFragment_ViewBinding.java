/*
 * Fills IntroFragment's five text views by id from the fragment's layout and nulls them in unbind.
 * Every lookup is required, so a missing id or a wrong view type fails at bind time with the field
 * named in the message. After unbind the title field is null, and IntroFragment.onSuccessful
 * checks that field to ignore late responses.
 */
package com.garvoro.dd.train.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class IntroFragment_ViewBinding<T extends IntroFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IntroFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'mTvClassTitle'", TextView.class);
    target.mClassNum = Utils.findRequiredViewAsType(source, R.id.class_num, "field 'mClassNum'", TextView.class);
    target.mClassRate = Utils.findRequiredViewAsType(source, R.id.class_rate, "field 'mClassRate'", TextView.class);
    target.mTvClassPrice = Utils.findRequiredViewAsType(source, R.id.tv_class_price, "field 'mTvClassPrice'", TextView.class);
    target.mTvClassDesc = Utils.findRequiredViewAsType(source, R.id.tv_class_desc, "field 'mTvClassDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvClassTitle = null;
    target.mClassNum = null;
    target.mClassRate = null;
    target.mTvClassPrice = null;
    target.mTvClassDesc = null;

    this.target = null;
  }
}
