/*
 * Attaches MyFragment to its layout: the constructor finds the avatar, three text fields, the
 * status text and four row views by id and stores them in the fragment. The four rows share one
 * handler, viewsOnClick, each through its own debouncing listener, and each row view is also kept
 * here so its listener can be removed. unbind sets every bound field to null, detaches and drops
 * the four listeners, and clears target, so it may run only once; a second call throws.
 */
package com.garvoro.dd.answer.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * One held view per clickable row, needed because unbind clears the fragment's fields before
   * removing the listeners.
   */
  private View viewRlAnswers;

  private View viewRlForce;

  private View viewRlFans;

  private View viewRlAuth;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout must hold all of these.
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", CircleImageView.class);
    target.mTxName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'mTxName'", TextView.class);
    target.mTxJob = Utils.findRequiredViewAsType(source, R.id.tx_job, "field 'mTxJob'", TextView.class);
    target.mTxType = Utils.findRequiredViewAsType(source, R.id.tx_type, "field 'mTxType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_answers, "field 'mRlAnswers' and method 'viewsOnClick'");
    target.mRlAnswers = Utils.castView(view, R.id.rl_answers, "field 'mRlAnswers'", RelativeLayout.class);
    viewRlAnswers = view;
    // Passes the clicked view itself so viewsOnClick can tell the rows apart by identity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_force, "field 'mRlForce' and method 'viewsOnClick'");
    target.mRlForce = Utils.castView(view, R.id.rl_force, "field 'mRlForce'", RelativeLayout.class);
    viewRlForce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fans, "field 'mRlFans' and method 'viewsOnClick'");
    target.mRlFans = Utils.castView(view, R.id.rl_fans, "field 'mRlFans'", RelativeLayout.class);
    viewRlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    // The status text is bound but has no click handler.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_auth, "field 'mRlAuth' and method 'viewsOnClick'");
    target.mRlAuth = Utils.castView(view, R.id.rl_auth, "field 'mRlAuth'", RelativeLayout.class);
    viewRlAuth = view;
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
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgIcon = null;
    target.mTxName = null;
    target.mTxJob = null;
    target.mTxType = null;
    target.mRlAnswers = null;
    target.mRlForce = null;
    target.mRlFans = null;
    target.mTvStatus = null;
    target.mRlAuth = null;

    // Removes each row's listener so the view no longer points back to the fragment.
    viewRlAnswers.setOnClickListener(null);
    viewRlAnswers = null;

    viewRlForce.setOnClickListener(null);
    viewRlForce = null;

    viewRlFans.setOnClickListener(null);
    viewRlFans = null;

    viewRlAuth.setOnClickListener(null);
    viewRlAuth = null;

    this.target = null;
  }
}
