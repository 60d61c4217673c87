/*
 * Fills UploadVideoFragment's nine view fields from its inflated layout and clears them again in
 * unbind. Only the back image is given a click listener, routed to viewsOnClick, so it is the only
 * view this class keeps a reference to. Any required view missing from the layout makes the
 * constructor throw. unbind may run once; a second call throws IllegalStateException.
 */
package com.garvoro.dd.train.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;

public class UploadVideoFragment_ViewBinding<T extends UploadVideoFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener from the back image.
     */
    private View imgBackView;

    @UiThread
    public UploadVideoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        imgBackView = view;
        // Ignores repeated taps that arrive before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsOnClick(p0);
            }
        });
        // These views are bound as fields only, with no listener attached here.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mBtnRelease = Utils.findRequiredViewAsType(source, R.id.btn_release, "field 'mBtnRelease'", Button.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.et_job_name, "field 'mName'", EditText.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.tx_type, "field 'mType'", TextView.class);
        target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.et_new_active, "field 'mInfo'", EditText.class);
        target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);
        target.mSv = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'mSv'", ScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after the fields were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgBack = null;
        target.mTvTitle = null;
        target.mBtnRelease = null;
        target.mName = null;
        target.mType = null;
        target.mLlType = null;
        target.mInfo = null;
        target.mGrid = null;
        target.mSv = null;

        // Removing the listener drops its reference to the fragment along with the fields above.
        imgBackView.setOnClickListener(null);
        imgBackView = null;

        this.target = null;
    }
}
