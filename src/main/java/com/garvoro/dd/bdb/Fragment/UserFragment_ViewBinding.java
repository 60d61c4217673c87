/*
 * Connects a UserFragment to the views inside a given layout tree, using ButterKnife helpers. The
 * constructor looks up each view by resource id, stores it in a field on the fragment, and
 * attaches debounced click listeners to five of them. Every one of those listeners forwards the
 * clicked view to the fragment's viewsOnClick. The constructor must run on the UI thread before
 * unbind. unbind then clears the fragment's fields and the listeners, and it may be called only
 * once.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.ScrollableListView;
import com.garvoro.dd.wz.Util.MarqueeTextView;
import com.youth.banner.Banner;

/**
 * The five private View fields hold the clickable views, so unbind can detach their listeners
 * after the fragment's own fields are cleared.
 */
public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
    protected T target;
    private View viewIvLeft;
    private View viewIvRight;
    private View viewIvQuickOrder;
    private View viewIvAdWorker;
    private View viewBtnCheckWorkers;

    /**
     * Every lookup is required: findRequiredView fails if the id is absent from source. The quoted
     * description names the field and method, and ButterKnife puts it in that failure message.
     */
    @UiThread
    public UserFragment_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'viewsOnClick'");
        // castView checks the found view against ImageView. A layout holding a different widget
        // under iv_left fails here rather than at the first use in the fragment.
        target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        this.viewIvLeft = view;
        // The debounced listener ignores further clicks until the main thread re-enables it. A
        // quick double tap therefore reaches viewsOnClick once. The handler must tell the views
        // apart through the clicked argument, because all five share it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewsOnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'viewsOnClick'");
        target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        this.viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewsOnClick(clicked);
            }
        });
        // Views without click handling use findRequiredViewAsType, which does the lookup and the
        // cast in one call. No reference to them is kept here.
        target.mTvNowPos = Utils.findRequiredViewAsType(source, R.id.tv_now_pos, "field 'mTvNowPos'", TextView.class);
        target.mTvNowDate = Utils.findRequiredViewAsType(source, R.id.tv_now_date, "field 'mTvNowDate'", TextView.class);
        target.mTvNowTime = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'mTvNowTime'", TextView.class);
        target.mLlPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'mLlPic'", RelativeLayout.class);
        target.mLvWaitOrder = Utils.findRequiredViewAsType(source, R.id.lv_wait_order, "field 'mLvWaitOrder'", ScrollableListView.class);
        target.mSvMain = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSvMain'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_quick_order, "field 'mIvQuickOrder' and method 'viewsOnClick'");
        target.mIvQuickOrder = Utils.castView(view, R.id.iv_quick_order, "field 'mIvQuickOrder'", ImageView.class);
        this.viewIvQuickOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewsOnClick(clicked);
            }
        });
        target.mRvWorkerGold = Utils.findRequiredViewAsType(source, R.id.rv_worker_gold, "field 'mRvWorkerGold'", RecyclerView.class);
        target.mMarqueeTv = Utils.findRequiredViewAsType(source, R.id.marqueeTv, "field 'mMarqueeTv'", MarqueeTextView.class);
        target.mProTypeVp = Utils.findRequiredViewAsType(source, R.id.pro_type_vp, "field 'mProTypeVp'", Gallery.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.iv_ad_worker, "field 'mIvAdWorker' and method 'viewsOnClick'");
        target.mIvAdWorker = Utils.castView(view, R.id.iv_ad_worker, "field 'mIvAdWorker'", ImageView.class);
        this.viewIvAdWorker = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewsOnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_check_workers, "field 'mBtnCheckWorkers' and method 'viewsOnClick'");
        // btn_check_workers is cast to TextView, so the layout may use any TextView subclass
        // there, including Button.
        target.mBtnCheckWorkers = Utils.castView(view, R.id.btn_check_workers, "field 'mBtnCheckWorkers'", TextView.class);
        this.viewBtnCheckWorkers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewsOnClick(clicked);
            }
        });
        // This image is bound without a listener, so unbind only nulls the fragment field for it.
        target.shareContentMarqueeTextViewImg = Utils.findRequiredViewAsType(source, R.id.share_content_MarqueeTextView_img, "field 'shareContentMarqueeTextViewImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag. A second unbind finds it null and throws instead of
        // dereferencing the already cleared view fields.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the fragment's fields stops them from pointing at views of a layout that may
            // be torn down.
            target.mIvLeft = null;
            target.mIvRight = null;
            target.mTvNowPos = null;
            target.mTvNowDate = null;
            target.mTvNowTime = null;
            target.mLlPic = null;
            target.mLvWaitOrder = null;
            target.mSvMain = null;
            target.mIvQuickOrder = null;
            target.mRvWorkerGold = null;
            target.mMarqueeTv = null;
            target.mProTypeVp = null;
            target.banner = null;
            target.mIvAdWorker = null;
            target.mBtnCheckWorkers = null;
            target.shareContentMarqueeTextViewImg = null;
            // Each listener captures target. Removing the listeners drops the views' hold on the
            // fragment, and the view fields are then cleared.
            this.viewIvLeft.setOnClickListener(null);
            this.viewIvLeft = null;
            this.viewIvRight.setOnClickListener(null);
            this.viewIvRight = null;
            this.viewIvQuickOrder.setOnClickListener(null);
            this.viewIvQuickOrder = null;
            this.viewIvAdWorker.setOnClickListener(null);
            this.viewIvAdWorker = null;
            this.viewBtnCheckWorkers.setOnClickListener(null);
            this.viewBtnCheckWorkers = null;
            // target is cleared last, so the null check above sees a completed unbind.
            this.target = null;
        }
    }
}
