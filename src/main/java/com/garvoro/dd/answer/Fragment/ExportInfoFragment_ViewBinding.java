/*
 * Connects the `@BindView` fields and click methods of `ExportInfoFragment` to the views of its
 * layout. The constructor looks each view up in `source` by id. Six views get debounced click
 * listeners: `img_back` calls `back`, `tv_status` calls `getForce`, `his_job` calls `seeFile`,
 * `tv_answers` calls `seeAnswers`, `tv_rating` calls `seeComment` and `ask_ta` calls `sendNewQ`.
 * The class calls the fragment's package-private fields and methods directly, which works because
 * both classes are in the same package. `unbind` nulls every field it set, detaches the six
 * listeners and drops the target, and it throws if called twice.
 */
package com.garvoro.dd.answer.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.ScrollDisabledListView;
import com.wkp.sticklayout_lib.widget.StickLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExportInfoFragment_ViewBinding<T extends ExportInfoFragment> implements Unbinder {
  /**
   * Non-null until `unbind` runs; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these six view references exists only so `unbind` can detach that view's click
   * listener.
   */
  private View backView;

  private View statusView;

  private View hisJobView;

  private View answersView;

  private View ratingView;

  private View askTaView;

  @UiThread
  public ExportInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once; `castView` then checks its
    // type for the field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    backView = view;
    // Debouncing suppresses rapid repeated taps, so `back` does not run once per tap in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", CircleImageView.class);
    // Taps on the status text go to `getForce`, which sends a follow or a cancel request depending
    // on the fragment's `followState`.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'mTvStatus' and method 'getForce'");
    target.mTvStatus = Utils.castView(view, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getForce();
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mTxJob = Utils.findRequiredViewAsType(source, R.id.tx_job, "field 'mTxJob'", TextView.class);
    // The résumé link opens `ExportFileFragment` through `seeFile`.
    view = Utils.findRequiredView(source, R.id.his_job, "field 'mHisJob' and method 'seeFile'");
    target.mHisJob = Utils.castView(view, R.id.his_job, "field 'mHisJob'", TextView.class);
    hisJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeFile();
      }
    });
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvFan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'mTvFan'", TextView.class);
    target.mTvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'mTvHelp'", TextView.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    target.mIdTopview = Utils.findRequiredViewAsType(source, R.id.id_topview, "field 'mIdTopview'", LinearLayout.class);
    // The answer tab's listener triggers the scroll-and-highlight in `seeAnswers`.
    view = Utils.findRequiredView(source, R.id.tv_answers, "field 'mTvAnswers' and method 'seeAnswers'");
    target.mTvAnswers = Utils.castView(view, R.id.tv_answers, "field 'mTvAnswers'", TextView.class);
    answersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeAnswers();
      }
    });
    // The rating tab is wired the same way to `seeComment`.
    view = Utils.findRequiredView(source, R.id.tv_rating, "field 'mTvRating' and method 'seeComment'");
    target.mTvRating = Utils.castView(view, R.id.tv_rating, "field 'mTvRating'", TextView.class);
    ratingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeComment();
      }
    });
    // `findRequiredViewAsType` throws if a required id is missing from the layout or has another
    // type, so a layout change fails at bind time rather than later.
    target.mSdl1 = Utils.findRequiredViewAsType(source, R.id.sdl1, "field 'mSdl1'", ScrollDisabledListView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mRlSeeAnswer = Utils.findRequiredViewAsType(source, R.id.rl_see_answer, "field 'mRlSeeAnswer'", RelativeLayout.class);
    target.mRlNo1 = Utils.findRequiredViewAsType(source, R.id.rl_no1, "field 'mRlNo1'", RelativeLayout.class);
    target.mRlAnswers = Utils.findRequiredViewAsType(source, R.id.ll_answers, "field 'mRlAnswers'", LinearLayout.class);
    target.mSdl2 = Utils.findRequiredViewAsType(source, R.id.sdl2, "field 'mSdl2'", ScrollDisabledListView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mRlSeeComment = Utils.findRequiredViewAsType(source, R.id.rl_see_comment, "field 'mRlSeeComment'", RelativeLayout.class);
    target.mRlNo2 = Utils.findRequiredViewAsType(source, R.id.rl_no2, "field 'mRlNo2'", RelativeLayout.class);
    target.mLlRate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'mLlRate'", LinearLayout.class);
    // The fragment's tab scrolling and scroll listener depend on `mSl` and `mLlStick` being bound
    // here.
    target.mSl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'mSl'", StickLayout.class);
    target.mLlStick = Utils.findRequiredViewAsType(source, R.id.ll_stick, "field 'mLlStick'", LinearLayout.class);
    // The ask link opens a new-question screen through `sendNewQ`.
    view = Utils.findRequiredView(source, R.id.ask_ta, "field 'mAskTa' and method 'sendNewQ'");
    target.mAskTa = Utils.castView(view, R.id.ask_ta, "field 'mAskTa'", TextView.class);
    askTaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendNewQ();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` fails here, before the already-nulled listener views below would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulled fields are what the fragment's `onSuccessful` checks to ignore results after its view
    // is destroyed.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mImgIcon = null;
    target.mTvStatus = null;
    target.mTvName = null;
    target.mTvJob = null;
    target.mTxJob = null;
    target.mHisJob = null;
    target.mTvInfo = null;
    target.mTvFan = null;
    target.mTvHelp = null;
    target.mTvSpeed = null;
    target.mIdTopview = null;
    target.mTvAnswers = null;
    target.mTvRating = null;
    target.mSdl1 = null;
    target.mTvAnswer = null;
    target.mRlSeeAnswer = null;
    target.mRlNo1 = null;
    target.mRlAnswers = null;
    target.mSdl2 = null;
    target.mTvComment = null;
    target.mRlSeeComment = null;
    target.mRlNo2 = null;
    target.mLlRate = null;
    target.mSl = null;
    target.mLlStick = null;
    target.mAskTa = null;

    // Clearing the listeners releases the anonymous listeners, each of which holds the target
    // fragment.
    backView.setOnClickListener(null);
    backView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    hisJobView.setOnClickListener(null);
    hisJobView = null;
    answersView.setOnClickListener(null);
    answersView = null;
    ratingView.setOnClickListener(null);
    ratingView = null;
    askTaView.setOnClickListener(null);
    askTaView = null;

    // Cleared last so any later `unbind` call hits the check at the top.
    this.target = null;
  }
}
