/*
 * Connects a WZProductListFragment to its layout. The constructor finds each required view in the
 * source view by id and stores it in one of the fragment's fields. It also attaches click
 * listeners that call the fragment's sort, reset, search, confirm, back and filter handlers. Each
 * view that gets a listener is also kept in a private field here, because unbind needs those
 * references to detach the listeners after the fragment's fields are cleared. The constructor runs
 * on the UI thread against the inflated layout, and unbind may run only once after it; a second
 * call throws.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.weight.TagTextView;

// ButterKnife 代码块
public class WZProductListFragment_ViewBinding<T extends WZProductListFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled. Once unbind sets it to null, a later unbind can tell
     * the bindings are gone.
     */
    protected T target;

    private View sortByComprehensiveView;//综合

    private View sortBySalesView;//销量

    private View sortByPriceView;//价格

    private View resetView;//重置

    private View searchView;//搜索按钮

    private View confirmView;//确定

    private View backView;//返回按钮

    private View filterView;//筛选

    /**
     * ButterKnife's findRequired lookups fail if the source layout lacks any of these ids, so the
     * layout must contain every id used below.
     */
    @UiThread
    public WZProductListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.show_keyword_bar = Utils.findRequiredViewAsType(source, R.id.show_keyword_bar, "field 'show_keyword_bar'", RelativeLayout.class);
        target.keyword_txt = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword_txt'", TextView.class);

        target.show_tip = Utils.findRequiredViewAsType(source, R.id.show_tip, "field 'show_tip'", TextView.class);
        target.filterRecycler = Utils.findRequiredViewAsType(source, R.id.filter_content, "field 'filterRecycler'", RecyclerView.class);

        // 条件：综合，销量，价格，
        View view = Utils.findRequiredView(source, R.id.sort_by_comprehensive_bar, "field 'sort_by_comprehensive_bar' and method 'sort_by_comprehensive'");
        // One lookup serves both the field and the click method: the view is fetched untyped, cast
        // to LinearLayout for the field, and the untyped reference is kept for the listener.
        target.sort_by_comprehensive_bar = Utils.castView(view, R.id.sort_by_comprehensive_bar, "field 'sort_by_comprehensive_bar'", LinearLayout.class);
        sortByComprehensiveView = view;
        // The debouncing listener ignores further clicks until a reset posted to the main thread
        // after the first click has run, so a rapid double tap sorts only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sort_by_comprehensive();
            }
        });
        // The local view is reused for each click target, so each field and listener must be set
        // before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.sort_by_sales_bar, "field 'sort_by_sales_bar' and method 'sort_by_sales'");
        target.sort_by_sales_bar = Utils.castView(view, R.id.sort_by_sales_bar, "field 'sort_by_sales_bar'", LinearLayout.class);
        sortBySalesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sort_by_sales();
            }
        });
        view = Utils.findRequiredView(source, R.id.sort_by_price_bar, "field 'sort_by_price_bar' and method 'sort_by_price'");
        target.sort_by_price_bar = Utils.castView(view, R.id.sort_by_price_bar, "field 'sort_by_price_bar'", LinearLayout.class);
        sortByPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sort_by_price();
            }
        });
        // The icons are bound only as fields, with no listener, so unbind just nulls them.
        target.sort_by_comprehensive_icon = Utils.findRequiredViewAsType(source, R.id.sort_by_comprehensive_icon, "field 'sort_by_comprehensive_icon'", ImageView.class);
        target.sort_by_sales_icon = Utils.findRequiredViewAsType(source, R.id.sort_by_sales_icon, "field 'sort_by_sales_icon'", ImageView.class);
        target.sort_by_price_icon = Utils.findRequiredViewAsType(source, R.id.sort_by_price_icon, "field 'sort_by_price_icon'", ImageView.class);

        // 重置
        view = Utils.findRequiredView(source, R.id.reset_btn, "field 'resetBtn' and method 'resetOnClick'");
        target.resetBtn = Utils.castView(view, R.id.reset_btn, "field 'resetBtn'", Button.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetOnClick();
            }
        });

        // 条件选择
        target.ll_filterMian = Utils.findRequiredViewAsType(source, R.id.wz_filter_mian_ll, "field 'll_filterMian'", LinearLayout.class);

        target.tagsView = Utils.findRequiredViewAsType(source, R.id.filter_mian_list, "field 'tagsView'", TagTextView.class);

        // The search, confirm, back and filter views are bound only for clicks and the fragment
        // has no fields for them, so these private fields are the only references unbind can use
        // to detach them.
        view = Utils.findRequiredView(source, R.id.search_img, "method 'search_img'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search_img();
            }
        });

        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'confirm_btn'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm_btn();
            }
        });

        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });

        view = Utils.findRequiredView(source, R.id.filter, "method 'saixuan'");
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saixuan();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads the target into a local so the null check and the clearing below act on the same
        // reference.
        T target = this.target;
        // A repeated unbind finds target null and throws here, before it would reach the
        // already-nulled listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's view fields lets the destroyed view hierarchy be released while
        // the fragment object lives on.
        target.show_keyword_bar = null;
        target.keyword_txt = null;
        target.show_tip = null;
        target.filterRecycler = null;
        target.sort_by_comprehensive_bar = null;
        target.sort_by_sales_bar = null;
        target.sort_by_price_bar = null;
        target.sort_by_comprehensive_icon = null;
        target.sort_by_sales_icon = null;
        target.sort_by_price_icon = null;
        target.resetBtn = null;
        target.ll_filterMian = null;
        target.tagsView = null;
        // The anonymous listeners capture target, so detaching each one stops the views from
        // keeping the fragment reachable.
        sortByComprehensiveView.setOnClickListener(null);
        sortByComprehensiveView = null;

        sortBySalesView.setOnClickListener(null);
        sortBySalesView = null;

        sortByPriceView.setOnClickListener(null);
        sortByPriceView = null;

        resetView.setOnClickListener(null);
        resetView = null;

        searchView.setOnClickListener(null);
        searchView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;

        backView.setOnClickListener(null);
        backView = null;

        filterView.setOnClickListener(null);
        filterView = null;

        // Cleared last, so the guard above throws on any later call.
        this.target = null;
    }
}
