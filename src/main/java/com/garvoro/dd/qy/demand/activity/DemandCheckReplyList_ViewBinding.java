/*
 * Wires DemandCheckReplyList's views. The constructor finds and casts each required view into its
 * field and routes the reply button's debounced clicks to checkBtnOnClick. unbind clears the
 * fields, removes that listener and drops the target, and a repeated call throws.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class DemandCheckReplyList_ViewBinding<T extends DemandCheckReplyList> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can clear the listener it set.
   */
  private View replyBtnView;

  @UiThread
  public DemandCheckReplyList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.checkReplyToolbar = Utils.findRequiredViewAsType(source, R.id.qy_check_replyList_toolBar, "field 'checkReplyToolbar'", Toolbar.class);
    target.checkReplyListRecycler = Utils.findRequiredViewAsType(source, R.id.check_replyList_recycler, "field 'checkReplyListRecycler'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qy_check_replylist_replyBtn, "field 'qyCheckReplylistReplyBtn' and method 'checkBtnOnClick'");
    target.qyCheckReplylistReplyBtn = Utils.castView(view, R.id.qy_check_replylist_replyBtn, "field 'qyCheckReplylistReplyBtn'", Button.class);
    replyBtnView = view;
    // Debounced, so a double tap does not open the reply screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.checkBtnOnClick();
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkReplyToolbar = null;
    target.checkReplyListRecycler = null;
    target.qyCheckReplylistReplyBtn = null;
    target.rlBottom = null;

    // Removing the listener keeps clicks after unbind from reaching the released activity.
    replyBtnView.setOnClickListener(null);
    replyBtnView = null;

    this.target = null;
  }
}
