/*
 * Adapts Glide to the banner library's image loader: each banner image is loaded from the given
 * path object straight into its ImageView.
 */
package com.garvoro.dd.base.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner框架所用的ImageLoader
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .into(imageView);
    }
}
