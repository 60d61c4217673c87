/*
 * Collects Glide request chains behind one shared instance so that screens load images the same
 * way. Several methods fall back to the nopic image on error, and some also show it while loading;
 * other overloads take the caller's own fallback resource. The loadCircle variants crop through
 * GlideCircleTransform, loadAnima plays a given animation resource, and loadNoCache bypasses both
 * caches.
 */
package com.garvoro.dd.base.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.garvoro.dd.R;

/**
 * 图片加载工具
 */
public class Glides {

    /**
     * Created when the class loads; getInstance returns this same object.
     */
    public static Glides instance=new Glides();
    public static Glides getInstance(){
        return instance;
    }

    public void load(Context context, String url, final ImageView imageView){

        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.nopic)
                .error(R.mipmap.nopic)
                .crossFade()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

    }

    /**
     * Same chain as the URL overload above, but it shows defaultResId while loading and on
     * failure.
     */
    public void load(Context context, String url, final ImageView imageView, int defaultResId){
        Glide.with(context)
                .load(url)
                .placeholder(defaultResId)
                .error(defaultResId)
                .crossFade()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * No placeholder is set here, only the nopic image on failure; the loaded image is cropped to
     * a circle.
     */
    public void loadCircle(Context context, String url, final ImageView imageView){
        Glide.with(context)
                .load(url)
                .error(R.mipmap.nopic)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .crossFade()
                .into(imageView);
    }

    public void load(Context context,int resId,final ImageView imageView){
        Glide.with(context)
                .load(resId)
                .placeholder(R.mipmap.nopic)
                .error(R.mipmap.nopic)
                .crossFade()
                .into(imageView);
    }

    public void loadCircle(Context context,int resId,final ImageView imageView,int defaultImage){
        Glide.with(context)
                .load(resId)
                .error(defaultImage)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .crossFade()
                .into(imageView);
    }

    public void loadCircle(Context context,String url,final ImageView imageView, int defaultImage){
        Glide.with(context)
                .load(url)
                .error(defaultImage)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .crossFade()
                .into(imageView);
    }

    //用自己的带动画
    public void loadAnima(Context context,String url,int animationId, final ImageView imageView){
        // animate(animationId) plays the caller's animation resource when the image appears.
        Glide.with(context)
                .load(url)
                .error(R.mipmap.nopic)
                .crossFade()
                .animate(animationId)
                .into(imageView);
    }
    public void loadAnima(Context context,int resId,int animationId, final ImageView imageView){
        Glide.with(context)
                .load(resId)
                .error(R.mipmap.nopic)
                .crossFade()
                .animate(animationId)
                .into(imageView);
    }

    /**
     * asGif requests the URL as a GIF.
     */
    public void loadGif(Context context,String url,final ImageView imageView){

        Glide.with(context)
                .load(url)
                .asGif()
                .into(imageView);
    }

    /**
     * This variant does not call asGif; it only keeps the source data in the disk cache through
     * DiskCacheStrategy.SOURCE.
     */
    public void loadGif(Context context,int resId,final ImageView imageView){

        Glide.with(context)
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    //不加载缓存
    public void loadNoCache(Context context,String url,final ImageView imageView){
        // Skips both the memory cache and the disk cache, so each call fetches the URL again.
        Glide.with(context)
                .load(url)
                .error(R.mipmap.nopic)
                .crossFade()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }


}
