/*
 * Backs a full-screen image pager: each page is a new zoomable PhotoView whose picture Glide loads
 * from the URL at that position, with a placeholder shown until the load completes. Tapping the
 * photo or outside it finishes the hosting activity, so the pager works as a dismissible viewer.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.annotation.SuppressLint;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * viewpager适配器
 */

public class PhotoViewPagerAdapter extends PagerAdapter {

    private AppCompatActivity activity;
    private List pictrueUrls;

    public PhotoViewPagerAdapter(List pictrueUrls, AppCompatActivity activity) {
        this.pictrueUrls = pictrueUrls;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null URL list gives an empty pager instead of failing.
        return pictrueUrls != null ? pictrueUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    /**
     * 初始化
     *
     * @param container
     * @param position
     * @return
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(activity);
        //加载图片
        Glide
                .with(activity)
                .load(pictrueUrls.get(position))//图片链接
                .placeholder(activity.getResources().getDrawable(R.mipmap.place_photo))
                .thumbnail(0.5f)
                .into(photoView);
        container.addView(photoView);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                activity.finish();
            }

            public void onOutsidePhotoTap() {
                activity.finish();
            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView returned by instantiateItem, so removing it detaches that
        // page.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so a changed
        // URL list is reflected in full.
        return POSITION_NONE;
    }
}
