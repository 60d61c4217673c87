/*
 * Connects the views of a news-detail screen to fields of its activity, and routes taps on the
 * back image and the comment entry to the activity's viewsOnClick. The constructor runs on the UI
 * thread after the layout is inflated. It looks up each required view by id inside source, casts
 * it and stores it on the target. unbind reverses this: it clears every field and both listeners,
 * and it may be called only once per binding.
 */
package com.garvoro.dd.circle.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> implements Unbinder {

    /**
     * Null after unbind; unbind checks it to detect a second call.
     */
    protected T target;
    /**
     * The two clickable views are kept so unbind can remove their listeners, which hold a
     * reference to the target.
     */
    private View imgBackView;
    private View goCommentView;

    @UiThread
    public NewsDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, and the description string
        // becomes part of that error message.
        View view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls viewsOnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewsOnClick(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mActivityNewsDetail = Utils.findRequiredViewAsType(source, R.id.activity_news_detail, "field 'mActivityNewsDetail'", LinearLayout.class);
        target.mRlBase = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'mRlBase'", RelativeLayout.class);
        target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
        target.mNewsCreateTime = Utils.findRequiredViewAsType(source, R.id.news_create_time, "field 'mNewsCreateTime'", TextView.class);
        target.mNewsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'mNewsImage'", ImageView.class);
        target.mNewsDetail = Utils.findRequiredViewAsType(source, R.id.news_detail, "field 'mNewsDetail'", WebView.class);
        target.mNewsWatch = Utils.findRequiredViewAsType(source, R.id.news_watch, "field 'mNewsWatch'", TextView.class);
        target.mXvComment = Utils.findRequiredViewAsType(source, R.id.xv_comment, "field 'mXvComment'", XRecyclerView.class);
        target.mSv1 = Utils.findRequiredViewAsType(source, R.id.sv1, "field 'mSv1'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.detail_page_do_comment, "field 'mGoComment' and method 'viewsOnClick'");
        target.mGoComment = Utils.castView(view, R.id.detail_page_do_comment, "field 'mGoComment'", TextView.class);
        goCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewsOnClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of dereferencing views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgBack = null;
        target.mTvTitle = null;
        target.mActivityNewsDetail = null;
        target.mRlBase = null;
        target.mNewsTitle = null;
        target.mNewsCreateTime = null;
        target.mNewsImage = null;
        target.mNewsDetail = null;
        target.mNewsWatch = null;
        target.mXvComment = null;
        target.mSv1 = null;
        target.mGoComment = null;

        // Detaching the listeners removes the path from the views back to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        goCommentView.setOnClickListener(null);
        goCommentView = null;

        this.target = null;
    }
}
