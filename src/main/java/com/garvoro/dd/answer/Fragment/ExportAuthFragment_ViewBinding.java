/*
 * Connects ExportAuthFragment's annotated fields to views in its inflated layout and routes five
 * clicks to viewsOnClick. The constructor looks up each view by id, casts it to the field's type
 * and stores it on the fragment. Views with click handlers are also kept here. unbind reverses all
 * of this: it nulls the fragment's fields, removes the listeners and drops the target, and it may
 * run only once.
 */
package com.garvoro.dd.answer.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExportAuthFragment_ViewBinding<T extends ExportAuthFragment> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  protected T target;

  /**
   * The five clickable views are held so unbind can remove their listeners.
   */
  private View imgBackView;

  private View btnCommitView;

  private View photoView;

  private View cityView;

  private View typeView;

  @UiThread
  public ExportAuthFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so a
    // missing view fails at bind time rather than on later use.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's posted reset,
    // so a quick double tap runs viewsOnClick once. The clicked view is passed on so the handler
    // can tell which one it was.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtn' and method 'viewsOnClick'");
    target.mBtn = Utils.castView(view, R.id.btn_commit, "field 'mBtn'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_photo, "field 'mPhoto' and method 'viewsOnClick'");
    target.mPhoto = Utils.castView(view, R.id.iv_my_photo, "field 'mPhoto'", CircleImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etxt_my_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etxt_my_id, "field 'mEtPhone'", EditText.class);
    target.mEtMyCompany = Utils.findRequiredViewAsType(source, R.id.etxt_my_company, "field 'mEtMyCompany'", EditText.class);
    target.mEtMyJob = Utils.findRequiredViewAsType(source, R.id.etxt_my_job, "field 'mEtMyJob'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_my_city, "field 'mTvCity' and method 'viewsOnClick'");
    target.mTvCity = Utils.castView(view, R.id.tv_my_city, "field 'mTvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'viewsOnClick'");
    target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mSv = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'mSv'", ScrollView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mGroup'", RadioGroup.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTime'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mBtn = null;
    target.mPhoto = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtMyCompany = null;
    target.mEtMyJob = null;
    target.mTvCity = null;
    target.mTvType = null;
    target.mSv = null;
    target.mGroup = null;
    target.mTime = null;

    // Removing the listeners stops late clicks from calling into a fragment whose fields are
    // already null.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    typeView.setOnClickListener(null);
    typeView = null;

    this.target = null;
  }
}
