/*
 * Binds the sign-record fragment's views: the constructor looks up eight views in the given root
 * by resource id and stores each in the matching field of the target, and unbind clears those
 * fields and drops the target. A binding can be unbound only once, because the second call finds
 * target already null and throws.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * Generic over the fragment type so that subclasses of DemandSignRecordFragment can reuse the same
 * binding.
 */
public class DemandSignRecordFragment_ViewBinding<T extends DemandSignRecordFragment> implements Unbinder {
  /**
   * Held until unbind, which nulls it and uses that null to detect a repeated call.
   */
  protected T target;

  @UiThread
  public DemandSignRecordFragment_ViewBinding(T target, View source) {
    this.target = target;
    
    // The ButterKnife lookup throws if the id is absent or the view is not a TextView, and the
    // quoted field name goes into that error message.
    target.dataSignContract = Utils.findRequiredViewAsType(source, R.id.data_sign_contract, "field 'dataSignContract'", TextView.class);
    target.downloadSignFile = Utils.findRequiredViewAsType(source, R.id.download_sign_file, "field 'downloadSignFile'", TextView.class);
    target.dataSignPosition = Utils.findRequiredViewAsType(source, R.id.data_sign_position, "field 'dataSignPosition'", TextView.class);
    target.dataSignTime = Utils.findRequiredViewAsType(source, R.id.data_sign_time, "field 'dataSignTime'", TextView.class);
    target.dataSignStatus = Utils.findRequiredViewAsType(source, R.id.data_sign_status, "field 'dataSignStatus'", TextView.class);
    target.signReset = Utils.findRequiredViewAsType(source, R.id.sign_reset, "field 'signReset'", TextView.class);
    target.signAccept = Utils.findRequiredViewAsType(source, R.id.sign_accept, "field 'signAccept'", TextView.class);
    target.qySignRecordRecycler = Utils.findRequiredViewAsType(source, R.id.qy_signRecord_recycler, "field 'qySignRecordRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the fields were already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dataSignContract = null;
    target.downloadSignFile = null;
    target.dataSignPosition = null;
    target.dataSignTime = null;
    target.dataSignStatus = null;
    target.signReset = null;
    target.signAccept = null;
    target.qySignRecordRecycler = null;

    // Dropping the reference keeps the binding from holding the fragment once its views are
    // released.
    this.target = null;
  }
}
