/*
 * Wires the views of CashOutFragment's layout into the fragment's fields and sends clicks on eight
 * of them to the fragment's viewsOnClick, then undoes all of it in unbind. The constructor looks
 * up each view in the source hierarchy by resource id, casts it to the field's type and stores it
 * on target. The clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners. The constructor runs on the UI thread before the fragment reads its
 * views, and unbind may run only once after that.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.XEditText;

/**
 * The type parameter lets a subclass of CashOutFragment reuse this binding; target is the one
 * fragment whose fields are filled here and later nulled.
 */
public class CashOutFragment_ViewBinding<T extends CashOutFragment> implements Unbinder {
  protected T target;

  /**
   * Each view* field holds a clickable view only so that unbind can clear its listener; the
   * fragment's own field for the same view is nulled separately.
   */
  private View viewImgBack;

  private View viewRlBankInfo;

  private View viewTvGetAll;

  private View viewLlAlipay;

  private View viewLlWechat;

  private View viewLlAccountMoney;

  private View viewTxRecord;

  private View viewBtnCommit;

  /**
   * Fails on the first view whose id is absent from source or whose class does not match the
   * requested type; the quoted description names the field and method in that failure message.
   */
  @UiThread
  public CashOutFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled; every listener passes the clicked view itself, so the single viewsOnClick method
    // receives all eight kinds of click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mBankInfo = Utils.findRequiredViewAsType(source, R.id.bank_info, "field 'mBankInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank_info, "field 'mRlBankInfo' and method 'viewsOnClick'");
    target.mRlBankInfo = Utils.castView(view, R.id.rl_bank_info, "field 'mRlBankInfo'", RelativeLayout.class);
    viewRlBankInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mXetGetMoney = Utils.findRequiredViewAsType(source, R.id.xet_get_money, "field 'mXetGetMoney'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_all, "field 'mTvGetAll' and method 'viewsOnClick'");
    target.mTvGetAll = Utils.castView(view, R.id.tv_get_all, "field 'mTvGetAll'", TextView.class);
    viewTvGetAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'viewsOnClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    // The CheckBox fields get no listener here; only the LinearLayout rows bound after each of
    // them report clicks.
    target.mCbsAlipay = Utils.findRequiredViewAsType(source, R.id.cbs_alipay, "field 'mCbsAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'viewsOnClick'");
    target.mLlAlipay = Utils.castView(view, R.id.ll_alipay, "field 'mLlAlipay'", LinearLayout.class);
    viewLlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mCbsWechat = Utils.findRequiredViewAsType(source, R.id.cbs_wechat, "field 'mCbsWechat'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'mLlWechat' and method 'viewsOnClick'");
    target.mLlWechat = Utils.castView(view, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mCbsAccountMoney = Utils.findRequiredViewAsType(source, R.id.cbs_account_money, "field 'mCbsAccountMoney'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_account_money, "field 'mLlAccountMoney' and method 'viewsOnClick'");
    target.mLlAccountMoney = Utils.castView(view, R.id.ll_account_money, "field 'mLlAccountMoney'", LinearLayout.class);
    viewLlAccountMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    // mTvCashName is bound as an EditText despite its prefix, so the layout must declare an
    // EditText, or a subclass of it, at that id.
    target.mTvCashName = Utils.findRequiredViewAsType(source, R.id.tv_cash_name, "field 'mTvCashName'", EditText.class);
    target.mEtCashAccount = Utils.findRequiredViewAsType(source, R.id.et_cash_account, "field 'mEtCashAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tx_record, "field 'mTxRecord' and method 'viewsOnClick'");
    target.mTxRecord = Utils.castView(view, R.id.tx_record, "field 'mTxRecord'", TextView.class);
    viewTxRecord = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the view hierarchy be released while the fragment lives
    // on, and later reads of these fields see null.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mIvBankLogo = null;
    target.mTvBankName = null;
    target.mBankInfo = null;
    target.mRlBankInfo = null;
    target.mXetGetMoney = null;
    target.mTvGetAll = null;
    target.mBtnCommit = null;
    target.mCbsAlipay = null;
    target.mLlAlipay = null;
    target.mCbsWechat = null;
    target.mLlWechat = null;
    target.mCbsAccountMoney = null;
    target.mLlAccountMoney = null;
    target.mTvCashName = null;
    target.mEtCashAccount = null;
    target.mTxRecord = null;

    // Each listener holds target, so clearing it breaks the link from the views back to the
    // fragment; this must run before the field is nulled, since the field is the only handle to
    // the view here.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlBankInfo.setOnClickListener(null);
    viewRlBankInfo = null;
    viewTvGetAll.setOnClickListener(null);
    viewTvGetAll = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewLlAccountMoney.setOnClickListener(null);
    viewLlAccountMoney = null;
    viewTxRecord.setOnClickListener(null);
    viewTxRecord = null;

    this.target = null;
  }
}
