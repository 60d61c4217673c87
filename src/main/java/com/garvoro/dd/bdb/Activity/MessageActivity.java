/*
 * Opens an order list, an order detail or a gcc detail page chosen by the "tag" Intent extra, set
 * up the same way as MenuActivity. onCreate prepares a portrait window with no title bar, the
 * activity_menu layout and the status bar tint, then selectFragment builds the matching fragment
 * and showFragment replaces the content of fl_menu with it.
 */
package com.garvoro.dd.bdb.Activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.FrameLayout;

import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Fragment.OrderDetailsFragment;
import com.garvoro.dd.bdb.Fragment.TestOrderListFragment;
import com.garvoro.dd.gcc.Fragment.GccDetailFragment;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.LogUtil;

public class MessageActivity extends BaseActivity {

    private String tag;
    private int type;

    private FragmentManager fragmentManager;
    private Fragment currentFragment;

    private String orderId;
    private String detailId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_menu);

        StatusBarUtil.setColor(MessageActivity.this,getResources().getColor(R.color.app_main2),0);
        tag = getIntent().getStringExtra("tag");
        LogUtil.v("aria", "tag = " + tag);
        FrameLayout flMenu = (FrameLayout) findViewById(R.id.fl_menu);
        fragmentManager =  getSupportFragmentManager();
        selectFragment();
    }


    /**
     * The "type" extra is read as a String for order_list and order_detail but as an int for
     * gcc_detail, so callers must put it with the matching type.
     */
    private void selectFragment() {
        if(!tag.isEmpty()) {
            if(tag.equals("order_list")) {
                if(getIntent().hasExtra("type")) {
                    detailId = getIntent().getStringExtra("type");
                }
                // Integer.valueOf needs "type" to hold decimal digits: "1" gives 1, while a
                // missing extra makes it throw NumberFormatException.
                currentFragment = TestOrderListFragment.getInstance(Integer.valueOf(detailId));
            } else if(tag.equals("order_detail")) {
                if(getIntent().hasExtra("orderid")) {
                    orderId = getIntent().getStringExtra("orderid");
                }
                if(getIntent().hasExtra("type")) {
                    detailId = getIntent().getStringExtra("type");
                }
                currentFragment = OrderDetailsFragment.getInstance(Integer.valueOf(detailId), orderId,true);
            } else if(tag.equals("gcc_detail")) {
                if(getIntent().hasExtra("type")) {
                    type = getIntent().getIntExtra("type",0);
                }
                if(getIntent().hasExtra("oId")) {
                    detailId=getIntent().getStringExtra("oId");
                }
                // type and detailId stay 0 and null when their extras are missing.
                currentFragment= GccDetailFragment.getInstance(type,detailId);
            }
        }
        // An unmatched tag leaves currentFragment null, so nothing is committed.
        if(currentFragment != null) {
            showFragment(currentFragment);
        }
    }

    /**
     * Uses replace without a back stack entry, so Back closes the activity.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_menu,fragment);
        transaction.commit();
    }
}
