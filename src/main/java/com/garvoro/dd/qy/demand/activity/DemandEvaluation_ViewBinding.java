/*
 * Binds DemandEvaluation's title, four rating bars, comment box, toolbar and submit button from
 * its layout, and sends taps on the submit button to commentOnClick. Only the submit button gets a
 * listener here, so it is the only view kept for unbind to clear; the rating bars' listeners are
 * set by the activity itself.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.garvoro.dd.R;

public class DemandEvaluation_ViewBinding<T extends DemandEvaluation> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View commitView;

  @UiThread
  public DemandEvaluation_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
    target.demandEvaluationProjectName = Utils.findRequiredViewAsType(source, R.id.demand_evaluation_projectName, "field 'demandEvaluationProjectName'", TextView.class);
    // The rating bars are the com.hedgehog.ratingbar type, not the platform RatingBar, so the
    // layout must use that class or the cast throws.
    target.evaluationProjectQualityRatingBar = Utils.findRequiredViewAsType(source, R.id.evaluation_projectQuality_ratingBar, "field 'evaluationProjectQualityRatingBar'", RatingBar.class);
    target.evaluationProjectProgressRatingBar = Utils.findRequiredViewAsType(source, R.id.evaluation_projectProgress_ratingBar, "field 'evaluationProjectProgressRatingBar'", RatingBar.class);
    target.evaluationMaterialQualityRatingBar = Utils.findRequiredViewAsType(source, R.id.evaluation_materialQuality_ratingBar, "field 'evaluationMaterialQualityRatingBar'", RatingBar.class);
    target.evaluationServiceAttitudeRatingBar = Utils.findRequiredViewAsType(source, R.id.evaluation_serviceAttitude_ratingBar, "field 'evaluationServiceAttitudeRatingBar'", RatingBar.class);
    target.evalutionDetailEdit = Utils.findRequiredViewAsType(source, R.id.evalution_detail_edit, "field 'evalutionDetailEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.demand_comment_commitBtn, "field 'demandCommentCommitBtn' and method 'commentOnClick'");
    target.demandCommentCommitBtn = Utils.castView(view, R.id.demand_comment_commitBtn, "field 'demandCommentCommitBtn'", Button.class);
    commitView = view;
    // Debounced so that quick repeated taps on submit reach commentOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commentOnClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of running on already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.demandEvaluationProjectName = null;
    target.evaluationProjectQualityRatingBar = null;
    target.evaluationProjectProgressRatingBar = null;
    target.evaluationMaterialQualityRatingBar = null;
    target.evaluationServiceAttitudeRatingBar = null;
    target.evalutionDetailEdit = null;
    target.demandCommentCommitBtn = null;

    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
