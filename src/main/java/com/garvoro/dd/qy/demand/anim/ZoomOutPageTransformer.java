/*
 * Scales each ViewPager page down toward 0.85 and tilts it about the Y axis in proportion to its
 * offset from the centred position. The ViewPager calls transformPage as pages scroll, and the
 * page views hold all the state. A page more than one page to the left is left untouched.
 */
package com.garvoro.dd.qy.demand.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    /**
     * 按页面偏移量缩放页面并绕 Y 轴旋转，位于左侧一页之外的页面不做处理
     *
     * @param view
     * @param position
     */
    @Override
    public void transformPage(View view, float position) {
        float trueFraction = Math.abs(position);
        float realFraction = 1 - trueFraction;

        float minScale = 0.85f;
        // Scale is 1 minus the offset with a floor of 0.85, so position 0.1 gives 0.9, while 0.3
        // (0.7) and anything past 0.15 stay at 0.85.
        float realScale = Math.max(minScale, realFraction);

        final float rotMax = 20.0f; //设置最大的相对旋转角度
        // The rotation grows 20 degrees per page of offset and has no cap, so position -0.5 gives
        // 10 degrees and position 2 gives 40.
        float rotation = rotMax * Math.abs(position);

        // Below -1 nothing is set, so such a page keeps whatever scale and rotation it last
        // received.
        if (!(position < -1)) {
            if (position < 0) {
                // [0, -1]的切换时候
                view.setScaleX(realScale);
                view.setScaleY(realScale);
                // Left-side pages rotate by a positive angle and right-side pages (lines below) by
                // a negative one, so the two sides tilt as mirror images.
                view.setRotationY(rotation);
            } else if (position >= 0 && position < 1) {
                // [0, 1)的切换时候
                view.setScaleX(realScale);
                view.setScaleY(realScale);
                view.setRotationY(-rotation);
            } else if (position >= 1) {
                // this page is way off screen to the right.
                view.setScaleX(realScale);
                view.setScaleY(realScale);
                view.setRotationY(-rotation);
            }
        }
    }


}
