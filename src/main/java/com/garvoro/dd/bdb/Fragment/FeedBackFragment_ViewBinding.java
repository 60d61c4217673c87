/*
 * Generated binder for FeedBackFragment. ButterKnife.bind runs its constructor, which fills each
 * annotated view field from the inflated layout and routes clicks on the back and release views to
 * viewsOnClick. unbind reverses this: it clears the fields and removes both click listeners. The
 * two clickable views are kept in their own fields so unbind can reach them after the target's
 * fields are cleared.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;

public class FeedBackFragment_ViewBinding<T extends FeedBackFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener after target.imgBack is nulled.
   */
  private View imgBackView;

  private View btnReleaseView;

  @UiThread
  public FeedBackFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text appears in the exception thrown when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'viewsOnClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach viewsOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'viewsOnClick'");
    target.btnRelease = Utils.castView(view, R.id.btn_release, "field 'btnRelease'", Button.class);
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
    target.etNewFeedback = Utils.findRequiredViewAsType(source, R.id.et_new_feedback, "field 'etNewFeedback'", EditText.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", CustomGridView.class);
    target.sv1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'sv1'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind without a new bind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.btnRelease = null;
    target.etNewFeedback = null;
    target.grid = null;
    target.sv1 = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
