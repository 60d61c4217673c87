/*
 * Connects ProjectManagerInfoFragment's annotated fields and click handlers to views in the given
 * layout. The constructor finds each required view, casts it into the fragment's field, and
 * attaches click listeners that call sureWorker, back, call and sendMes. It keeps each clicked
 * view so unbind can detach it. unbind nulls the fragment's view fields and the listeners, and it
 * can run only once.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProjectManagerInfoFragment_ViewBinding<T extends ProjectManagerInfoFragment> implements Unbinder {
  protected T target;

  private View viewBtnSureManager;

  private View viewImgBack;

  private View viewTvSendPhone;

  private View viewTvSendMes;

  @UiThread
  public ProjectManagerInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, and the message
    // names the field.
    target.qyProjectManagerImg = Utils.findRequiredViewAsType(source, R.id.qy_projectManager_img, "field 'qyProjectManagerImg'", CircleImageView.class);
    target.tvWorkerName = Utils.findRequiredViewAsType(source, R.id.tv_worker_name, "field 'tvWorkerName'", TextView.class);
    target.managerScore = Utils.findRequiredViewAsType(source, R.id.manager_score, "field 'managerScore'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    // The confirm button is both a field and a click target, so it is found once, then cast and
    // wired.
    view = Utils.findRequiredView(source, R.id.btn_sure_manager, "field 'btnSureWorker' and method 'sureWorker'");
    target.btnSureWorker = Utils.castView(view, R.id.btn_sure_manager, "field 'btnSureWorker'", Button.class);
    viewBtnSureManager = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sureWorker();
      }
    });
    target.managerEmptyView = Utils.findRequiredViewAsType(source, R.id.manager_emptyView, "field 'managerEmptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_phone, "method 'call'");
    viewTvSendPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_mes, "method 'sendMes'");
    viewTvSendMes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qyProjectManagerImg = null;
    target.tvWorkerName = null;
    target.managerScore = null;
    target.tvService = null;
    target.btnSureWorker = null;
    target.managerEmptyView = null;

    // Detaching the listeners stops clicks from reaching the fragment after its views are
    // released.
    viewBtnSureManager.setOnClickListener(null);
    viewBtnSureManager = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvSendPhone.setOnClickListener(null);
    viewTvSendPhone = null;
    viewTvSendMes.setOnClickListener(null);
    viewTvSendMes = null;

    this.target = null;
  }
}
