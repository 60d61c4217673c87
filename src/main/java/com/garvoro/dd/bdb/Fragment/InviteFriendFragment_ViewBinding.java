/*
 * Wires InviteFriendFragment's title, web view and bottom bar. The constructor stores each of them
 * in the target, and gives the bottom bar a debouncing listener that calls target.check. unbind
 * nulls the three fields, detaches that listener and clears target, so calling it again throws
 * IllegalStateException.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class InviteFriendFragment_ViewBinding<T extends InviteFriendFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewBottom;

  @UiThread
  public InviteFriendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.winTitle = Utils.findRequiredViewAsType(source, R.id.win_title, "field 'winTitle'", TextView.class);
    target.testWeb = Utils.findRequiredViewAsType(source, R.id.test_web, "field 'testWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.bottom, "field 'bottom' and method 'check'");
    target.bottom = Utils.castView(view, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.check();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind one-shot, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.winTitle = null;
    target.testWeb = null;
    target.bottom = null;

    viewBottom.setOnClickListener(null);
    viewBottom = null;

    this.target = null;
  }
}
