/*
 * ButterKnife view binding for DemandChooseAttachment. The constructor finds each annotated view
 * in source by id, assigns it to the target's fields, and gives the sureChoose and startSearch
 * views debounced click listeners that call those methods. unbind reverses this, nulling the
 * fields, detaching both listeners and dropping the target, and it can succeed only once.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class DemandChooseAttachment_ViewBinding<T extends DemandChooseAttachment> implements Unbinder {
  /**
   * Held until unbind; null afterwards is what marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View sureChooseView;

  private View startSearchView;

  @UiThread
  public DemandChooseAttachment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in source or the view is of another type,
    // naming the quoted field in the message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.attachmentToolbar = Utils.findRequiredViewAsType(source, R.id.attachmentToolbar, "field 'attachmentToolbar'", Toolbar.class);
    target.attachmentDiskList = Utils.findRequiredViewAsType(source, R.id.attachmentDiskList, "field 'attachmentDiskList'", RecyclerView.class);
    target.attachmentFileList = Utils.findRequiredViewAsType(source, R.id.attachmentFileList, "field 'attachmentFileList'", XRecyclerView.class);
    target.ll_file = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'll_file'", LinearLayout.class);
    target.filesList = Utils.findRequiredViewAsType(source, R.id.filesList, "field 'filesList'", XRecyclerView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sureChoose, "method 'sureChoose'");
    sureChooseView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a quick double tap does not run sureChoose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sureChoose();
      }
    });
    view = Utils.findRequiredView(source, R.id.startSearch, "method 'startSearch'");
    startSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.attachmentToolbar = null;
    target.attachmentDiskList = null;
    target.attachmentFileList = null;
    target.ll_file = null;
    target.filesList = null;
    target.searchEdit = null;

    sureChooseView.setOnClickListener(null);
    sureChooseView = null;
    startSearchView.setOnClickListener(null);
    startSearchView = null;

    this.target = null;
  }
}
