/*
 * Connects DemandInternalAllNodeFragment's annotated fields and click handlers to the views under
 * a given root. The constructor looks up each id in source and writes the view into the target's
 * field. For addNode and gotoSet it also installs a click listener that calls the fragment method
 * of the same name. unbind reverses all of this and may be called only once.
 */
package com.garvoro.dd.qy.demand.fragment.internalNode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandInternalAllNodeFragment_ViewBinding<T extends DemandInternalAllNodeFragment> implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clicked views are kept here so unbind can detach their listeners after the target's fields are
   * cleared.
   */
  private View addNodeView;

  private View gotosetView;

  @UiThread
  public DemandInternalAllNodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in the message.
    target.projectTimeProgress = Utils.findRequiredViewAsType(source, R.id.projectTimeProgress, "field 'projectTimeProgress'", ProgressBar.class);
    target.projectTimeMsg = Utils.findRequiredViewAsType(source, R.id.projectTimeMsg, "field 'projectTimeMsg'", TextView.class);
    target.nodeProgress = Utils.findRequiredViewAsType(source, R.id.nodeProgress, "field 'nodeProgress'", ProgressBar.class);
    target.nodeMsg = Utils.findRequiredViewAsType(source, R.id.nodeMsg, "field 'nodeMsg'", TextView.class);
    target.nodeList = Utils.findRequiredViewAsType(source, R.id.nodeList, "field 'nodeList'", RecyclerView.class);
    // The view is looked up once and used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.addNode, "field 'addNode' and method 'addNode'");
    target.addNode = Utils.castView(view, R.id.addNode, "field 'addNode'", Button.class);
    addNodeView = view;
    // DebouncingOnClickListener drops repeated rapid clicks, so one burst of taps cannot start the
    // add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNode();
      }
    });
    target.ll_projectMsg = Utils.findRequiredViewAsType(source, R.id.ll_projectMsg, "field 'll_projectMsg'", LinearLayout.class);
    target.ll_noMsg = Utils.findRequiredViewAsType(source, R.id.ll_noMsg, "field 'll_noMsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.gotoSet, "field 'gotoset' and method 'gotoset'");
    target.gotoset = Utils.castView(view, R.id.gotoSet, "field 'gotoset'", TextView.class);
    gotosetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoset();
      }
    });
    target.datePercent = Utils.findRequiredViewAsType(source, R.id.datePercent, "field 'datePercent'", TextView.class);
    target.nodePercent = Utils.findRequiredViewAsType(source, R.id.nodePercent, "field 'nodePercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here before it would use the already-cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.projectTimeProgress = null;
    target.projectTimeMsg = null;
    target.nodeProgress = null;
    target.nodeMsg = null;
    target.nodeList = null;
    target.addNode = null;
    target.ll_projectMsg = null;
    target.ll_noMsg = null;
    target.gotoset = null;
    target.datePercent = null;
    target.nodePercent = null;

    // The listeners are removed because they hold the target; otherwise the views would keep the
    // fragment reachable.
    addNodeView.setOnClickListener(null);
    addNodeView = null;
    gotosetView.setOnClickListener(null);
    gotosetView = null;

    this.target = null;
  }
}
