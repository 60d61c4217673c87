/*
 * Connects WorkerCheckFragment's view fields to the views of an inflated layout and sends clicks
 * on five of them to viewsOnClick; unbind undoes this. The constructor looks up each id in the
 * source view, fails if an id is missing, and casts each view to the type its field expects. The
 * clickable views are kept in fields only so unbind can remove their listeners. unbind may run
 * once: a second call finds target null and throws.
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

public class WorkerCheckFragment_ViewBinding<T extends WorkerCheckFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach this view's listener after the fragment's field has been nulled.
   */
  private View btnCommitView;

  private View imgBackView;

  private View workerTypeView;

  private View idCardFrontView;

  private View idCardBackView;

  @UiThread
  public WorkerCheckFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, if the layout lacks the id;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'viewsOnClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before passing the click to
    // viewsOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.etxt_my_name, "field 'mName'", EditText.class);
    target.mMyId = Utils.findRequiredViewAsType(source, R.id.etxt_my_id, "field 'mMyId'", EditText.class);
    target.mGrUpdate = Utils.findRequiredViewAsType(source, R.id.gr_update, "field 'mGrUpdate'", CustomGridView.class);
    target.mScrollView2 = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'mScrollView2'", ScrollView.class);
    // The worker-type label is both a bound field and a click target that opens the type popup
    // through viewsOnClick.
    view = Utils.findRequiredView(source, R.id.tv_my_worker_type, "field 'mTvMyWorkerType' and method 'viewsOnClick'");
    target.mTvMyWorkerType = Utils.castView(view, R.id.tv_my_worker_type, "field 'mTvMyWorkerType'", TextView.class);
    workerTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mTvDetailCount = Utils.findRequiredViewAsType(source, R.id.tv_detail_count, "field 'mTvDetailCount'", TextView.class);
    target.mEtCheck = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'mEtCheck'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_hisId1, "field 'mIvHisId1' and method 'viewsOnClick'");
    target.mIvHisId1 = Utils.castView(view, R.id.iv_hisId1, "field 'mIvHisId1'", ImageView.class);
    idCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hisId2, "field 'mIvHisId2' and method 'viewsOnClick'");
    target.mIvHisId2 = Utils.castView(view, R.id.iv_hisId2, "field 'mIvHisId2'", ImageView.class);
    idCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    // The last three lookups cover the status views that getDatasResult fills in mode 1.
    target.mLlWorkerCheck = Utils.findRequiredViewAsType(source, R.id.ll_worker_check, "field 'mLlWorkerCheck'", LinearLayout.class);
    target.mCheckStatus = Utils.findRequiredViewAsType(source, R.id.check_status, "field 'mCheckStatus'", TextView.class);
    target.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'mLl1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all fifteen bound fields on the fragment.
    target.mBtnCommit = null;
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mName = null;
    target.mMyId = null;
    target.mGrUpdate = null;
    target.mScrollView2 = null;
    target.mTvMyWorkerType = null;
    target.mTvDetailCount = null;
    target.mEtCheck = null;
    target.mIvHisId1 = null;
    target.mIvHisId2 = null;
    target.mLlWorkerCheck = null;
    target.mCheckStatus = null;
    target.mLl1 = null;

    // Removing each listener keeps clicks on the view from reaching the fragment after unbinding.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    workerTypeView.setOnClickListener(null);
    workerTypeView = null;
    idCardFrontView.setOnClickListener(null);
    idCardFrontView = null;
    idCardBackView.setOnClickListener(null);
    idCardBackView = null;

    // Clearing target makes any later unbind throw instead of running twice.
    this.target = null;
  }
}
