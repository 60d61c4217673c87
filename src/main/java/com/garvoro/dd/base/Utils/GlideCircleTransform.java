/*
 * Glide transformation that crops an image to its centered square and draws that square as an
 * anti-aliased circle on an ARGB_8888 bitmap. It takes the target bitmap from Glide's pool when
 * one of that size is available and otherwise creates a new one.
 */
package com.garvoro.dd.base.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 把图片裁剪为圆形的Glide变换
 */
public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context){
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The requested outWidth and outHeight are not used; each side of the output equals the
        // source's shorter side.
        return createCircleBitmap(pool,toTransform);
    }

    private static Bitmap createCircleBitmap(BitmapPool pool, Bitmap bitmap){
        if (bitmap == null){
            return null;
        }else {
            // For a 300x200 source, size is 200, x is 50 and y is 0, so the middle 200x200 square
            // is kept and the circle's radius is 100.
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int x = (bitmap.getWidth() - size) / 2;
            int y = (bitmap.getHeight() - size) / 2;

            Bitmap circleBitmap = Bitmap.createBitmap(bitmap, x, y, size, size);

            Bitmap reuseBitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
            Bitmap output;

            if (reuseBitmap != null){
                output = reuseBitmap;
            }else {
                output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            // The CLAMP shader paints the cropped square's pixels inside the circle; nothing is
            // drawn outside it.
            paint.setShader(new BitmapShader(circleBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return output;
        }

    }

    @Override
    public String getId() {
        // The class name is the id, so every instance counts as the same transformation.
        return getClass().getName();
    }

}
