/*
 * Image loader for the Banner library that uses Glide: each displayImage call loads path, in any
 * form Glide accepts, into the given ImageView.
 */
package com.garvoro.dd.wz.Util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
