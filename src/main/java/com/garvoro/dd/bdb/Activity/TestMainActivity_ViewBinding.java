/*
 * Fills the eleven view fields of TestMainActivity by id from the given root view and clears them
 * again on unbind. Each lookup uses findRequiredViewAsType, which throws when the id is missing or
 * the view is of another class and names the field in its message. The layout and the fields
 * therefore have to stay in step. No listeners are attached, so unbind only nulls the fields and
 * the target.
 */
package com.garvoro.dd.bdb.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class TestMainActivity_ViewBinding<T extends TestMainActivity> implements Unbinder {
  protected T target;

  /**
   * Marked to run on the UI thread. source is the root view searched for every id.
   */
  @UiThread
  public TestMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvFamily = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'mTvFamily'", TextView.class);
    target.mTvCom = Utils.findRequiredViewAsType(source, R.id.tv_com, "field 'mTvCom'", TextView.class);
    target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'mTvStore'", TextView.class);
    target.mTvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'mTvManager'", TextView.class);
    target.mFindEle = Utils.findRequiredViewAsType(source, R.id.find_ele, "field 'mFindEle'", TextView.class);
    target.mFindCompany = Utils.findRequiredViewAsType(source, R.id.find_company, "field 'mFindCompany'", TextView.class);
    target.mFindStore = Utils.findRequiredViewAsType(source, R.id.find_store, "field 'mFindStore'", TextView.class);
    target.mFindEquip = Utils.findRequiredViewAsType(source, R.id.find_equip, "field 'mFindEquip'", TextView.class);
    target.mFindWorker = Utils.findRequiredViewAsType(source, R.id.find_worker, "field 'mFindWorker'", TextView.class);
    target.mIvManager = Utils.findRequiredViewAsType(source, R.id.iv_manager, "field 'mIvManager'", ImageView.class);
    // The toolbar is bound last, and TestMainActivity needs it right after binding to set up its
    // action bar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first one target is null, and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvFamily = null;
    target.mTvCom = null;
    target.mTvStore = null;
    target.mTvManager = null;
    target.mFindEle = null;
    target.mFindCompany = null;
    target.mFindStore = null;
    target.mFindEquip = null;
    target.mFindWorker = null;
    target.mIvManager = null;
    target.mToolbar = null;

    // Clearing target last is what arms the guard above for any later call.
    this.target = null;
  }
}
