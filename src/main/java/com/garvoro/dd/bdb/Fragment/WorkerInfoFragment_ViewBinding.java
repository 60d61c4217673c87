/*
 * Wires WorkerInfoFragment's views and click handlers to its inflated layout, and undoes that
 * wiring on unbind. The constructor looks up each view by id, fails when a required view is
 * missing or has the wrong type, and routes clicks on the phone, message and confirm views to the
 * fragment's viewsOnClick. unbind clears the same fields and listeners, and a second unbind
 * throws.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class WorkerInfoFragment_ViewBinding<T extends WorkerInfoFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View sendPhoneView;

  private View sendMesView;

  private View sureWorkerView;

  @UiThread
  public WorkerInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mXvList = Utils.findRequiredViewAsType(source, R.id.xv_list, "field 'mXvList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_phone, "field 'mTvSendPhone' and method 'viewsOnClick'");
    target.mTvSendPhone = Utils.castView(view, R.id.tv_send_phone, "field 'mTvSendPhone'", TextView.class);
    sendPhoneView = view;
    // DebouncingOnClickListener ignores clicks that come before the main thread has handled the
    // previous one, so a quick double tap reaches viewsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_mes, "field 'mTvSendMes' and method 'viewsOnClick'");
    target.mTvSendMes = Utils.castView(view, R.id.tv_send_mes, "field 'mTvSendMes'", TextView.class);
    sendMesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_worker, "field 'mBtnSureWorker' and method 'viewsOnClick'");
    target.mBtnSureWorker = Utils.castView(view, R.id.btn_sure_worker, "field 'mBtnSureWorker'", Button.class);
    sureWorkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
    // These two are bound only as fields; no click handler is attached.
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", LinearLayout.class);
    target.workerEmpty = Utils.findRequiredViewAsType(source, R.id.worker_empty, "field 'workerEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a repeated call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXvList = null;
    target.mTvSendPhone = null;
    target.mTvSendMes = null;
    target.mBtnSureWorker = null;
    target.mRlBottom = null;
    target.workerEmpty = null;

    // Removing the listeners drops their references to the fragment after the view is gone.
    sendPhoneView.setOnClickListener(null);
    sendPhoneView = null;
    sendMesView.setOnClickListener(null);
    sendMesView = null;
    sureWorkerView.setOnClickListener(null);
    sureWorkerView = null;

    this.target = null;
  }
}
