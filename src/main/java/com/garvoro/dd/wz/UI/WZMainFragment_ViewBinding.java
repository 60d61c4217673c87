/*
 * Connects the eighteen Button fields of WZMainFragment to views in an inflated layout and later
 * clears them. The constructor looks up each id in the source view and assigns the result to the
 * matching field of the target. unbind nulls those fields and drops the target, so a second unbind
 * call throws.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * Generic over T so that a subclass of WZMainFragment can reuse these bindings. target is held
 * only until unbind.
 */
public class WZMainFragment_ViewBinding<T extends WZMainFragment> implements Unbinder {
  protected T target;


  /**
   * Each lookup is required: findRequiredViewAsType throws if the id is missing from source or the
   * view is not a Button, and the quoted text names the field in that error.
   */
  @UiThread
  public WZMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.sqsjrzy = Utils.findRequiredViewAsType(source, R.id.sqsjrzy, "field 'sqsjrzy'", Button.class);
    target.sjrzjgy = Utils.findRequiredViewAsType(source, R.id.sjrzjgy, "field 'sjrzjgy'", Button.class);
    target.wddp = Utils.findRequiredViewAsType(source, R.id.wddp, "field 'wddp'", Button.class);
    target.fbsp = Utils.findRequiredViewAsType(source, R.id.fbsp, "field 'fbsp'", Button.class);
    target.wdsplb = Utils.findRequiredViewAsType(source, R.id.wdsplb, "field 'wdsplb'", Button.class);
    target.wdspxq = Utils.findRequiredViewAsType(source, R.id.wdspxq, "field 'wdspxq'", Button.class);
    target.ddtj = Utils.findRequiredViewAsType(source, R.id.ddtj, "field 'ddtj'", Button.class);
    target.sptj = Utils.findRequiredViewAsType(source, R.id.sptj, "field 'sptj'", Button.class);
    target.sppl = Utils.findRequiredViewAsType(source, R.id.sppl, "field 'sppl'", Button.class);
    target.dppl = Utils.findRequiredViewAsType(source, R.id.dppl, "field 'dppl'", Button.class);
    target.sjddgl = Utils.findRequiredViewAsType(source, R.id.sjddgl, "field 'sjddgl'", Button.class);
    target.sjddxq = Utils.findRequiredViewAsType(source, R.id.sjddxq, "field 'sjddxq'", Button.class);
    target.ddzfcg = Utils.findRequiredViewAsType(source, R.id.ddzfcg, "field 'ddzfcg'", Button.class);
    target.mjjrsjdp = Utils.findRequiredViewAsType(source, R.id.mjjrsjdp, "field 'mjjrsjdp'", Button.class);
    target.mjjrsjhdxx = Utils.findRequiredViewAsType(source, R.id.mjjrsjhdxx, "field 'mjjrsjhdxx'", Button.class);
    target.sjhdlb = Utils.findRequiredViewAsType(source, R.id.sjhdlb, "field 'sjhdlb'", Button.class);
    target.sjhdxx = Utils.findRequiredViewAsType(source, R.id.sjhdxx, "field 'sjhdxx'", Button.class);
    target.wzfl = Utils.findRequiredViewAsType(source, R.id.wzfl, "field 'wzfl'", Button.class);
  }

  /**
   * Clears every field set by the constructor, so the fragment no longer holds references into the
   * old view hierarchy.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails at once instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sqsjrzy = null;
    target.sjrzjgy = null;
    target.wddp = null;
    target.fbsp = null;
    target.wdsplb = null;
    target.wdspxq = null;
    target.ddtj = null;
    target.sptj = null;
    target.sppl = null;
    target.dppl = null;
    target.sjddgl = null;
    target.sjddxq = null;
    target.ddzfcg = null;
    target.mjjrsjdp = null;
    target.mjjrsjhdxx = null;
    target.sjhdlb = null;
    target.sjhdxx = null;
    target.wzfl = null;

    // Dropping the target last is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
