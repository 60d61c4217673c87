/*
 * Binds ExportCheckFragment's annotated fields to its layout views and connects two clicks: the
 * back image to stepBack and the commit button to commit. Unlike the form's binding, these
 * handlers take no view argument, because each view has its own method. unbind nulls the fields,
 * removes both listeners and may run only once.
 */
package com.garvoro.dd.answer.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExportCheckFragment_ViewBinding<T extends ExportCheckFragment> implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listeners.
   */
  private View imgBackView;

  private View commitView;

  @UiThread
  public ExportCheckFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws during binding, with this description, if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'stepBack'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores a second click that arrives before the first one's posted
    // reset, so a fast double tap calls commit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stepBack();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'commit'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // Display-only views are found and cast in one step. A widget of the wrong type in the layout
    // fails here.
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.check_status, "field 'mStatus'", TextView.class);
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.iv_my_photo, "field 'mPhoto'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'mPhone'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.my_sex, "field 'mSex'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.my_work_time, "field 'mTime'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.my_company, "field 'mCompany'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.my_job, "field 'mJob'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.my_city, "field 'mCity'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mType'", TextView.class);
    target.mSv1 = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'mSv1'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mBtnCommit = null;
    target.mStatus = null;
    target.mPhoto = null;
    target.mName = null;
    target.mPhone = null;
    target.mSex = null;
    target.mTime = null;
    target.mCompany = null;
    target.mJob = null;
    target.mCity = null;
    target.mType = null;
    target.mSv1 = null;

    // The listeners are removed after the fields are cleared, so late clicks can't reach the
    // nulled fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
