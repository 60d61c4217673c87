/*
 * Animates a circle being swept and then a check mark drawn inside it. onDraw both paints and
 * advances the animation: each call raises progress, and the tick and check fields carry the two
 * strokes' growth from frame to frame. The picture therefore depends on how many times onDraw has
 * run, and the delayed invalidate at the end keeps those calls coming.
 */
package com.garvoro.dd.bdb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garvoro.dd.R;

/**
 * <p>文件描述：绘制对勾<p>
 */


public class DrawHookView extends View {

    public DrawHookView(Context context) {
        super(context);
    }

    public DrawHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawHookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int progress = 0;
    private int tickX = 0;
    private int tickY = 0;
    private int checkX = 0;
    private int checkY = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress rises by three per frame, so the circle completes around the 34th draw, when
        // progress reaches 102.
        progress += 3;

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.app_main2));   //需要绘制的颜色
        paint.setStrokeWidth(5.0f);   //画笔粗细
        paint.setStyle(Paint.Style.STROKE);   //空心，不填充
        paint.setAntiAlias(true); //抗锯齿

        int center = getWidth()/2;   //居中

        int tickInitX = center - getWidth()/5;

        int radius = getWidth()/2 - 5;  //半径

        RectF oval = new RectF(center - radius - 1 ,center - radius - 1,
                center + radius + 1,center + radius + 1);  //扫描区域

        //235是起点位置，扫过的角度随进度增加，false代表不连接中心
        canvas.drawArc(oval,235,progress * -360 / 100,false,paint);

        if(progress >= 100){
            // The short stroke runs down-right at 45 degrees until tickX reaches radius/3. For
            // width 100, tickInitX is 30 and radius is 45, so it ends 15 px right of and below
            // (30, 50).
            if(tickX < radius / 3){
                tickX ++;
                tickY ++;
            }
            canvas.drawLine(tickInitX,center,tickX + tickInitX,tickY + center,paint);
            // This runs only once, because tickX is pushed past radius/3. The long stroke then
            // climbs up-right from the short stroke's end, one pixel per frame, until checkX
            // passes radius.
            if(tickX == radius/3){
                checkX = tickX;
                checkY = tickY;

                tickX ++;
                tickY ++;
            }
            if(tickX >= radius/3 && checkX <= radius){
                checkX ++;
                checkY --;
            }
            canvas.drawLine(tickX + tickInitX - 1,tickY + center,checkX + tickInitX,
                    checkY + center,paint);
        }

        //延迟10毫秒，再刷新当前view
        postInvalidateDelayed(10);
    }

}
