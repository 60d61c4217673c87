/*
 * Connects OrderAssessFragment's annotated fields to views in the inflated layout and later
 * disconnects them. The constructor looks each ID up in source, failing if a view is missing or of
 * another class, and sets the fragment's fields. Only the commit button also gets a debounced
 * listener, which calls commitAdvice(). unbind() clears those fields and that listener and must be
 * called once after construction, since a second call throws.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chengang.library.TickView;
import com.hedgehog.ratingbar.RatingBar;
import com.garvoro.dd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderAssessFragment_ViewBinding<T extends OrderAssessFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the commit button's listener; no other view here gets one, and the
   * back button's listener is set by the fragment itself in initViews.
   */
  private View viewAdviceCommit;

  /**
   * Runs on the UI thread when ButterKnife.bind is called in onCreateView, before initViews uses
   * these fields.
   */
  @UiThread
  public OrderAssessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtvAdviceContent = Utils.findRequiredViewAsType(source, R.id.etv_advice_content, "field 'mEtvAdviceContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_advice_commit, "field 'mBtnAdviceCommit' and method 'commitAdvice'");
    target.mBtnAdviceCommit = Utils.castView(view, R.id.btn_advice_commit, "field 'mBtnAdviceCommit'", Button.class);
    viewAdviceCommit = view;
    // Debounced, so a rapid double tap on commit calls commitAdvice() once instead of sending the
    // comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.commitAdvice();
      }
    });
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStarDetail = Utils.findRequiredViewAsType(source, R.id.tv_star_detail, "field 'mTvStarDetail'", TextView.class);
    target.mLlAssess = Utils.findRequiredViewAsType(source, R.id.ll_assess, "field 'mLlAssess'", LinearLayout.class);
    target.mRlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'mRlResult'", RelativeLayout.class);
    target.mImgMyIcon = Utils.findRequiredViewAsType(source, R.id.img_my_icon, "field 'mImgMyIcon'", CircleImageView.class);
    target.mTvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'mTvMyName'", TextView.class);
    target.mLlWorkerBasicInfo = Utils.findRequiredViewAsType(source, R.id.ll_worker_basic_info, "field 'mLlWorkerBasicInfo'", LinearLayout.class);
    target.mTick = Utils.findRequiredViewAsType(source, R.id.tick, "field 'mTick'", TickView.class);
    target.mRbThisService = Utils.findRequiredViewAsType(source, R.id.rb_this_service, "field 'mRbThisService'", RatingBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // target becomes null at the end, so a repeated call throws here instead of touching cleared
    // views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtvAdviceContent = null;
    target.mBtnAdviceCommit = null;
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvStarDetail = null;
    target.mLlAssess = null;
    target.mRlResult = null;
    target.mImgMyIcon = null;
    target.mTvMyName = null;
    target.mLlWorkerBasicInfo = null;
    target.mTick = null;
    target.mRbThisService = null;

    // Removes the listener that captures the fragment, so the button no longer reaches it after
    // the view is destroyed.
    viewAdviceCommit.setOnClickListener(null);
    viewAdviceCommit = null;

    this.target = null;
  }
}
