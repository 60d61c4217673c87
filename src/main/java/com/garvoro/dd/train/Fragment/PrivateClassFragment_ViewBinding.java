/*
 * Binds the PrivateClassFragment views and sends clicks on both the back image and the search text
 * to one viewsOnClick(View), which tells them apart by the view it receives. unbind nulls the
 * three fields, removes both listeners and throws if called again.
 */
package com.garvoro.dd.train.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class PrivateClassFragment_ViewBinding<T extends PrivateClassFragment> implements Unbinder {
  protected T target;

  private View imgBackView;

  /**
   * Kept, like imgBackView, only so unbind can detach its listener.
   */
  private View searchView;

  @UiThread
  public PrivateClassFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    // The search text shares viewsOnClick with the back image; the handler compares the passed
    // view with mImgBack and mTvSearch.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'viewsOnClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    // The list takes no clicks, so a typed lookup is enough and no View field keeps it.
    target.mXv = Utils.findRequiredViewAsType(source, R.id.xv_main, "field 'mXv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvSearch = null;
    target.mXv = null;

    // Detaching the listeners stops both views from holding listeners that reference the fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
