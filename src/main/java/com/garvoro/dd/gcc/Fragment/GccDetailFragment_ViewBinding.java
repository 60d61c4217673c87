/*
 * Looks up each view of the detail screen in the inflated layout by its resource ID, checks its
 * class and stores it in the matching field of GccDetailFragment. It also sends taps on seven
 * clickable views (back, sure, edit, online, offline, again and bid) to the fragment's one
 * viewsOnClick method. The constructor does every lookup in one pass on the UI thread, after the
 * layout has been inflated. unbind undoes it: it nulls all 41 fields and detaches the click
 * listeners. The fragment can use its view fields only between these two calls.
 */
package com.garvoro.dd.gcc.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.bdb.widget.ScrollableListView;

/**
 * T can be GccDetailFragment or any subclass of it, because the binding touches only the fields
 * and the viewsOnClick method that those classes inherit.
 */
public class GccDetailFragment_ViewBinding<T extends GccDetailFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind. A null value means the binding has
   * already been released.
   */
  protected T target;

  /**
   * The clickable views are also kept here as plain View references, apart from the typed fields
   * on target, because unbind nulls those fields first and still needs these views to remove their
   * listeners.
   */
  private View imgBackView;

  private View btnSureView;

  private View btnEditView;

  private View btnOnlineView;

  private View btnOfflineView;

  private View btnAgainView;

  private View btnBidView;

  /**
   * Each lookup throws IllegalStateException naming the field if its ID is absent from source or
   * its view has another class. The layout must therefore hold all 41 IDs with compatible types,
   * and a failure partway leaves the fields assigned before it set.
   */
  @UiThread
  public GccDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing view says
    // which part of the fragment depends on it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The anonymous listener captures target, which is why target is final, and passes on the
    // clicked view. viewsOnClick must therefore tell the seven sources apart by the view or its
    // ID. DebouncingOnClickListener drops a tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call, because no listener has to be
    // attached to them.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTitleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'mTitleMenu'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'viewsOnClick'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'viewsOnClick'");
    target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_online, "field 'mBtnOnline' and method 'viewsOnClick'");
    target.mBtnOnline = Utils.castView(view, R.id.btn_online, "field 'mBtnOnline'", Button.class);
    btnOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_offline, "field 'mBtnOffline' and method 'viewsOnClick'");
    target.mBtnOffline = Utils.castView(view, R.id.btn_offline, "field 'mBtnOffline'", Button.class);
    btnOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mDeviceType = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'mDeviceType'", TextView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mDeviceName'", TextView.class);
    target.mDeviceBrand = Utils.findRequiredViewAsType(source, R.id.device_brand, "field 'mDeviceBrand'", TextView.class);
    target.mTvDeviceNumber = Utils.findRequiredViewAsType(source, R.id.tv_device_number, "field 'mTvDeviceNumber'", TextView.class);
    target.mDeviceNumber = Utils.findRequiredViewAsType(source, R.id.device_number, "field 'mDeviceNumber'", TextView.class);
    target.mDeviceBuy = Utils.findRequiredViewAsType(source, R.id.device_buy, "field 'mDeviceBuy'", TextView.class);
    target.mDeviceDesc = Utils.findRequiredViewAsType(source, R.id.device_desc, "field 'mDeviceDesc'", TextView.class);
    target.mDevicePrice = Utils.findRequiredViewAsType(source, R.id.device_price, "field 'mDevicePrice'", TextView.class);
    target.mBudget = Utils.findRequiredViewAsType(source, R.id.budget, "field 'mBudget'", TextView.class);
    target.mProjectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'mProjectName'", TextView.class);
    target.mPersonTitle = Utils.findRequiredViewAsType(source, R.id.person_title, "field 'mPersonTitle'", TextView.class);
    target.mProjectPerson = Utils.findRequiredViewAsType(source, R.id.project_person, "field 'mProjectPerson'", TextView.class);
    target.mProjectTel = Utils.findRequiredViewAsType(source, R.id.project_tel, "field 'mProjectTel'", TextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
    target.mCompanyAddress = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'mCompanyAddress'", TextView.class);
    target.mUseDate = Utils.findRequiredViewAsType(source, R.id.use_date, "field 'mUseDate'", TextView.class);
    target.mLlUseDate = Utils.findRequiredViewAsType(source, R.id.ll_use_date, "field 'mLlUseDate'", LinearLayout.class);
    target.mProjectDuring = Utils.findRequiredViewAsType(source, R.id.project_during, "field 'mProjectDuring'", TextView.class);
    target.mLlDuring = Utils.findRequiredViewAsType(source, R.id.ll_during, "field 'mLlDuring'", LinearLayout.class);
    // mGrid and mLvBid are cast to the app's own widget classes, so a layout that puts a different
    // widget class under these IDs fails here instead of later.
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
    target.mLlBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'mLlBuy'", LinearLayout.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mLlDeviceName = Utils.findRequiredViewAsType(source, R.id.ll_device_name, "field 'mLlDeviceName'", LinearLayout.class);
    target.mLlDeviceBrand = Utils.findRequiredViewAsType(source, R.id.ll_device_brand, "field 'mLlDeviceBrand'", LinearLayout.class);
    target.mLlDeviceDesc = Utils.findRequiredViewAsType(source, R.id.ll_device_desc, "field 'mLlDeviceDesc'", LinearLayout.class);
    target.mTitleDevice = Utils.findRequiredViewAsType(source, R.id.title_device, "field 'mTitleDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_again, "field 'mBtnAgain' and method 'viewsOnClick'");
    target.mBtnAgain = Utils.castView(view, R.id.btn_again, "field 'mBtnAgain'", Button.class);
    btnAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mLvBid = Utils.findRequiredViewAsType(source, R.id.lv_bid, "field 'mLvBid'", ScrollableListView.class);
    target.mLlBidList = Utils.findRequiredViewAsType(source, R.id.ll_bid_list, "field 'mLlBidList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bid, "field 'mBtnBid' and method 'viewsOnClick'");
    target.mBtnBid = Utils.castView(view, R.id.btn_bid, "field 'mBtnBid'", Button.class);
    btnBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mLlCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'mLlCompany'", LinearLayout.class);
  }

  /**
   * unbind can succeed only once per binding. The first call ends by nulling target, so a second
   * call reaches the check below and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on every view field of the fragment is null, so any code that touches them
    // afterwards, such as a late network callback, has to null-check them.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTitleMenu = null;
    target.mBtnSure = null;
    target.mBtnEdit = null;
    target.mBtnOnline = null;
    target.mBtnOffline = null;
    target.mDeviceType = null;
    target.mDeviceName = null;
    target.mDeviceBrand = null;
    target.mTvDeviceNumber = null;
    target.mDeviceNumber = null;
    target.mDeviceBuy = null;
    target.mDeviceDesc = null;
    target.mDevicePrice = null;
    target.mBudget = null;
    target.mProjectName = null;
    target.mPersonTitle = null;
    target.mProjectPerson = null;
    target.mProjectTel = null;
    target.mCompanyName = null;
    target.mCompanyAddress = null;
    target.mUseDate = null;
    target.mLlUseDate = null;
    target.mProjectDuring = null;
    target.mLlDuring = null;
    target.mGrid = null;
    target.mSv = null;
    target.mLlProjectName = null;
    target.mLlBuy = null;
    target.mStatus = null;
    target.mTvDesc = null;
    target.mLlDeviceName = null;
    target.mLlDeviceBrand = null;
    target.mLlDeviceDesc = null;
    target.mTitleDevice = null;
    target.mBtnAgain = null;
    target.mLvBid = null;
    target.mLlBidList = null;
    target.mBtnBid = null;
    target.mLlCompany = null;

    // Removing the listeners drops the anonymous objects that hold target, so the views no longer
    // keep the fragment reachable through them.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnOnlineView.setOnClickListener(null);
    btnOnlineView = null;
    btnOfflineView.setOnClickListener(null);
    btnOfflineView = null;
    btnAgainView.setOnClickListener(null);
    btnAgainView = null;
    btnBidView.setOnClickListener(null);
    btnBidView = null;

    // target is cleared only after all the cleanup, and that is what makes the null check at the
    // top reject a repeat call.
    this.target = null;
  }
}
