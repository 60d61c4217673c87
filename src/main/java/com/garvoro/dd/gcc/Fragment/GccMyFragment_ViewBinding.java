/*
 * Looks up the three profile views and the four clickable rows of GccMyFragment in its inflated
 * layout and stores each one in the fragment's field. It sends every row's tap to the fragment's
 * viewsOnClick, and unbind clears all of it again. The constructor runs on the UI thread after
 * inflation. It throws if any of the seven IDs is missing or has the wrong class. unbind can
 * succeed once, after which the fragment's fields are null.
 */
package com.garvoro.dd.gcc.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GccMyFragment_ViewBinding<T extends GccMyFragment> implements Unbinder {
  /**
   * Not null from construction until unbind. A second unbind finds it null and throws.
   */
  protected T target;

  /**
   * The row views are kept apart from the fragment's fields so that unbind can still remove their
   * listeners after it has nulled those fields.
   */
  private View chuzuView;

  private View qiuzuView;

  private View qiangzuView;

  private View gongyingView;

  @UiThread
  public GccMyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", CircleImageView.class);
    target.mTxName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'mTxName'", TextView.class);
    target.mTxType = Utils.findRequiredViewAsType(source, R.id.tx_type, "field 'mTxType'", TextView.class);
    // One lookup serves both the typed field and the listener, so the field and the view that is
    // clicked are the same object. viewsOnClick relies on this when it compares references.
    view = Utils.findRequiredView(source, R.id.rl_chuzu, "field 'mRlChuzu' and method 'viewsOnClick'");
    target.mRlChuzu = Utils.castView(view, R.id.rl_chuzu, "field 'mRlChuzu'", RelativeLayout.class);
    chuzuView = view;
    // Each row sends its tap to the same method, with the clicked view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qiuzu, "field 'mRlQiuzu' and method 'viewsOnClick'");
    target.mRlQiuzu = Utils.castView(view, R.id.rl_qiuzu, "field 'mRlQiuzu'", RelativeLayout.class);
    qiuzuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qiangzu, "field 'mRlQiangzu' and method 'viewsOnClick'");
    target.mRlQiangzu = Utils.castView(view, R.id.rl_qiangzu, "field 'mRlQiangzu'", RelativeLayout.class);
    qiangzuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gongying, "field 'mRlGongying' and method 'viewsOnClick'");
    target.mRlGongying = Utils.castView(view, R.id.rl_gongying, "field 'mRlGongying'", RelativeLayout.class);
    gongyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgIcon = null;
    target.mTxName = null;
    target.mTxType = null;
    target.mRlChuzu = null;
    target.mRlQiuzu = null;
    target.mRlQiangzu = null;
    target.mRlGongying = null;

    // Detaching the listeners releases the references from the views back to target, so the
    // detached layout no longer keeps the fragment reachable.
    chuzuView.setOnClickListener(null);
    chuzuView = null;
    qiuzuView.setOnClickListener(null);
    qiuzuView = null;
    qiangzuView.setOnClickListener(null);
    qiangzuView = null;
    gongyingView.setOnClickListener(null);
    gongyingView = null;

    this.target = null;
  }
}
