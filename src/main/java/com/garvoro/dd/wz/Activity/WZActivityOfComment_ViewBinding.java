/*
 * Connects WZActivityOfComment's views to its fields and click handlers. The constructor looks up
 * each view in the source hierarchy, casts it to the field's type and assigns it. It also wires
 * the back and commit views to the activity's back and commit methods. unbind reverses this once
 * by nulling the fields and detaching the listeners.
 */
package com.garvoro.dd.wz.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;

public class WZActivityOfComment_ViewBinding<T extends WZActivityOfComment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners attached in the constructor.
   */
  private View commitTextView;

  private View imgBackView;

  @UiThread
  public WZActivityOfComment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is absent
    // from the layout, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'back'");
    // castView checks the view's class, so a view of the wrong type also fails here rather than
    // later.
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap triggers the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views that have no click handler only need the combined find-and-cast helper.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_text, "field 'mCommitText' and method 'commit'");
    target.mCommitText = Utils.castView(view, R.id.commit_text, "field 'mCommitText'", TextView.class);
    commitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.mCommentProductImg = Utils.findRequiredViewAsType(source, R.id.comment_product_img, "field 'mCommentProductImg'", ImageView.class);
    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'mEditComment'", EditText.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mReviewDesc = Utils.findRequiredViewAsType(source, R.id.review_desc, "field 'mReviewDesc'", RatingBar.class);
    target.mReviewShipping = Utils.findRequiredViewAsType(source, R.id.review_shipping, "field 'mReviewShipping'", RatingBar.class);
    target.mReviewService = Utils.findRequiredViewAsType(source, R.id.review_service, "field 'mReviewService'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mCommitText = null;
    target.mCommentProductImg = null;
    target.mEditComment = null;
    target.mGrid = null;
    target.mRatingBar = null;
    target.mReviewDesc = null;
    target.mReviewShipping = null;
    target.mReviewService = null;

    // Detaching the listeners drops the views' references to target held through the anonymous
    // handlers.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    commitTextView.setOnClickListener(null);
    commitTextView = null;

    this.target = null;
  }
}
