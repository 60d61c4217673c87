/*
 * Binds the views of an order-details layout into the fields of an OrderDetailsFragment, and
 * connects ten of those views to the fragment's single viewsOnClick handler through debounced
 * click listeners. The constructor does all the lookups and wiring at once, against a source view
 * that must already contain every id used here. It keeps its own reference to each clickable view
 * so that unbind can later detach the listeners. unbind clears every bound field and listener and
 * nulls target, so it can be called only once after construction.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T so the same binding also serves subclasses of OrderDetailsFragment, whose fields
 * it writes directly.
 */
public class OrderDetailsFragment_ViewBinding<T extends OrderDetailsFragment> implements Unbinder {
  /**
   * Stays set from construction until unbind, and unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * These ten view references exist only so unbind can remove the click listeners set in the
   * constructor, since the fragment's fields are nulled first.
   */
  private View viewImgBack;

  private View viewBtnCancel;

  private View viewBtnEdit;

  private View viewBtnRestart;

  private View viewBtnCommit;

  private View viewIvPhone;

  private View viewIvMsg;

  private View viewLlWorkerBasicInfo;

  private View viewBtnPick;

  private View viewLlRecord;

  @UiThread
  public OrderDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable binding assigns the raw view here inside the
    // castView call, so the same object can be stored privately and given a listener.
    View view;
    // The description mentions both the field and the method because this id serves as a bound
    // field and a click source; castView then checks that the view really is an ImageView.
    target.mImgBack = Utils.castView(view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'"), R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener filters rapid repeated taps, so one burst of taps does not call
    // viewsOnClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners forward to the same method, which must tell the sources apart by the
        // id of v.
        target.viewsOnClick(v);
      }
    });
    // Views without a click handler take the shorter findRequiredViewAsType path, which finds and
    // casts in one step and keeps no extra reference.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTitleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'mTitleMenu'", RelativeLayout.class);
    target.mBtnCancel = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'viewsOnClick'"), R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mBtnEdit = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'viewsOnClick'"), R.id.btn_edit, "field 'mBtnEdit'", Button.class);
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mBtnRestart = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_restart, "field 'mBtnRestart' and method 'viewsOnClick'"), R.id.btn_restart, "field 'mBtnRestart'", Button.class);
    viewBtnRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mBtnCommit = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'viewsOnClick'"), R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mPersonImg = Utils.findRequiredViewAsType(source, R.id.person_img, "field 'mPersonImg'", CircleImageView.class);
    target.mTvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'mTvMyName'", TextView.class);
    // Bound as a TextView despite the rating name, so the layout must declare a TextView under
    // this id.
    target.mPersonRating = Utils.findRequiredViewAsType(source, R.id.person_rating, "field 'mPersonRating'", TextView.class);
    target.mIvPhone = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'viewsOnClick'"), R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    viewIvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mIvMsg = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'viewsOnClick'"), R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    viewIvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mLlWorkerBasicInfo = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_worker_basic_info, "field 'mLlWorkerBasicInfo' and method 'viewsOnClick'"), R.id.ll_worker_basic_info, "field 'mLlWorkerBasicInfo'", LinearLayout.class);
    viewLlWorkerBasicInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    // From here until mBtnPick, the views only display order, cost, time, comment, cancel and
    // status data, so none of them gets a listener.
    target.mOrderProblemType = Utils.findRequiredViewAsType(source, R.id.order_problem_type, "field 'mOrderProblemType'", TextView.class);
    target.mOrderBudget = Utils.findRequiredViewAsType(source, R.id.order_budget, "field 'mOrderBudget'", TextView.class);
    target.mTvLabourCost = Utils.findRequiredViewAsType(source, R.id.tv_labour_cost, "field 'mTvLabourCost'", TextView.class);
    target.mTvMetarialCost = Utils.findRequiredViewAsType(source, R.id.tv_metarial_cost, "field 'mTvMetarialCost'", TextView.class);
    target.mTotalCost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'mTotalCost'", TextView.class);
    target.mOrderProblem = Utils.findRequiredViewAsType(source, R.id.order_problem, "field 'mOrderProblem'", TextView.class);
    // The layout must use this project's CustomGridView class under this id, not a plain GridView,
    // or the cast fails.
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);
    target.mBookTime = Utils.findRequiredViewAsType(source, R.id.book_time, "field 'mBookTime'", TextView.class);
    target.mOrderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'mOrderAddress'", TextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    // The rating bar comes from the hedgehog library, not android.widget, and the layout element
    // must be that class.
    target.mRbOrderScore = Utils.findRequiredViewAsType(source, R.id.rb_order_score, "field 'mRbOrderScore'", RatingBar.class);
    target.mTvCommentDetail = Utils.findRequiredViewAsType(source, R.id.tv_comment_detail, "field 'mTvCommentDetail'", TextView.class);
    target.mLlOrderComment = Utils.findRequiredViewAsType(source, R.id.ll_order_comment, "field 'mLlOrderComment'", LinearLayout.class);
    target.mLlOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'mLlOrderDetail'", LinearLayout.class);
    target.mOrderCancel = Utils.findRequiredViewAsType(source, R.id.order_cancel, "field 'mOrderCancel'", TextView.class);
    target.mLlCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'mLlCancel'", LinearLayout.class);
    target.mOrderCancelRemark = Utils.findRequiredViewAsType(source, R.id.order_cancel_remark, "field 'mOrderCancelRemark'", TextView.class);
    target.mLlCancelRemark = Utils.findRequiredViewAsType(source, R.id.ll_cancel_remark, "field 'mLlCancelRemark'", LinearLayout.class);
    target.mHintStatus = Utils.findRequiredViewAsType(source, R.id.hint_status, "field 'mHintStatus'", TextView.class);
    // A support-library RecyclerView, which the fragment is expected to give its own adapter.
    target.mRvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'mRvStatus'", RecyclerView.class);
    target.mBtnPick = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_pick, "field 'mBtnPick' and method 'viewsOnClick'"), R.id.btn_pick, "field 'mBtnPick'", Button.class);
    viewBtnPick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mIeaLlSinger = Utils.findRequiredViewAsType(source, R.id.iea_ll_singer, "field 'mIeaLlSinger'", LinearLayout.class);
    target.mTvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'mTvVoiceTime'", TextView.class);
    // The last of the ten clickable views, and its reference is dropped at the end of unbind.
    target.mLlRecord = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_record, "field 'mLlRecord' and method 'viewsOnClick'"), R.id.ll_record, "field 'mLlRecord'", LinearLayout.class);
    viewLlRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mLlAudioProblem = Utils.findRequiredViewAsType(source, R.id.ll_audio_problem, "field 'mLlAudioProblem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind after target was nulled at the end of the first one throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment drop its views after its view hierarchy is destroyed.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTitleMenu = null;
    target.mBtnCancel = null;
    target.mBtnEdit = null;
    target.mBtnRestart = null;
    target.mBtnCommit = null;
    target.mPersonImg = null;
    target.mTvMyName = null;
    target.mPersonRating = null;
    target.mIvPhone = null;
    target.mIvMsg = null;
    target.mLlWorkerBasicInfo = null;
    target.mOrderProblemType = null;
    target.mOrderBudget = null;
    target.mTvLabourCost = null;
    target.mTvMetarialCost = null;
    target.mTotalCost = null;
    target.mOrderProblem = null;
    target.mGrid = null;
    target.mBookTime = null;
    target.mOrderAddress = null;
    target.mOrderNumber = null;
    target.mOrderTime = null;
    target.mTvComment = null;
    target.mRbOrderScore = null;
    target.mTvCommentDetail = null;
    target.mLlOrderComment = null;
    target.mLlOrderDetail = null;
    target.mOrderCancel = null;
    target.mLlCancel = null;
    target.mOrderCancelRemark = null;
    target.mLlCancelRemark = null;
    target.mHintStatus = null;
    target.mRvStatus = null;
    target.mBtnPick = null;
    target.mIeaLlSinger = null;
    target.mTvVoiceTime = null;
    target.mLlRecord = null;
    target.mLlAudioProblem = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the fragment reachable from the views.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewBtnRestart.setOnClickListener(null);
    viewBtnRestart = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
    viewLlWorkerBasicInfo.setOnClickListener(null);
    viewLlWorkerBasicInfo = null;
    viewBtnPick.setOnClickListener(null);
    viewBtnPick = null;
    viewLlRecord.setOnClickListener(null);
    viewLlRecord = null;

    // Marks this binding as cleared, which is the state the check at the top of the method tests.
    this.target = null;
  }
}
