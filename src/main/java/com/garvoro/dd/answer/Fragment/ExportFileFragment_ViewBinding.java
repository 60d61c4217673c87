/*
 * Connects the fields and click methods of `ExportFileFragment` to the views of its layout: the
 * constructor looks each view up in `source` by id and assigns it to the matching target field. It
 * attaches debounced click listeners so that `tv_status` calls `force` and `img_back` calls
 * `stepBack`. It keeps those two views so that `unbind` can detach their listeners. `unbind` nulls
 * the fields, removes the listeners and drops the target, and it refuses a second call.
 */
package com.garvoro.dd.answer.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExportFileFragment_ViewBinding<T extends ExportFileFragment> implements Unbinder {
  /**
   * Non-null from construction until `unbind`; null marks the binding as already cleared.
   */
  protected T target;

  /**
   * Held only so `unbind` can remove the click listener set on the status view.
   */
  private View statusView;

  private View backView;

  @UiThread
  public ExportFileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws when the id is absent or has the wrong type; the quoted text
    // names the field in that error.
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", CircleImageView.class);
    target.mTxName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'mTxName'", TextView.class);
    target.mTxType = Utils.findRequiredViewAsType(source, R.id.tx_type, "field 'mTxType'", TextView.class);
    // The view is looked up once and used both for the field (via `castView`) and for the
    // listener, so field and listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'mTvStatus' and method 'force'");
    target.mTvStatus = Utils.castView(view, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    statusView = view;
    // The debouncing listener suppresses a burst of rapid taps, so `force` runs once per burst
    // rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.force();
      }
    });
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'mTvProject'", TextView.class);
    target.mSv1 = Utils.findRequiredViewAsType(source, R.id.sv1, "field 'mSv1'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'stepBack'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stepBack();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` fails fast here instead of dereferencing the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields is what makes `ExportFileFragment.onSuccessful`'s null check detect a
    // destroyed view.
    target.mImgIcon = null;
    target.mTxName = null;
    target.mTxType = null;
    target.mTvStatus = null;
    target.mTvInfo = null;
    target.mTvProject = null;
    target.mSv1 = null;
    target.mImgBack = null;
    target.mTvTitle = null;

    // Removing the listeners drops the anonymous listeners' hold on the target fragment.
    statusView.setOnClickListener(null);
    statusView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so a later call hits the check above.
    this.target = null;
  }
}
