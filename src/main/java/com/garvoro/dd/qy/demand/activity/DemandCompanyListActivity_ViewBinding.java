/*
 * Connects the four views of DemandCompanyListActivity to its annotated fields by id and sets them
 * back to null in unbind; findRequiredViewAsType fails when an id is missing from the layout or
 * the view has another type.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandCompanyListActivity_ViewBinding<T extends DemandCompanyListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DemandCompanyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_companyList_toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.companyList = Utils.findRequiredViewAsType(source, R.id.companyList, "field 'companyList'", RecyclerView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.chb_peopleNum, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: the first call clears target, so any later call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.emptyView = null;
    target.companyList = null;
    target.checkBox = null;

    // Dropping the reference marks this binding as used up, which is what the check above relies
    // on.
    this.target = null;
  }
}
