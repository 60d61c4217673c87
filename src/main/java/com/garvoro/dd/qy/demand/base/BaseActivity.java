/*
 * Base for the app's activities: removes the title bar, locks portrait, and keeps each instance in
 * ActivityCollector from onCreate until onDestroy, which finishAllActivity delegates to. It also
 * drops any ACTION_DOWN that arrives within 300 ms of the previous one.
 */
package com.garvoro.dd.qy.demand.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.Window;

import com.garvoro.dd.qy.demand.utils.ActivityCollector;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Time of the last ACTION_DOWN for this instance; starting at 0 means the first touch is never
     * treated as fast.
     */
    private long lastClickTime=0;
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        /*去掉标题栏*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        /*禁止横屏*/
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        /*添加到管理列表中*/
        ActivityCollector.addActivity(this);
    }
    @Override
    protected void onDestroy() {
        /*从管理列表中移除*/
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    public void finishAllActivity() {
        ActivityCollector.finishAllActivity();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//防止双击，造成当前页面被关闭，比如自定义标题栏的返回键时应该屏蔽掉
            if (isFastDoubleClick()) {//连续多次点击视为无效，这样就可以防止多次点击事件了
                // Returning true consumes the down event, so no view sees the start of that
                // gesture.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     *设置点击事件间隔时间
     */
    public boolean isFastDoubleClick(){
        long nowTime=System.currentTimeMillis();
        long timeD = nowTime- lastClickTime;
        // Updated even for rejected touches: downs at 1000, 1200 and 1400 ms are each within 300
        // ms of the one before, so the last two are dropped; a down at 1800 ms passes.
        lastClickTime=nowTime;
        return  timeD <= 300;
    }

}
