/*
 * Wires a DemandOtherApplyFragment instance to its inflated layout. The constructor finds each
 * required view by id in the source view, casts it, and stores it in the target's fields. For four
 * of the views it also attaches a debouncing click listener that calls back into the target.
 * unbind must run once: it nulls the target's fields, detaches the four listeners and drops the
 * target, and a second call throws.
 */
package com.garvoro.dd.qy.demand.fragment.internalmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;

/**
 * The type is generic so subclasses of the fragment bind through the same code. target is set in
 * the constructor and nulled by unbind, and a null target is how a repeated unbind is detected.
 */
public class DemandOtherApplyFragment_ViewBinding<T extends DemandOtherApplyFragment> implements Unbinder {
  protected T target;

  /**
   * Views with click bindings are also kept privately, so unbind can detach their listeners
   * without going through the target's fields.
   */
  private View viewImgBack;

  private View viewQyApprover;

  private View viewChecksaveSubmit;

  private View viewChooseAttachment;

  @UiThread
  public DemandOtherApplyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'img_back'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener suppresses further clicks until the current one has been posted
    // through, so a fast double tap reaches img_back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.otherApplyList = Utils.findRequiredViewAsType(source, R.id.otherApplyList, "field 'otherApplyList'", RecyclerView.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.qy_approver, "field 'qyApprover' and method 'chooseApprocer'");
    target.qyApprover = Utils.castView(view, R.id.qy_approver, "field 'qyApprover'", TextView.class);
    viewQyApprover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseApprocer();
      }
    });
    target.llApprover = Utils.findRequiredViewAsType(source, R.id.ll_approver, "field 'llApprover'", LinearLayout.class);
    target.addCopyPeople = Utils.findRequiredViewAsType(source, R.id.add_copyPeople, "field 'addCopyPeople'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.checksave_submit, "field 'checksaveSubmit' and method 'checksave_submit'");
    target.checksaveSubmit = Utils.castView(view, R.id.checksave_submit, "field 'checksaveSubmit'", Button.class);
    viewChecksaveSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checksave_submit();
      }
    });
    target.ll_copy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'll_copy'", LinearLayout.class);
    target.ll_picture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'll_picture'", LinearLayout.class);
    target.filesList = Utils.findRequiredViewAsType(source, R.id.attachmentlist, "field 'filesList'", RecyclerView.class);
    target.ll_attachment = Utils.findRequiredViewAsType(source, R.id.ll_attachment, "field 'll_attachment'", LinearLayout.class);
    // This view is bound only for its click and has no field on the fragment, so
    // viewChooseAttachment is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.chooseAttachment, "method 'chooseAttachment'");
    viewChooseAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAttachment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.otherApplyList = null;
    target.grid = null;
    target.qyApprover = null;
    target.llApprover = null;
    target.addCopyPeople = null;
    target.checksaveSubmit = null;
    target.ll_copy = null;
    target.ll_picture = null;
    target.filesList = null;
    target.ll_attachment = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewQyApprover.setOnClickListener(null);
    viewQyApprover = null;
    viewChecksaveSubmit.setOnClickListener(null);
    viewChecksaveSubmit = null;
    viewChooseAttachment.setOnClickListener(null);
    viewChooseAttachment = null;

    this.target = null;
  }
}
