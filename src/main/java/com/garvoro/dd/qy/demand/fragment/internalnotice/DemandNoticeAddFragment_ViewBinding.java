/*
 * Connects DemandNoticeAddFragment to its layout: it looks up each view in the source view,
 * assigns it to the fragment's field, and attaches debounced click listeners that call
 * noticeCommit, noticeEditor and noticeDel. The three clicked views are kept so unbind can remove
 * their listeners; unbind then clears every bound field and the target.
 */
package com.garvoro.dd.qy.demand.fragment.internalnotice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.weight.PictureRecyclerView;

public class DemandNoticeAddFragment_ViewBinding<T extends DemandNoticeAddFragment> implements Unbinder {
  protected T target;

  private View commitView;

  private View editorView;

  private View deleteView;

  @UiThread
  public DemandNoticeAddFragment_ViewBinding(final T fragment, View source) {
    target = fragment;

    // findRequiredViewAsType throws if the view is missing or has the wrong type, and the quoted
    // text names the field in the message.
    fragment.noticeTitle = Utils.findRequiredViewAsType(source, R.id.noticeTitle, "field 'noticeTitle'", EditText.class);
    fragment.noticeContent = Utils.findRequiredViewAsType(source, R.id.noticeContent, "field 'noticeContent'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.noticeCommit, "field 'noticeCommit' and method 'noticeCommit'");
    fragment.noticeCommit = Utils.castView(view, R.id.noticeCommit, "field 'noticeCommit'", Button.class);
    commitView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // one tap sends one commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.noticeCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_editor, "field 'noticeEditor' and method 'noticeEditor'");
    fragment.noticeEditor = Utils.castView(view, R.id.notice_editor, "field 'noticeEditor'", ImageView.class);
    editorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.noticeEditor();
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_del, "field 'noticeDel' and method 'noticeDel'");
    fragment.noticeDel = Utils.castView(view, R.id.notice_del, "field 'noticeDel'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.noticeDel();
      }
    });
    fragment.llOperator = Utils.findRequiredViewAsType(source, R.id.ll_operator, "field 'llOperator'", LinearLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.noticeImages, "field 'recyclerView'", PictureRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noticeTitle = null;
    target.noticeContent = null;
    target.noticeCommit = null;
    target.noticeEditor = null;
    target.noticeDel = null;
    target.llOperator = null;
    target.recyclerView = null;

    // Removing the listeners means the views no longer hold the fragment through these callbacks.
    commitView.setOnClickListener(null);
    commitView = null;
    editorView.setOnClickListener(null);
    editorView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
