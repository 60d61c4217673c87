/*
 * Work-desk screen with four buttons, each of which opens another activity. ButterKnife wires the
 * clicks once the layout is set. initWindow then locks the screen to portrait and tints the status
 * bar.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;

/**
 * 工作台
 */

public class ProviderNavActivity extends BaseActivity {


    @OnClick(R.id.provider_homepage)
    void provider_homepage() {
        gotoOhtherAction(ProviderNavActivity.this,ProviderActivity.class);
    }

    /**
     * provider_mineproject and authenrication both open AuthenticationActivity and differ only in
     * the AUTHENTICATION_TYPE string extra passed along.
     */
    @OnClick(R.id.provider_mineproject)
    void provider_mineproject() {
        Intent intent=new Intent(this,AuthenticationActivity.class);
        intent.putExtra("AUTHENTICATION_TYPE","电工");
        startActivity(intent);
    }

    @OnClick(R.id.provider_log)
    void provider_log() {
        gotoOhtherAction(ProviderNavActivity.this,WorkLogListActivity.class);
    }


    @OnClick(R.id.authenrication)
    void authenrication() {
        Intent intent=new Intent(this,AuthenticationActivity.class);
        intent.putExtra("AUTHENTICATION_TYPE","企业");
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_provider_nav);
        // bind must follow setContentView because it looks up the clickable ids in the inflated
        // layout. Before that they would not be found and binding would throw.
        ButterKnife.bind(this);
        initWindow();
    }

    private void initWindow() {

        /**设置横竖屏**/
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // setStatusBarColor exists only from API 21, and it takes effect only when the window
        // draws its own system bar backgrounds, which is why the flag is added first.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(R.color.app_main2));
        }
    }


    /**
        页面跳转
     */
    public void gotoOhtherAction(Context context, Class<?> activityClass) {
        // The context argument only sets the Intent's origin; the activity is always started from
        // this activity instance.
        Intent intent = new Intent(context, activityClass);
        startActivity(intent);
    }

}
