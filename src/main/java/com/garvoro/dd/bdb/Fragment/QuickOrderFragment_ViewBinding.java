/*
 * Connects a QuickOrderFragment to its inflated layout. The constructor finds each required view
 * in source by id, casts it to the field's declared type and stores it in the fragment. Seven of
 * those views also get a click listener that forwards to the fragment's ViewsOnClick. unbind nulls
 * the fragment's view fields, detaches those seven listeners and drops the target, so it is meant
 * to run once after construction; a second call throws.
 */
package com.garvoro.dd.bdb.Fragment;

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
import com.garvoro.dd.bdb.widget.CustomGridView;

/**
 * T lets the same binding serve any subclass of QuickOrderFragment, whose view fields it writes
 * directly.
 */
public class QuickOrderFragment_ViewBinding<T extends QuickOrderFragment> implements Unbinder {
  /**
   * Set in the constructor and set to null at the end of unbind; that null is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Each of the seven *View fields holds a clickable view found in the constructor. It is kept so
   * unbind can remove the listener after it has already nulled the matching field on target.
   */
  private View btnCommitView;

  private View llAddressView;

  private View llTimeView;

  private View llFaultTypeView;

  private View ivBudgetHelpView;

  private View ivSoundView;

  private View llRecordView;

  @UiThread
  public QuickOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from this
    // description, if the id is absent from source. A layout missing any bound id therefore fails
    // here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'ViewsOnClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its pending
    // reset, so a fast double tap reaches ViewsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same ViewsOnClick with the clicked view, so the fragment
        // must tell them apart by v's id.
        target.ViewsOnClick(v);
      }
    });
    // Views that only show or collect input are bound without a listener and are not kept in the
    // *View fields.
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", LinearLayout.class);
    target.mEtFault = Utils.findRequiredViewAsType(source, R.id.et_fault, "field 'mEtFault'", EditText.class);
    target.mTxAddress = Utils.findRequiredViewAsType(source, R.id.tx_address, "field 'mTxAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'ViewsOnClick'");
    target.mLlAddress = Utils.castView(view, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewsOnClick(v);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'ViewsOnClick'");
    target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewsOnClick(v);
      }
    });
    target.mTvFaultType = Utils.findRequiredViewAsType(source, R.id.tv_fault_type, "field 'mTvFaultType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fault_type, "field 'mLlFaultType' and method 'ViewsOnClick'");
    target.mLlFaultType = Utils.castView(view, R.id.ll_fault_type, "field 'mLlFaultType'", LinearLayout.class);
    llFaultTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewsOnClick(v);
      }
    });
    target.mEtxtMoney = Utils.findRequiredViewAsType(source, R.id.etxt_money, "field 'mEtxtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_budget_help, "field 'mIvBudgetHelp' and method 'ViewsOnClick'");
    target.mIvBudgetHelp = Utils.castView(view, R.id.iv_budget_help, "field 'mIvBudgetHelp'", ImageView.class);
    ivBudgetHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewsOnClick(v);
      }
    });
    target.mLlPlanMoney = Utils.findRequiredViewAsType(source, R.id.ll_plan_money, "field 'mLlPlanMoney'", LinearLayout.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'mIvSound' and method 'ViewsOnClick'");
    target.mIvSound = Utils.castView(view, R.id.iv_sound, "field 'mIvSound'", ImageView.class);
    ivSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewsOnClick(v);
      }
    });
    target.mIeaLlSinger = Utils.findRequiredViewAsType(source, R.id.iea_ll_singer, "field 'mIeaLlSinger'", LinearLayout.class);
    target.mTvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'mTvVoiceTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'mLlRecord' and method 'ViewsOnClick'");
    target.mLlRecord = Utils.castView(view, R.id.ll_record, "field 'mLlRecord'", LinearLayout.class);
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewsOnClick(v);
      }
    });
    target.mLlAudioProblem = Utils.findRequiredViewAsType(source, R.id.ll_audio_problem, "field 'mLlAudioProblem'", LinearLayout.class);
    target.mSv1 = Utils.findRequiredViewAsType(source, R.id.sv1, "field 'mSv1'", ScrollView.class);
    target.mEtxtDoor = Utils.findRequiredViewAsType(source, R.id.etxt_door, "field 'mEtxtDoor'", EditText.class);
    target.mLlDoorNum = Utils.findRequiredViewAsType(source, R.id.ll_door_num, "field 'mLlDoorNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call ends by nulling this.target, so reaching here with null means unbind already
    // ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the old view hierarchy be collected while the fragment
    // object itself lives on.
    target.mBtnCommit = null;
    target.mRlBottom = null;
    target.mEtFault = null;
    target.mTxAddress = null;
    target.mLlAddress = null;
    target.mTvTime = null;
    target.mLlTime = null;
    target.mTvFaultType = null;
    target.mLlFaultType = null;
    target.mEtxtMoney = null;
    target.mIvBudgetHelp = null;
    target.mLlPlanMoney = null;
    target.mGrid = null;
    target.mIvSound = null;
    target.mIeaLlSinger = null;
    target.mTvVoiceTime = null;
    target.mLlRecord = null;
    target.mLlAudioProblem = null;
    target.mSv1 = null;
    target.mEtxtDoor = null;
    target.mLlDoorNum = null;

    // Each anonymous listener captures target, so clearing them removes the views' last reference
    // to the fragment.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llFaultTypeView.setOnClickListener(null);
    llFaultTypeView = null;
    ivBudgetHelpView.setOnClickListener(null);
    ivBudgetHelpView = null;
    ivSoundView.setOnClickListener(null);
    ivSoundView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;

    // Cleared last so that a repeated call fails the check above.
    this.target = null;
  }
}
