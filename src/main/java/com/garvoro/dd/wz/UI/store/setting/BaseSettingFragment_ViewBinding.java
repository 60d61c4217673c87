/*
 * Connects BaseSettingFragment's annotated fields to views in the inflated layout. It routes
 * clicks on the release button, logo, address row and auth row to ViewsOnClick. The constructor
 * looks up each view by id and fails if one is missing or has the wrong type. It also keeps the
 * four clickable views so that unbind can detach their listeners. unbind sets every field on the
 * fragment to null and works only once; a second call throws.
 */
package com.garvoro.dd.wz.UI.store.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.XEditText;

public class BaseSettingFragment_ViewBinding<T extends BaseSettingFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is what the repeat-call check tests.
   */
  protected T target;

  /**
   * These four references exist only so unbind can remove the listeners after the fragment's own
   * fields are nulled.
   */
  private View viewBtnRelease;

  private View viewIvStoreLogo;

  private View viewLlChooseAddress;

  private View viewLlCheckAuth;

  @UiThread
  public BaseSettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is what appears in the error if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'mBtnRelease' and method 'ViewsOnClick'");
    target.mBtnRelease = Utils.castView(view, R.id.btn_release, "field 'mBtnRelease'", Button.class);
    viewBtnRelease = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, which limits
    // double submits of the save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_store_logo, "field 'mIvStoreLogo' and method 'ViewsOnClick'");
    target.mIvStoreLogo = Utils.castView(view, R.id.iv_store_logo, "field 'mIvStoreLogo'", ImageView.class);
    viewIvStoreLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewsOnClick(v);
      }
    });
    // Views without click handling use the single-step find-and-cast helper.
    target.mEditStoreName = Utils.findRequiredViewAsType(source, R.id.edit_store_name, "field 'mEditStoreName'", XEditText.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", XEditText.class);
    target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mEditMobile'", XEditText.class);
    target.mEditStoreInfo = Utils.findRequiredViewAsType(source, R.id.edit_store_info, "field 'mEditStoreInfo'", EditText.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_address, "field 'mLlChooseAddress' and method 'ViewsOnClick'");
    target.mLlChooseAddress = Utils.castView(view, R.id.ll_choose_address, "field 'mLlChooseAddress'", LinearLayout.class);
    viewLlChooseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewsOnClick(v);
      }
    });
    target.mScrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'mScrollView1'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_auth, "field 'mLlCheckAuth' and method 'ViewsOnClick'");
    target.mLlCheckAuth = Utils.castView(view, R.id.ll_check_auth, "field 'mLlCheckAuth'", LinearLayout.class);
    viewLlCheckAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewsOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of failing on the null view references further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnRelease = null;
    target.mIvStoreLogo = null;
    target.mEditStoreName = null;
    target.mEditName = null;
    target.mEditMobile = null;
    target.mEditStoreInfo = null;
    target.mTvAddress = null;
    target.mLlChooseAddress = null;
    target.mScrollView1 = null;
    target.mLlCheckAuth = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into a fragment whose fields are null.
    viewBtnRelease.setOnClickListener(null);
    viewBtnRelease = null;
    viewIvStoreLogo.setOnClickListener(null);
    viewIvStoreLogo = null;
    viewLlChooseAddress.setOnClickListener(null);
    viewLlChooseAddress = null;
    viewLlCheckAuth.setOnClickListener(null);
    viewLlCheckAuth = null;

    this.target = null;
  }
}
