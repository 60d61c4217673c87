/*
 * Connects the company-info fragment's layout to its @BindView fields: the constructor looks up
 * each view by id and assigns it, and unbind() clears them again. No listeners are attached, so
 * unbinding only has to null fields.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.garvoro.dd.R;

/**
 * Generic over the fragment type, so subclasses of DemandCompanyInfoFragment can reuse these
 * bindings.
 */
public class DemandCompanyInfoFragment_ViewBinding<T extends DemandCompanyInfoFragment> implements Unbinder {
  /**
   * Null after unbind(); that null is the signal that the bindings were already cleared.
   */
  protected T target;

  /**
   * Runs on the main thread with the inflated root view. Each lookup throws IllegalStateException
   * if the id is absent or the view's type differs from the field's. The quoted field name in each
   * call identifies which binding failed.
   */
  @UiThread
  public DemandCompanyInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.qyDemandTenderImage = Utils.findRequiredViewAsType(source, R.id.qy_demand_tenderImage, "field 'qyDemandTenderImage'", ImageView.class);
    target.qyDemandTenderName = Utils.findRequiredViewAsType(source, R.id.qy_demand_tenderName, "field 'qyDemandTenderName'", TextView.class);
    target.qyDemandTenderScore = Utils.findRequiredViewAsType(source, R.id.qy_demand_tender_score, "field 'qyDemandTenderScore'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", LinearLayout.class);
    target.qyDemandTenderProjectNum = Utils.findRequiredViewAsType(source, R.id.qy_demand_tender_projectNum, "field 'qyDemandTenderProjectNum'", TextView.class);
    target.projectNum = Utils.findRequiredViewAsType(source, R.id.projectNum, "field 'projectNum'", LinearLayout.class);
    target.qyDemandTenderApprove = Utils.findRequiredViewAsType(source, R.id.qy_demand_tender_approve, "field 'qyDemandTenderApprove'", ImageView.class);
    target.qyDemandTenders = Utils.findRequiredViewAsType(source, R.id.qy_demand_tenders, "field 'qyDemandTenders'", RelativeLayout.class);
    // The four rating views use the third-party RatingBar class, so the layout must inflate that
    // class under these ids, or the type check fails.
    target.qyDemandProjectQuality = Utils.findRequiredViewAsType(source, R.id.qy_demand_project_quality, "field 'qyDemandProjectQuality'", RatingBar.class);
    target.qyDemandProjectPrograss = Utils.findRequiredViewAsType(source, R.id.qy_demand_project_prograss, "field 'qyDemandProjectPrograss'", RatingBar.class);
    target.qyDemandMaterialQuality = Utils.findRequiredViewAsType(source, R.id.qy_demand_material_quality, "field 'qyDemandMaterialQuality'", RatingBar.class);
    target.qyDemandServiceAttitude = Utils.findRequiredViewAsType(source, R.id.qy_demand_service_attitude, "field 'qyDemandServiceAttitude'", RatingBar.class);
    target.scoreRelative = Utils.findRequiredViewAsType(source, R.id.scoreRelative, "field 'scoreRelative'", RelativeLayout.class);
    target.qyDemandTenderAddress = Utils.findRequiredViewAsType(source, R.id.qy_demand_tender_address, "field 'qyDemandTenderAddress'", TextView.class);
    target.qyDemandEnterpriseCertificate = Utils.findRequiredViewAsType(source, R.id.qy_demand_Enterprise_certificate, "field 'qyDemandEnterpriseCertificate'", RecyclerView.class);
    target.qyDemandCompanyProfile = Utils.findRequiredViewAsType(source, R.id.qy_demand_Company_profile, "field 'qyDemandCompanyProfile'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field releases the fragment's references to its views, so they can be
    // collected once the view is destroyed.
    target.qyDemandTenderImage = null;
    target.qyDemandTenderName = null;
    target.qyDemandTenderScore = null;
    target.score = null;
    target.qyDemandTenderProjectNum = null;
    target.projectNum = null;
    target.qyDemandTenderApprove = null;
    target.qyDemandTenders = null;
    target.qyDemandProjectQuality = null;
    target.qyDemandProjectPrograss = null;
    target.qyDemandMaterialQuality = null;
    target.qyDemandServiceAttitude = null;
    target.scoreRelative = null;
    target.qyDemandTenderAddress = null;
    target.qyDemandEnterpriseCertificate = null;
    target.qyDemandCompanyProfile = null;

    // Cleared last, so the guard at the top rejects any further call.
    this.target = null;
  }
}
